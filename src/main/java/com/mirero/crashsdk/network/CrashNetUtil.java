/*
 * Sends crash data to a server over HTTP POST and reports success as a boolean. postData turns a
 * key-value map into a UTF-8 form-urlencoded body, passing it through the configured HttpParams
 * first when one exists. postFile streams the configured parameters and a file as
 * multipart/form-data around one fixed boundary. Both open the connection through openConnection
 * and read the reply with readResponse and getCharset. Both succeed only on HTTP 200 with a JSON
 * body whose ret is 0; every exception and error is caught and logged, so callers only ever see
 * false.
 */
package com.mirero.crashsdk.network;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mirero.crashsdk.pub.CrashConfigure;
import com.mirero.crashsdk.pub.CrashManager;
import com.mirero.crashsdk.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求的帮助类
 */
public class CrashNetUtil {


    private static final String TAG = "CrashNetUtil";


    /**
     * Returns null when CrashManager has no configure or no report config for its context;
     * getReportConfig is called once to test and once again to read.
     */
    private static HttpParams getParams() {
        CrashManager manager = CrashManager.getInstance();
        CrashConfigure configure = manager.getConfigure();
        HttpParams params = null;
        if (configure != null
                && configure.getReportConfig(manager.getContext()) != null) {
            params = configure.getReportConfig(manager.getContext()).getHttpParams();
        }
        return params;
    }

