/*
 * Message-list row view that caches its sender, tag, time, title and unread-dot children after
 * inflation and exposes them through getters for whoever fills the row. Rows are built through the
 * static inflate helper from R.layout.safari_message_list_item, whose root must be this class for
 * the cast to hold.
 */
package com.galvalio.bp.business.safari.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

/**
 * 消息列表项
 */
public class SafariMessageListItem extends LinearLayout {

    private TextView msgSender;
    private TextView msgTag;
    private TextView msgTime;
    private TextView msgTitle;
    private ImageView redPoint;

    public static SafariMessageListItem inflate(ViewGroup parent) {
        // The cast throws ClassCastException if the layout root is some other view type.
        return (SafariMessageListItem) ViewInflater.inflate(parent, R.layout.safari_message_list_item);
    }

    public SafariMessageListItem(Context context) {
        super(context);
    }

    public SafariMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getMsgSender() {
        return msgSender;
    }

    public TextView getMsgTag() {
        return msgTag;
    }

    public TextView getMsgTime() {
        return msgTime;
    }

    public TextView getMsgTitle() {
        return msgTitle;
    }

    public ImageView getRedPoint() {
        return redPoint;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up once here; until this runs, every getter returns null.
        msgTitle = (TextView) findViewById(R.id.tv_message_snippet);
        redPoint = (ImageView) findViewById(R.id.img_message_red_point);
        msgSender = (TextView) findViewById(R.id.tv_message_sender);
        msgTime = (TextView) findViewById(R.id.tv_message_time);
        msgTag = (TextView) findViewById(R.id.tv_message_tag);
    }

}
