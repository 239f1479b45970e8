/*
 * Holds the decoded response of a message-list request: data wraps a MessageData, which carries
 * the list of Item entries and a total count. Each Item reports read state from mailStatus, where
 * 0 means unread and markRead writes 1, and carries a system-message flag that changes only
 * through setSystemType. Apart from those two methods, the class never assigns any field, so
 * values stay as they were when the object was filled. MessageData and Item are inner, non-static
 * classes, so each instance keeps a reference to an enclosing MessageModel.
 */
package com.galvalio.bp.business.safari.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

/**
 * 消息实体类
 */
public class MessageModel extends BaseHttpModel implements Serializable {

    /**
     * Stays null when no value is assigned, and getData returns it unchecked, so callers must test
     * for null.
     */
    private MessageData data;


    /**
     * 消息数据，包含消息列表和总数
     */
    public class MessageData implements Serializable {
        /**
         * Named data but returned by getList; when absent, getList gives null, not an empty list.
         */
        private List<Item> data;
        /**
         * Returned unchanged by getTotalCount; nothing here ties it to the size of the list.
         */
        private int totalCount;

        public List<Item> getList() {
            return data;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    /**
     * 消息内容
     */
    public class Item implements Serializable {

        /**
         * isUnread treats only 0 as unread; any other value, including ones besides 1, reads as
         * read.
         */
        private int mailStatus; //是否阅读
        private String title;
        private String content;
        private String mailInboxId; //消息id
        private String createTime;
        /**
         * Preformatted time text returned by getCreateTimeText; the raw createTime has no getter.
         */
        private String createTime_text;
        private String userId;
        private String userType;
        private String mailOutboxId;

        private String title2;
        private String mailType;
        private String sender;
        private String tagName;
        private String tag;
        private String detailH5Url;

        private String detail;

        /**
         * 是否为系统消息
         */
        private boolean isSystemType;

        public String getContent() {
            return content;
        }

        /**
         * Only way the system flag changes; it defaults to false.
         */
        public void setSystemType(boolean systemType) {
            isSystemType = systemType;
        }

        public String getCreateTimeText() {
            return createTime_text;
        }

        public String getDetailH5Url() {
            return detailH5Url;
        }

        public String getMailInboxId() {
            return mailInboxId;
        }

        /**
         * Example: status 0 gives true, while 1, 2 or -1 all give false.
         */
        public boolean isUnread() {
            return mailStatus == 0;
        }

        /**
         * Changes only this object; nothing here sends the read state anywhere.
         */
        public void markRead() {
            mailStatus = 1;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public String getSender() {
            return sender;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isSystemType() {
            return isSystemType;
        }

    }

    public MessageData getData() {
        return data;
    }

}
