/*
 * Records a Java throwable as a JSON crash file and uploads stored crash files. reportCrash first
 * prunes old files once their count reaches 100. It then turns the throwable given to the
 * constructor into a model of app, system, ROM, RAM and Base64 stack-trace info, serializes it to
 * JSON and writes it under the crash directory. uploadCrashes passes the "java_crash_" files to
 * the inherited upload path with the configured server URL.
 */
package com.mirero.crashsdk.dump;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.mirero.crashsdk.core.InfoCollector;
import com.mirero.crashsdk.exception.IllegalStorageException;
import com.mirero.crashsdk.model.CrashModel;
import com.mirero.crashsdk.pub.CrashConfigure;
import com.mirero.crashsdk.util.DumpKeyGenerator;
import com.mirero.crashsdk.util.IoUtils;
import com.mirero.crashsdk.util.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Java Crash管理类。
 */
public class CrashManager extends DumpManager {

    /**
     * Set only by the one-argument constructor; while it is null, reportCrash does nothing and
     * returns false.
     */
    private Throwable throwable;

    public CrashManager() {
    }

    public CrashManager(Throwable th) {
        throwable = th;
    }

    /**
     * Returns null for a null throwable; each info part is collected fresh at call time.
     */
    private CrashModel buildCrashModel(String createdAt, Throwable th) {
        if (th == null) {
            return null;
        }
        CrashModel model = new CrashModel();
        model.setAppInfo(InfoCollector.buildAppInfo(createdAt));
        model.setSystemInfo(InfoCollector.buildSystemInfo());
        model.setRomInfo(InfoCollector.buildRomInfo());
        model.setRamInfo(InfoCollector.buildRamInfo());
        model.setDumpInfo(buildDumpInfo(th));

        return model;
    }

    /**
     * 将Java Crash文件信息写入到指定文件路径中。
     *
     * @return 是否成功。
     */
    private boolean writeCrashFile(Throwable th) {
        // An empty JSON string writes nothing. Any storage or write error is printed and the
        // result stays false.
        boolean result = false;
        String crashJson = toJson(th);
        if (!TextUtils.isEmpty(crashJson)) {
            FileWriter writer = null;
            try {
                StringBuilder fileNameBuilder = new StringBuilder(StorageUtils.getCrashDir()).append(StorageUtils.getCrashFileName());
                File crashFile = new File(fileNameBuilder.toString());

                writer = new FileWriter(crashFile);
                writer.write(crashJson);
                writer.flush();
                writer.close();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(writer);
            }
        }
        return result;
    }

    /**
     * 获取JavaCrashInfo
     */
    private CrashModel.DumpInfo buildDumpInfo(Throwable th) {
        CrashModel.DumpInfo dumpInfo = new CrashModel.DumpInfo();
        String dump;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter printWriter = new PrintWriter(baos);
        if (printWriter != null) {
            boolean isDumpKeyGenerated = false;
            // Walks the cause chain and prints each throwable's stack trace into the buffer. The
            // dump key is generated once, from the top-level throwable and the first non-null
            // stack trace array, and is written after that trace behind a "-----dumpkey----"
            // marker. A failure while generating the key only leaves the key out.
            Throwable cause = th;
            while (cause != null) {
                cause.printStackTrace(printWriter);
                StackTraceElement[] stackTraceElements = cause.getStackTrace();
                if ((stackTraceElements != null) && !isDumpKeyGenerated) {
                    try {
                        String dumpKey = DumpKeyGenerator.generateDumpKey(th, stackTraceElements);
                        printWriter.write("-----dumpkey----");
                        printWriter.write("\ndumpkey=" + dumpKey + "\n\n");
                    } catch (Exception ignored) {
                    }
                    isDumpKeyGenerated = true;
                }
                cause = cause.getCause();
            }
            printWriter.flush();
        }
        dump = baos.toString();
        // The text is Base64-encoded with NO_WRAP; an empty dump stays the empty string.
        if (!TextUtils.isEmpty(dump)) {
            dump = Base64.encodeToString(dump.getBytes(), Base64.NO_WRAP);
        }
        dumpInfo.setDump(dump);
        return dumpInfo;
    }

