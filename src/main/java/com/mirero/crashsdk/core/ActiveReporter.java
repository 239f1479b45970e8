/*
 * Records app activations and sends them to the configured active URL, keeping any unsent ones in
 * LaunchStore between calls. reportActive stamps the current time and merges it with the stored
 * backlog through buildActiveJson. buildActiveMap wraps the result as a JSON array, which is
 * posted when the network is up. The backlog is cleared only after a successful post; otherwise
 * the merged string is written back so the next call resends it.
 */
package com.mirero.crashsdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirero.crashsdk.launch.LaunchStore;
import com.mirero.crashsdk.model.ActiveModel;
import com.mirero.crashsdk.network.CrashNetUtil;
import com.mirero.crashsdk.pub.CrashConfigure;
import com.mirero.crashsdk.pub.CrashManager;
import com.mirero.crashsdk.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class ActiveReporter {

    /**
     * Appends one {"time":...} object to the stored comma-separated backlog, adding "first":"1"
     * only on first launch. For example, backlog {"time":"100"} plus time 200 gives
     * {"time":"100"},{"time":"200"}.
     */
    private static String buildActiveJson(ActiveModel activeData){
        String launchData = LaunchStore.getLaunchData();

        // With no new time, the stored backlog is returned unchanged.
        if(activeData == null || TextUtils.isEmpty(activeData.getActiveTime()) ) {
            return  launchData;
        }

        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(launchData)) {
            sb.append(launchData).append(",");
        }
        sb.append("{");

        boolean hasAppend = InfoCollector.appendField(false, sb, "time", activeData.getActiveTime());
        if(activeData.isFirstLaunch()) {
            InfoCollector.appendField(hasAppend, sb, "first", "1");
        }

        sb.append("}");
        return sb.toString();
    }

    private static Map<String, Object> buildActiveMap(String activeData){
        if(TextUtils.isEmpty(activeData)) {
            return null;
        }

        Map<String, Object> resultMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        // The brackets turn the comma-separated objects into a JSON array string under the key
        // "active"; empty input yields null instead of a map.
        sb.append("[").append(activeData).append("]");
        String content = sb.toString();
        resultMap.put("active", content);
        return resultMap;
    }

    public static boolean reportActive() {
        Context context = CrashManager.getInstance().getContext();
        boolean isFirstReport = CrashManager.getInstance().isFirstLaunch();
        ActiveModel activeData = new ActiveModel();
        activeData.setActiveTime(Long.toString(System.currentTimeMillis()));
        activeData.setFirstLaunch(isFirstReport);

        boolean isPostDataSuccess = false;
        boolean isNetAvailable = DeviceUtil.isNetworkAvailable(context);
        if (isNetAvailable) {
            CrashConfigure sdkInfo = CrashManager.getInstance().getConfigure();
            String activeInfo = buildActiveJson(activeData);
            Map<String, Object> activeMap = buildActiveMap(activeInfo);
            String requestUrl = sdkInfo.getActiveUrl();
            isPostDataSuccess = CrashNetUtil.postData(requestUrl, activeMap);
            // Success stores an empty string, which clears the backlog; on failure the merged list
            // is stored again for the next attempt.
            if (isPostDataSuccess) {
                activeInfo = "";
            }

            LaunchStore.setLaunchData(activeInfo);
        } else {
            String activeInfo = buildActiveJson(activeData);
            if(!TextUtils.isEmpty(activeInfo)) {
                //save active time
                LaunchStore.setLaunchData(activeInfo);
            }
        }

        Log.d("ReportActive", "reportActive " + isPostDataSuccess);
        return isPostDataSuccess;
    }
}
