/*
 * Holds unread-message counts from a response, nested as data.message. getMessage unwraps the
 * private Data so callers only ever see Message, and returns null when data is absent.
 */
package com.galvalio.bp.business.safari.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;

/**
 * 消息数量的数据
 */
public class MessageStatusModel extends BaseHttpModel implements Serializable {

    private Data data;

    public Message getMessage() {
        // Only data is null-checked; if data exists but message is null, null comes back as well.
        return data == null ? null : data.getMessage();
    }

    public class Message implements Serializable {

        private int notice; //通知的数目
        private int system; //系统信息的数目
        /**
         * Read as sent; it is not computed from notice plus system here.
         */
        private int total;

        public int getNotice() {
            return notice;
        }

        public int getSystem() {
            return system;
        }

        public int getTotal() {
            return total;
        }
    }

    private class Data implements Serializable {
        private Message message;

        public Message getMessage() {
            return message;
        }
    }

}
