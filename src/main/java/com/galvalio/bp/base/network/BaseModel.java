/*
 * Parses a server JSON reply into status and msg and treats status 0 as 200. On success it passes
 * the data field as text to parseData, which subclasses override. A failed reply without any text
 * gets a localized unknown-error message.
 */
package com.galvalio.bp.base.network;

import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的Json对象
 */
public class BaseModel {

    protected static final String TAG = "Model";

    // 状态码
    public int status;
    // 消息
    public String msg;

    public BaseModel(JSONObject json) {
        status = json.optInt("status");
        // optInt also returns 0 when status is missing, so a reply without status counts as
        // success and its message text goes to msg.
        if (status == 0 /* status为0时按成功处理 */) {
            status = 200;
            msg = json.optString("message");
        } else {
            msg = json.optString("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = json.optString("message");
            }
        }
        if (status == 200) {
            try {
                // A JSON null in data is returned as JSONObject.NULL rather than Java null, so it
                // reaches parseData as the text "null".
                Object data = json.opt("data");
                if (data != null) {
                    parseData(data.toString());
                }
            } catch (JSONException e) {
                // Parse errors are only logged; status stays 200.
                Logger.error(TAG, e.getMessage());
            }

        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = AppUtils.getString(R.string.error_message_unknown);
            }
        }
        Logger.debug(TAG, this.toString());
    }

    /**
     * 解析来自服务器端的Json数据字符串
     */
    protected void parseData(String json) throws JSONException {}

    @Override
    public String toString() {
        return "status=" + status + ",msg=" + msg;
    }

}
