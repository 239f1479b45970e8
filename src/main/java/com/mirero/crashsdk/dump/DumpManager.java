/*
 * Shared base for crash and ANR handling that finds dump files on disk, uploads them zipped and
 * deletes them after success. Subclasses supply getDumpFiles. uploadDumps reads the global
 * configuration and zips all files to measure them. It then either posts that zip or, above 1 MB,
 * splits the files into up to five batches that uploadFiles zips and posts one by one.
 * listDumpFiles, PrefixFilter and NameComparator produce the name-sorted file arrays the
 * subclasses return.
 */
package com.mirero.crashsdk.dump;

import android.text.TextUtils;
import android.util.Log;

import com.mirero.crashsdk.network.CrashNetUtil;
import com.mirero.crashsdk.pub.AppBaseInfo;
import com.mirero.crashsdk.pub.CrashConfigure;
import com.mirero.crashsdk.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DumpManager {

    /**
     * 返回Dump文件列表。
     *
     * @return Dump文件列表
     */
    protected abstract File[] getDumpFiles();

    /**
     * 将给定文件列表分发至五批。
     *
     * @param files 待分发的文件列表
     * @return 分配至五批的文件列表
     */
    protected List<ArrayList<File>> splitIntoBatches(File[] files) {
        // Fewer than five files give one single-file batch each. Otherwise batchLen is the
        // quotient, rounded up when there is a remainder, and empty batches are dropped: 10 files
        // give five batches of 2, 12 files give four batches of 3, and 13 files give 3,3,3,3,1.
        if (files == null) {
            return null;
        }
        final int batchCount = 5;
        List<ArrayList<File>> outFiles = new ArrayList<>();

        int num = files.length;
        int remainder = num % batchCount;
        int quotient = num / batchCount;
        if (quotient == 0) {
            for (File file : files) {
                ArrayList<File> single = new ArrayList<>();
                single.add(file);
                outFiles.add(single);
            }
            return outFiles;
        }

        // remainder and quotient are not all 0 for now, so one of it is definitely bigger than 0.
        int batchLen = remainder == 0 ? quotient : quotient + 1;

        for (int i = 0; i < batchCount; i++) {
            int startIndex = i * batchLen;
            int endIndex = startIndex + batchLen;

            ArrayList<File> list = new ArrayList<>();
            for (int j = 0; j < batchLen; j++) {
                if (startIndex + j < endIndex && startIndex + j < num) {
                    list.add(files[startIndex + j]);
                }
            }
            if (list.size() > 0) {
                outFiles.add(list);
            }
        }

        return outFiles;
    }

    /**
     * 删除Crash,ANR文件中较旧的几个。
     * @param files Crash,ANR文件数组
     * @param compareCount 触发删除的文件个数阈值
     * @param removeCount 实际要删除的文件个数
     */
    public void deleteFiles(File[] files, int compareCount, int removeCount) {
        // Deletes files[0] to files[removeCount-1] only once the array holds at least compareCount
        // entries; for arrays from listDumpFiles these are the first names in ascending order.
        if (files != null && compareCount > 0 && files.length >= compareCount && removeCount > 0) {
            for (int i = 0; i < removeCount; i++) {
                files[i].delete();
            }
        }
    }

    /**
     * 上传所有Dump文件。
     *
     * @param serverUrl 服务器地址
     * @param dirPath   存放Dump文件的路径
     * @param fileType  Dump文件类型, crash or anr
     * @return 上传结果，true为成功，false为失败
     */
    protected boolean uploadDumps(String serverUrl, String dirPath, String fileType) {
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(fileType) || TextUtils.isEmpty(dirPath)) {
            return false;
        }

        boolean isSuccess = false;
        com.mirero.crashsdk.pub.CrashManager manager = com.mirero.crashsdk.pub.CrashManager.getInstance();
        CrashConfigure config = manager.getConfigure();
        if (config == null) {
            Log.d("CrashBaseManager", "uploadDump config is null");
            return false;
        }

        // A missing or empty list counts as a successful upload.
        File[] files = getDumpFiles();
        if (files == null || files.length == 0) {
            Log.d("CrashBaseManager", "no file to upload");
            return true;
        }

        AppBaseInfo appBaseInfo = config.getAppBaseInfo(manager.getContext());
        // Files from a debug build are not uploaded unless the configuration is in debug mode;
        // they are deleted instead and success is reported.
        if (!config.isDebug() && "debug".equalsIgnoreCase(appBaseInfo.buildType)) {
            deleteAll(files);
            return true;
        }

        // compress multiple files into one.
        String zipFileName = fileType + ".zip";
        File zipFile = new File(dirPath + zipFileName);
        // Any zip left from an earlier run is removed first; if zipping fails, isSuccess stays
        // false and no dump file is deleted.
        zipFile.delete();

        if (StorageUtils.zipFiles(files, zipFile)) {
            // if the zip exceeds 1M bytes, a single file is deleted without upload;
            // otherwise the files are divided into five groups and uploaded group by group.
            long zipFileSize = zipFile.length();
            if (zipFileSize > (1024 * 1024L)) {
                // An oversized zip holding one file cannot be split further, so that file is
                // deleted and isSuccess stays false.
                if (files.length == 1) {
                    deleteAll(files);
                } else {
                    List<ArrayList<File>> batches = splitIntoBatches(files);
                    if (batches != null) {
                        isSuccess = true;
                        for (ArrayList<File> batch : batches) {
                            // &= still runs every batch upload after one fails, so each successful
                            // batch deletes its own files while the overall result turns false.
                            isSuccess &= uploadFiles(fileType, dirPath, serverUrl, null, batch.toArray(new File[0]));
                        }
                    }
                }
            } else {
                // Below the limit, the prepared zip is sent in one request covering all files.
                isSuccess = uploadFiles(fileType, dirPath, serverUrl, zipFile, files);
            }
        }
        // The combined zip is removed on every path through this method.
        zipFile.delete();
        Log.d("CrashBaseManager", "uploadDump " + fileType + " " + isSuccess);

        return isSuccess;
    }

    /**
     * 将文件内容上送至服务器，然后删除这些异常文件集合和压缩文件。
     *
     * @param fileType   文件类型
     * @param zipDirPath 压缩文件所在目录
     * @param serverUrl  服务器地址
     * @param zipFile    压缩文件对象
     * @param files      Dump文件列表
     * @return 上传结果
     */
    protected boolean uploadFiles(String fileType, String zipDirPath, String serverUrl, File zipFile, File[] files) {
        // When no zip is passed in, the given files are zipped into the same fileType.zip path in
        // zipDirPath, replacing any file there, and that zip is removed after posting. A zip
        // passed in is left for the caller to delete.
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(fileType) || (zipFile == null && files == null)) {
            return false;
        }

        boolean isSuccess = false;
        File uploadFile = zipFile;
        if (zipFile == null) {   // the zipFile is needed here
            String zipFileName = fileType + ".zip";
            uploadFile = new File(zipDirPath + zipFileName);
            uploadFile.delete();
            if (!StorageUtils.zipFiles(files, uploadFile)) {
                uploadFile = null;
            }
        }

        isSuccess = CrashNetUtil.postFile(serverUrl, uploadFile);
        if (zipFile == null && uploadFile != null) {      // the zip created here is removed after upload
            uploadFile.delete();
        }
        // Dump files are deleted only after a successful post, so failed ones stay for the next
        // upload.
        if (isSuccess) {
            deleteAll(files);
        }

        return isSuccess;
    }

    /**
     * 删除异常文件集合。
     *
     * @param files Dump文件列表
     */
    protected void deleteAll(File[] files) {
        if (files == null || files.length == 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * 获取dump的列表。
     * @param dir dump文件目录。
     * @param prefix dump文件的前缀名称。
     * @return dump文件列表。
     */
    protected File[] listDumpFiles(String dir, String prefix) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }

        File dumpDir = new File(dir);
        if (dumpDir == null || !dumpDir.exists()) {
            return null;
        }

        // Returns null, not an empty array, when the directory is missing or holds no matching
        // names. Paths are built by plain concatenation, so dir must end with a separator.
        String[] fileNames = dumpDir.list(new PrefixFilter(prefix));
        if (fileNames == null || fileNames.length == 0) {
            return null;
        }

        // Names are sorted in ascending String order, the order in which deleteFiles removes them.
        Arrays.sort(fileNames, new NameComparator());
        File[] files = new File[fileNames.length];
        for (int i = 0; i < fileNames.length; i++) {
            files[i] = new File(dir + fileNames[i]);
        }

        return files;
    }
}
