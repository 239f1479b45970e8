/*
 * Turns one page of the message list JSON into fields. parseData reads totalCount and builds
 * messageList with one MessageItem for each element of the "data" array. Each MessageItem copies
 * its strings out of its own JSON object.
 */
package com.galvalio.bp.old.message;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of messages: data{totalCount, data[...]}.
 */
public class MessageListResponse extends BaseModel {

    // No initializers: parseData runs inside the super constructor.
    public int totalCount;
    public ArrayList<MessageItem> messageList;

    public MessageListResponse(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        super.parseData(data);
        JSONObject object = new JSONObject(data);
        totalCount = object.optInt("totalCount");
        // A new list is made on every parse, so once parseData runs, a missing "data" array leaves
        // messageList empty rather than null. totalCount is taken from the server as it is and is
        // not checked against the list size.
        messageList = new ArrayList<MessageItem>();
        JSONArray items = object.optJSONArray("data");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object, and that
                // ends the whole parse.
                messageList.add(new MessageItem(items.getJSONObject(i)));
            }
        }
    }

    public static class MessageItem {
        /** AppConstants.STATUS_READ or STATUS_UNREAD. */
        public String status;
        public String time;
        public String content;
        public String title;
        public String sender;
        public String tag;
        public String link;
        /** The message (mailInboxId). */
        public String mailInboxId;
        /** Its receiver (userId). */
        public String userId;

        /**
         * Each field reads its own key, for example "createTime_text" into time and "detailH5Url"
         * into link. optString gives an empty string for a missing key.
         */
        MessageItem(JSONObject item) {
            status = item.optString("mailStatus");
            time = item.optString("createTime_text");
            content = item.optString("content");
            title = item.optString("title");
            sender = item.optString("sender");
            tag = item.optString("tagName");
            link = item.optString("detailH5Url");
            mailInboxId = item.optString("mailInboxId");
            userId = item.optString("userId");
        }
    }
}