    /**
     * 读取Response的内容，字符串的形式
     * @param c HttpURLConnection
     * @return 响应内容，失败时为空字符串
     */
    private static String readResponse(HttpURLConnection c) {
        // Starts empty and is returned as is for a null connection, a Content-Length of 0, a
        // failed read or a charset name the platform rejects.
        String result = "";
        if (c != null && c.getContentLength() != 0) {
            InputStream in;
            // getInputStream throws for error statuses, so the error stream is read instead.
            try {
                in = c.getInputStream();
            } catch (IOException e) {
                in = c.getErrorStream();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            try {
                // read returns -1 only at end of stream, so every chunk is copied until then.
                while ((count = in.read(buffer)) > -1) {
                    baos.write(buffer, 0, count);
                }
                baos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return result;
            }
            // 将得到的字节数据转换成指定编码的字符串
            String charset = getCharset(c.getHeaderFields());
            byte[] responseData = baos.toByteArray();
            try {
                result = new String(responseData, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Only the first Content-Type value is parsed. It is split on ';', the media type at index 0
     * is skipped, and the value of the first parameter named exactly "charset" after trimming is
     * returned. For "text/html; charset=utf-8" this gives "utf-8". "Charset=utf-8" or "charset =
     * utf-8" does not match, because the name test is case-sensitive and the text around "=" is
     * not trimmed.
     */
    private static String getCharset(Map<String, List<String>> headerFields) {
        String charset = "ISO-8859-1"; // 默认编码
        if (headerFields.get("Content-Type") == null || headerFields.get("Content-Type").isEmpty()) {
            return charset;
        }
        String headValue = headerFields.get("Content-Type").get(0);
        if (headValue != null) {
            String[] strValues = headValue.split(";");
            String[] value2;
            for (int i = 1; i < strValues.length; i++) {
                value2 = strValues[i].trim().split("=");
                if (value2.length == 2) {
                    if (value2[0].equals("charset")) {
                        return value2[1];
                    }
                }
            }
        }
        return charset;
    }

    /**
     * Builds a POST connection with a 60 s connect timeout and a 120 s read timeout, input and
     * output enabled and caching off; callers set Content-Type themselves. An empty URL throws the
     * SDK's own checked IllegalArgumentException, and a malformed one throws from new URL; both
     * post methods catch these as Exception.
     */
    private static HttpURLConnection openConnection(String posturl) throws Exception {
        if (TextUtils.isEmpty(posturl)) {
            throw new com.mirero.crashsdk.exception.IllegalArgumentException("posturl should not be null");
        }
        URL url = new URL(posturl);
        HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation
                .openConnection(url.openConnection());

        conn.setConnectTimeout(60 * 1000);
        conn.setReadTimeout(120 * 1000);
        conn.setDoInput(true);// 允许输入
        conn.setDoOutput(true);// 允许输出
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Connection", "Keep-Alive");
        return conn;
    }

    /**
     *  封装的postData请求 {{
     *  参数： @Map<String,Object>
     *  }}
     * @param postUrl  post请求的地址
     * @param data  data需要托出的参数
     * @return boolean
     */
    public static boolean postData(String postUrl, Map<String, Object> data) {
        // Stays false on every path except an HTTP 200 reply parsed to ret 0, including every
        // caught failure.
        boolean isSuccess = false;
        if (TextUtils.isEmpty(postUrl)) {
            return false;
        }
        if (data == null) {
            return false;
        }
        DataOutputStream dos = null;

        try {
            // 将用户自定义的信息添加到请求参数中
            HttpParams params = getParams();
            Map<String, String> mapData;
            // With configured params, data is handed to params.addParams and the map read from
            // getParamMap afterwards is sent. Otherwise each value is turned into text with
            // String.valueOf, so a null value is sent as "null".
            if (params != null && params.getParamMap() != null){
                params.addParams(data);
                mapData = params.getParamMap();
            }else {
                mapData = new HashMap<>();
                for (Map.Entry<String, Object> entry : data.entrySet()){
                    mapData.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            // An empty map makes encodeFormBody return null; writing it then throws
            // NullPointerException, which is caught below, so the call returns false.
            byte[] postData = encodeFormBody(mapData);
            // 打开Connection连接
            HttpURLConnection connection = openConnection(postUrl);
            // Declares UTF-8 to match encodeFormBody, which always encodes in UTF-8.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Opening the output stream connects and sends the headers, so every
            // setRequestProperty call must come before it.
            dos = new DataOutputStream(connection.getOutputStream());
            // 写入请求体
            dos.write(postData);
            // 刷新输出流
            dos.flush();
            // 读取服务器的返回信息
            int responseCode = connection.getResponseCode();
            // Only 200 counts; other 2xx codes such as 201 or 204 are treated as failure.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String result = readResponse(connection);
                Log.d(TAG, "postData response data:" + result);
                ApiResult ret = parseResult(result);
                // parseResult yields null for an empty or non-JSON body and -1001 when "ret" is
                // missing, so only an explicit ret of 0 succeeds.
                if (ret != null && ret.retCode == 0) {
                    isSuccess = true;
                } else {
                    Log.e(TAG, "postData error:" + connection.getResponseMessage());
                    isSuccess = false;
                }
            } else {
                Log.d(TAG, "postData response code:" + responseCode
                        + ", responseMsg:" + connection.getResponseMessage());
                isSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on every caught failure; dos is still null if the failure came
            // before the output stream was opened.
            IoUtils.closeQuietly(dos);
        }
        return isSuccess;
    }

    /**
     * 封装的postFile请求
     * @param postUrl post请求的地址
     * @param file 需要上传的文件地址
     * @return boolean
     */
    public static boolean postFile(String postUrl, File file) {
        boolean isSuccess = false;
        if (TextUtils.isEmpty(postUrl)) {
            return false;
        }
        if (file == null) {
            return false;
        }
        DataOutputStream ds = null;
        try {
            // 打开Connection连接
            HttpURLConnection connection = openConnection(postUrl);
            // writeParams and writeFile hardcode this same boundary text, so changing it here
            // alone would corrupt the multipart body.
            String boundary = "***crashSDK***";
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            ds = new DataOutputStream(connection.getOutputStream());
            // Order matters: the parameter parts come first, then the file part, then the closing
            // "--boundary--" line.
            writeParams(ds, getParams());
            // 写入文件
            writeFile(ds, file);
            ds.writeBytes("--" + boundary + "--\r\n");
            ds.flush();
            int responseCode = connection.getResponseCode();
            // As in postData, success needs HTTP 200 and a parsed ret of 0; a 200 reply with any
            // other ret stays false and is not logged.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String result = readResponse(connection);
                Log.d(TAG, "postFile response data:" + result);
                ApiResult ret = parseResult(result);
                if (ret != null && ret.retCode == 0) {
                    isSuccess = true;
                }
            } else {
                Log.e(TAG, "postFile response code:" + responseCode
                        + ", responseMsg:" + connection.getResponseMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(ds);
        }
        return isSuccess;
    }

    /**
     * Writes one form-data part per parameter: the boundary line, a Content-Disposition header, a
     * blank line, then the URL-encoded value and CRLF. For example, "a b&c" is written as
     * "a+b%26c". A null value makes URLEncoder throw, which aborts postFile.
     */
    private static void writeParams(DataOutputStream dos, HttpParams params) throws Exception {

        // Without configured params the multipart body holds only the file part.
        if (params == null || params.isEmpty()) {
            return;
        }

        Map<String, String> map = params.getParamMap();

        for (String key : map.keySet()) {
            String value = map.get(key);
            dos.writeBytes("--***crashSDK***\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"" + key + "\""
                    + "\r\n");
            dos.writeBytes("\r\n");
            dos.writeBytes(URLEncoder.encode(value) + "\r\n");
        }
    }

    /**
     * Writes the file part under the field name CrashLogFile. The file's own name is used, or a
     * millisecond timestamp when that name is empty, and no per-part Content-Type is sent.
     */
    private static void writeFile(DataOutputStream dos, File file) throws Exception {
        if (dos == null || file == null) {
            return;
        }
        FileInputStream fis;
        String filename = file.getName();
        if (TextUtils.isEmpty(filename)) {
            filename = Long.toString(System.currentTimeMillis());
        }
        dos.writeBytes("--***crashSDK***\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\""
                + "CrashLogFile" + "\"; filename=\"" + filename + "\"\r\n");
        dos.writeBytes("\r\n");
        dos.flush();

        byte[] buffer = new byte[1024];
        int count = 0;
        // Opened before the try, so a missing file throws before there is anything to close; by
        // then the part header is already written, and postFile catches the exception and returns
        // false.
        fis = new FileInputStream(file);
        try {
            // Copies in 1024-byte chunks; the CRLF written afterwards ends the part before
            // postFile writes the closing boundary.
            while ((count = fis.read(buffer, 0, 1024)) > 0) {
                dos.write(buffer, 0, count);
            }
            dos.writeBytes("\r\n");
            dos.flush();
        } finally {
            IoUtils.closeQuietly(fis);
        }
    }

    /**
     * Joins URL-encoded key=value pairs with '&' and keeps a trailing '&'. For example, {a=1, b=x
     * y} gives "a=1&b=x+y&", in map iteration order. A null key or value makes URLEncoder throw
     * NullPointerException, and an unsupported charset becomes an unchecked RuntimeException.
     */
    private static byte[] encodeParams(Map<String, String> params, String paramsEncoding)  {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Returns null for an empty body or invalid JSON. Otherwise ret falls back to -1001 and error
     * to an empty string: {"ret":0} gives retCode 0, while {"error":"x"} gives -1001.
     */
    private static ApiResult parseResult(String strContent) {
        ApiResult result = null;
        if (!TextUtils.isEmpty(strContent)) {
            try {
                ApiResult parsed = new ApiResult();
                JSONObject json = NBSJSONObjectInstrumentation.init(strContent);
                parsed.retCode = json.optInt("ret", -1001);
                parsed.errorMsg = json.optString("error", "");
                result = parsed;
            } catch (JSONException e) {
                // nothing to do
            }
        }
        return result;
    }
    /**
     * A null or empty map gives null, not an empty array.
     */
    private static byte[] encodeFormBody(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            return encodeParams(params, "UTF-8");
        }
        return null;
    }
    /**
     * Holds the ret and error fields of the server's JSON reply; a retCode of 0 is what both post
     * methods treat as success.
     */
    private static class ApiResult {

        public int retCode;
        public String errorMsg;

    }
}