    /**
     * 创建Crash模型的json。
     *
     * @param th Throwable
     * @return json 字符串
     */
    public String toJson(Throwable th) {
        String jsonStr = "";
        if (th == null) {
            return jsonStr;
        }
        StringBuilder jsonBuilder = new StringBuilder();
        // The model's createdAt is the current time in milliseconds at the moment the JSON is
        // built.
        CrashModel crashModel = buildCrashModel(Long.toString(System.currentTimeMillis()), th);

        boolean isComma = false;
        // Non-empty fragments are separated by commas inside one pair of braces, so an empty
        // fragment leaves no stray comma.
        jsonBuilder.append("{");
        String appInfo = InfoCollector.appInfoToJson(crashModel.getAppInfo());
        if (!TextUtils.isEmpty(appInfo)) {
            jsonBuilder.append(appInfo);
            isComma = true;
        }

        String systemInfo = InfoCollector.systemInfoToJson(crashModel.getSystemInfo());
        if (!TextUtils.isEmpty(systemInfo)) {
            if (isComma) {
                jsonBuilder.append(",");
            }
            isComma = true;
            jsonBuilder.append(systemInfo);
        }

        String romInfo = InfoCollector.romInfoToJson(crashModel.getRomInfo());
        if (!TextUtils.isEmpty(romInfo)) {
            if (isComma) {
                jsonBuilder.append(",");
            }
            isComma = true;
            jsonBuilder.append(romInfo);
        }

        String ramInfo = InfoCollector.ramInfoToJson(crashModel.getRamInfo());
        if (!TextUtils.isEmpty(ramInfo)) {
            if (isComma) {
                jsonBuilder.append(",");
            }
            isComma = true;
            jsonBuilder.append(ramInfo);
        }

        String dumpInfo = InfoCollector.dumpInfoToJson(crashModel.getDumpInfo());
        if (!TextUtils.isEmpty(dumpInfo)) {
            if (isComma) {
                jsonBuilder.append(",");
            }
            jsonBuilder.append(dumpInfo);
        }

        jsonBuilder.append("}");

        jsonStr = jsonBuilder.toString();
        return jsonStr;
    }

    /**
     * 上传Java Crash文件到服务器。
     *
     * @return 上传成功与否。
     */
    public boolean uploadCrashes() {
        CrashConfigure config = com.mirero.crashsdk.pub.CrashManager.getInstance().getConfigure();
        if (config == null || TextUtils.isEmpty(config.getServerUrl())) {
            return false;
        }

        boolean isUpload = false;
        String crashDir = "";
        try {
            // A storage error ends with false. Otherwise the result is that of uploadDumps, which
            // is also true when there are no crash files.
            crashDir = StorageUtils.getCrashDir();
        } catch (IllegalStorageException e) {
            e.printStackTrace();
            return false;
        }

        if (!TextUtils.isEmpty(crashDir)) {
            isUpload = uploadDumps(config.getServerUrl(), crashDir, "crash");
        }
        return isUpload;
    }

    public boolean reportCrash(Context context) {
        if (throwable == null) {
            return false;
        }

        // When 100 or more crash files exist, the first 50 in name order are deleted before the
        // new file is written.
        deleteFiles(getDumpFiles(), 100, 50);

        return writeCrashFile(throwable);
    }

    @Override
    protected File[] getDumpFiles() {
        try {
            // Crash files are those with the "java_crash_" prefix in the crash directory.
            return listDumpFiles(StorageUtils.getCrashDir(), "java_crash_");
        } catch (IllegalStorageException e) {
            e.printStackTrace();
            return null;
        }
    }
}
