package com.galvalio.bp.old.badge;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unread message counts: data{message{system, notice, total}}.
 */
public class BadgeCountResponse extends BaseModel {

    // No initializers: parseData runs inside the super constructor.
    public int systemUnreadCount;
    public int noticeUnreadCount;
    /** All unread messages; the badge shows this count. */
    public int badgeCount;
    public int newCount;
    public int unreadFlag;

    public BadgeCountResponse(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        super.parseData(data);
        JSONObject message = new JSONObject(data).optJSONObject("message");
        if (message != null) {
            systemUnreadCount = message.optInt("system");
            noticeUnreadCount = message.optInt("notice");
            badgeCount = message.optInt("total", systemUnreadCount + noticeUnreadCount);
            newCount = badgeCount;
            unreadFlag = badgeCount > 0 ? 1 : 0;
        }
    }
}
