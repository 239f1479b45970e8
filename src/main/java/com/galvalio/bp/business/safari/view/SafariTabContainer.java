/*
 * Tab view holding a title and an unread-count badge, built with the static inflate helper and
 * wired to its children in onFinishInflate. setMessageNum applies the same badge rule as the
 * message tab bar.
 */
package com.galvalio.bp.business.safari.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

/**
 * 标签页及消息数
 */
public class SafariTabContainer extends RelativeLayout {

    private TextView titleText;
    private TextView messageNumText;

    public static SafariTabContainer inflate(Context context) {
        // The cast relies on the layout's root being this class.
        return (SafariTabContainer) ViewInflater.inflate(context, R.layout.safari_tab_container);
    }

    public SafariTabContainer(Context context) {
        super(context);
    }

    public SafariTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getText() {
        return titleText;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.tv_tab_safari);
        messageNumText = (TextView) findViewById(R.id.tv_tab_msg_safari);
    }

    /**
     * Example: 0 hides the badge, 7 shows "7", 150 shows "...". The badge uses INVISIBLE, so the
     * tab keeps its size when the count drops to zero.
     */
    public void setMessageNum(int num) {
        if (num <= 0) {
            messageNumText.setVisibility(View.INVISIBLE);
        } else if (num < 100) {
            messageNumText.setVisibility(View.VISIBLE);
            messageNumText.setText(String.valueOf(num));
        } else {
            messageNumText.setVisibility(View.VISIBLE);
            messageNumText.setText("...");
        }
    }
}
