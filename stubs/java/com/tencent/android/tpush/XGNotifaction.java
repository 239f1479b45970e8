/*
 * Stand-in for Tencent XG push's com.tencent.android.tpush.XGNotifaction (the XG SDK is not served;
 * the misspelling is the SDK's own): one arrived notification.
 */
package com.tencent.android.tpush;

public class XGNotifaction {

    private final String title;
    private final String content;
    private final String customContent;

    public XGNotifaction(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
