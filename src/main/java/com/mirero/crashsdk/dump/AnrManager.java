/*
 * Turns the app's ANR traces from the system directory into JSON report files, and later uploads
 * them. reportAnrs reads trace files in order of modification time, oldest first. It keeps at most
 * four that mention the package and are newer than a timestamp stored in shared preferences,
 * Base64-encodes them, and writes each as JSON with app, system, ROM and RAM info into the SDK's
 * ANR directory. uploadAnrs checks the configuration and passes the stored "anr_" files to the
 * inherited upload path. Invalid JSON and write failures are posted as coded messages to the
 * configured channel.
 */
package com.mirero.crashsdk.dump;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mirero.crashsdk.core.InfoCollector;
import com.mirero.crashsdk.exception.IllegalStorageException;
import com.mirero.crashsdk.model.ANRModel;
import com.mirero.crashsdk.model.BaseModel;
import com.mirero.crashsdk.network.CrashNetUtil;
import com.mirero.crashsdk.pub.CrashConfigure;
import com.mirero.crashsdk.util.IoUtils;
import com.mirero.crashsdk.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AnrManager extends DumpManager {

    /**
     * Writes the watermark synchronously with commit and returns the same value, so the caller can
     * update its local copy in one assignment.
     */
    private long saveLastTimestamp(SharedPreferences anrPref, long lastTimestamp) {
        SharedPreferences.Editor anrEditor = anrPref.edit();
        anrEditor.putLong("ANR_LAST_TS", lastTimestamp);
        anrEditor.commit();
        return lastTimestamp;
    }

    private ANRModel buildAnrModel(BaseModel.AppInfo appInfo, BaseModel.SystemInfo systemInfo, BaseModel.RomInfo romInfo,
                                   BaseModel.RamInfo ramInfo, ANRModel.ANRInfo anrInfo) {
        // A model is built only when there is a non-empty dump; a null return makes sendAnrModels
        // skip that ANR.
        if (anrInfo == null || TextUtils.isEmpty(anrInfo.getDump())) {
            return null;
        }
        ANRModel model = new ANRModel();
        model.setAppInfo(appInfo);
        model.setSystemInfo(systemInfo);
        model.setRomInfo(romInfo);
        model.setRamInfo(ramInfo);
        model.setAnrInfo(anrInfo);
        return model;
    }

    /**
     * 创建anr模型的json。
     *
     * @param anrModel anr模型
     * @return json 字符串
     */
    private String toJson(final ANRModel anrModel) {
        // Fragments from InfoCollector are joined with commas inside one pair of braces. isComma
        // becomes true only after a fragment has been written, so an empty fragment adds no
        // separator. Without a dump the result is the empty string.
        String jsonStr = "";
        if (anrModel != null && anrModel.getAnrInfo() != null && !TextUtils.isEmpty(anrModel.getAnrInfo().getDump())) {
            StringBuilder jsonBuilder = new StringBuilder();

            boolean isComma = false;
            jsonBuilder.append("{");
            String appInfo = InfoCollector.appInfoToJson(anrModel.getAppInfo());
            if (!TextUtils.isEmpty(appInfo)) {
                jsonBuilder.append(appInfo);
                isComma = true;
            }

            String systemInfo = InfoCollector.systemInfoToJson(anrModel.getSystemInfo());
            if (!TextUtils.isEmpty(systemInfo)) {
                if (isComma) {
                    jsonBuilder.append(",");
                }
                isComma = true;
                jsonBuilder.append(systemInfo);
            }

            String romInfo = InfoCollector.romInfoToJson(anrModel.getRomInfo());
            if (!TextUtils.isEmpty(romInfo)) {
                if (isComma) {
                    jsonBuilder.append(",");
                }
                isComma = true;
                jsonBuilder.append(romInfo);
            }

            String ramInfo = InfoCollector.ramInfoToJson(anrModel.getRamInfo());
            if (!TextUtils.isEmpty(ramInfo)) {
                if (isComma) {
                    jsonBuilder.append(",");
                }
                isComma = true;
                jsonBuilder.append(ramInfo);
            }

            String anrInfo = InfoCollector.anrInfoToJson(anrModel.getAnrInfo());
            if (!TextUtils.isEmpty(anrInfo)) {
                if (isComma) {
                    jsonBuilder.append(",");
                }
                jsonBuilder.append(anrInfo);
            }

            jsonBuilder.append("}");

            jsonStr = jsonBuilder.toString();
        }
        return jsonStr;
    }

    /*
     * 方法说明：判断json的格式
     * @param 需要判断json格式的字符串
     * @return boolean，是否为json格式
     */
    private boolean isValidJson(String json) {
        // Empty input counts as invalid; otherwise the text counts as valid when the
        // instrumentation init call throws no JSONException.
        boolean isValid = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                NBSJSONObjectInstrumentation.init(json);
                isValid = true;
            } catch (JSONException e) {
                isValid = false;
                e.printStackTrace();
            }
        }
        return isValid;
    }

    /**
     * 将anr内容写入到以时间命名的文件中。
     *
     * @param anrJson anr json 内容
     * @param anrInfo anr info
     * @return 成功标志，无可写内容时也返回true
     */
    private boolean writeAnrFile(String anrJson, ANRModel.ANRInfo anrInfo) {
        // Having nothing to write counts as success. A time of 0 is what parseAnrTime returns when
        // it cannot read a timestamp, so no file name is derived from it.
        if (TextUtils.isEmpty(anrJson) || anrInfo == null || anrInfo.getTime() == 0) {
            return true;
        }

        FileWriter writer = null;
        try {
            // The target path is the SDK's ANR directory joined with a name derived from the ANR
            // time.
            StringBuilder fileNameBuilder = new StringBuilder(StorageUtils.getAnrDir()).append(StorageUtils.getAnrFileName(anrInfo.getTime()));
            File anrFile = new File(fileNameBuilder.toString());

            //检查dump文件内容是否为json格式。
            if (!isValidJson(anrJson)) {
                // An invalid result is only reported with code "1"; the content is still written
                // to the file below.
                reportUploadResult("1", "invalid json");
            }

            writer = new FileWriter(anrFile);
            writer.write(anrJson);
            writer.flush();
            writer.close();

        } catch (Exception e) {
            // Any failure, including a storage error from StorageUtils, is reported with code "2"
            // and the Base64 of the message, which is the text "null" when there is none. The
            // method then returns false.
            reportUploadResult("2", Base64.encodeToString(String.valueOf(e.getMessage()).getBytes(), Base64.DEFAULT));
            return false;
        } finally {
            IoUtils.closeQuietly(writer);
        }

        return true;
    }

    /**
     * 解析获取anr traces的时间戳。
     * @param anrStr anr 文本
     * @return 时间戳
     */
    private long parseAnrTime(final String anrStr) {
        long time = 0;
        if (TextUtils.isEmpty(anrStr)) {
            return time;
        }

        // 时间位于"-----"之后的"at"与下一个"-----"之间
        final int titleStart = 2;

        // For a header shaped like "----- pid N at yyyy-MM-dd HH:mm:ss -----", the search finds
        // the first dashes, then the next "at", then the next dashes. titleStart skips the two
        // letters of "at", so only the date text is trimmed and parsed.
        int startIndex = anrStr.indexOf("-----");
        if (startIndex != -1) {
            startIndex = anrStr.indexOf("at", startIndex);
            if (startIndex != -1) {
                int endIndex = anrStr.indexOf("-----", startIndex);
                String timeStr = anrStr.substring(startIndex + titleStart, endIndex).trim();

                Date timestamp = null;
                // Parsing uses the default time zone and locale. A parse failure leaves time at 0,
                // which can never exceed the stored watermark, so such traces are not collected.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    timestamp = df.parse(timeStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (timestamp != null) {
                    time = timestamp.getTime();
                }
            }
        }

        return time;
    }

    /**
     * 构建anr报文并写入文件。
     * @param context 上下文
     * @return 是否有anr信息被处理
     */
    private boolean sendAnrModels(Context context) {
        if (context == null) {
            return false;
        }

        // Without any new ANR the method returns false and nothing is written.
        ArrayList<ANRModel.ANRInfo> anrInfos = collectAnrInfos(context);
        if (anrInfos == null || anrInfos.size() == 0) {
            return false;
        }

        // Device and app info are collected once and shared by every model. Only createdAt is
        // rewritten per ANR, and each model is serialized before the next iteration changes
        // appInfo again.
        BaseModel.AppInfo appInfo = InfoCollector.buildAppInfo("");
        BaseModel.SystemInfo systemInfo = InfoCollector.buildSystemInfo();
        BaseModel.RomInfo romInfo = InfoCollector.buildRomInfo();
        BaseModel.RamInfo ramInfo = InfoCollector.buildRamInfo();
        ANRModel anrModel;
        for (ANRModel.ANRInfo anrInfo : anrInfos) {
            appInfo.setCreatedAt(Long.toString(anrInfo.getTime()));
            anrModel = buildAnrModel(appInfo, systemInfo, romInfo, ramInfo, anrInfo);
            if (anrModel != null) {
                String anrJson = toJson(anrModel);
                // The write result is not checked; the method returns true whenever at least one
                // ANR was collected.
                writeAnrFile(anrJson, anrInfo);
            }
        }
        return true;
    }

    /**
     * 收集anr traces
     *
     * @param context 上下文
     * @return dump信息
     */
    private ArrayList<ANRModel.ANRInfo> collectAnrInfos(Context context) {
        String packageName = context.getPackageName();

        // The system ANR directory is listed directly; when it cannot be listed, listFiles returns
        // null and an empty list is returned.
        File anrDir = new File("/data/anr/");
        ArrayList<ANRModel.ANRInfo> anrInfos = new ArrayList<>();
        File[] anrFiles = anrDir.listFiles();

        if (anrFiles == null) {
            return anrInfos;
        }
        // Files are visited from the oldest to the newest modification time, and the watermark is
        // raised as each file is accepted.
        Arrays.sort(anrFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });

        SharedPreferences anrPref = context.getSharedPreferences("AnrPref", Context.MODE_PRIVATE);
        // ANR_LAST_TS holds the latest trace time already turned into a report; it starts at 0.
        long anrLastTime = anrPref.getLong("ANR_LAST_TS", 0);

        final int readBufferLen = 8192;
        byte[] readBuff = new byte[readBufferLen];
        // At most four ANRs are collected per call.
        int maxAnrInfoCount = 4;
        for (File f : anrFiles) {
            if (anrInfos.size() >= maxAnrInfoCount) {
                break;
            }

            if (!f.canRead()) {
                continue;
            }
            try {
                FileInputStream fis = new FileInputStream(f);
                int readLen;
                try {
                    // Only the first 8192 bytes of each file are read, in a single read call. A -1
                    // at end of file is clamped to 0, which gives an empty string.
                    readLen = Math.max(fis.read(readBuff), 0);
                } finally {
                    fis.close();
                }
                String traceText = new String(readBuff, 0, readLen);
                // A trace is accepted only if those bytes contain the app's package name and its
                // parsed time is later than the watermark.
                if (traceText.contains(packageName)) {
                    long time = parseAnrTime(traceText);
                    if (time > anrLastTime) {
                        // The bytes are decoded again as UTF-8 and then Base64-encoded with
                        // NO_WRAP, so the dump holds no line breaks.
                        traceText = new String(readBuff, 0, readLen, "utf-8");
                        if (!TextUtils.isEmpty(traceText)) {
                            String anrDump = Base64.encodeToString(traceText.getBytes(), Base64.NO_WRAP);
                            ANRModel.ANRInfo anrInfo = new ANRModel.ANRInfo();
                            anrInfo.setDump(anrDump);
                            anrInfo.setTime(time);
                            anrInfos.add(anrInfo);
                        }
                        // The watermark is saved after each accepted trace, so a later call skips
                        // that trace even if writing its file fails.
                        anrLastTime = saveLastTimestamp(anrPref, time);
                    }
                }
            } catch (Exception e) {
            }
        }

        return anrInfos;
    }

    /**
     * Returns null when either value is empty; otherwise the map carries them under "code" and
     * "msg".
     */
    private static Map<String, Object> buildParams(String code, String result) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(result)) {
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", result);
        return map;
    }

    /**
     * 上报ANR处理过程中的错误信息。
     */
    public void reportUploadResult(String code, String result) {
        // Reporting needs a configured channel; without one the message is dropped. Only codes "1"
        // and "2" produce a log line.
        com.mirero.crashsdk.pub.CrashManager manager = com.mirero.crashsdk.pub.CrashManager.getInstance();
        CrashConfigure config = manager.getConfigure();
        if (config == null || TextUtils.isEmpty(config.getChannel())) {
            return;
        }

        Map<String, Object> data = buildParams(code, result);
        boolean isPost = CrashNetUtil.postData(config.getChannel(), data);

        if (!isPost) {
            if(code.equals("1")) {
                Log.d("ANRTraceManager", "ANR崩溃埋点json错误上报失败！");
            }
            else if(code.equals("2")) {
                Log.d("ANRTraceManager", "ANR崩溃埋点Exception错误上报失败！");
            }
        } else {
            if(code.equals("1")) {
                Log.d("ANRTraceManager", "ANR崩溃埋点json错误上报成功！");
            }
            else if(code.equals("2")) {
                Log.d("ANRTraceManager", "ANR崩溃埋点Exception错误上报成功！");
            }
        }
    }

    @Override
    protected File[] getDumpFiles() {
        try {
            // Only files with the "anr_" prefix in the SDK's ANR directory count; a storage error
            // yields null, which callers treat as no files.
            return listDumpFiles(StorageUtils.getAnrDir(), "anr_");
        } catch (IllegalStorageException e) {
            return null;
        }
    }

    private boolean checkAndUploadAnrs() {
        com.mirero.crashsdk.pub.CrashManager manager = com.mirero.crashsdk.pub.CrashManager.getInstance();
        CrashConfigure config = manager.getConfigure();
        // Uploading needs a configuration, app base info and a server URL; if any is missing the
        // result is false.
        if (config == null || config.getAppBaseInfo(manager.getContext()) == null || TextUtils.isEmpty(config.getServerUrl())) {
            return false;
        }

        String anrPath = "";
        try {
            anrPath = StorageUtils.getAnrDir();
        } catch (IllegalStorageException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(anrPath)) {
            return false;
        }
        // No pending files counts as success; uploadDumps lists the files again itself.
        File[] dumpFiles = getDumpFiles();
        if (dumpFiles == null || dumpFiles.length == 0) {
            return true;
        }
        return uploadDumps(config.getServerUrl(), anrPath, "anr");
    }

    /**
     * 上传anr文件到服务器。
     * @return 上传成功与否，没有待上传文件时返回true。
     */
    public boolean uploadAnrs() {
        // True when the upload succeeded or there was nothing to upload.
        return checkAndUploadAnrs();
    }

    /**
     * 收集anr信息并写入文件。
     * @param context 上下文
     * @return 是否有anr信息被处理
     */
    public boolean reportAnrs(Context context) {
        // Only writes report files; sending them is left to uploadAnrs.
        return sendAnrModels(context);
    }
}
