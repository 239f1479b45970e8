/*
 * Title bar layout that, after XML inflation, finds its back arrow, title and right-hand text by
 * id and gives the arrow a listener that finishes the hosting activity. The getters and setters
 * need onFinishInflate to have run first, because the three fields stay null until then.
 */
package com.galvalio.bp.common.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

public class DefaultTitle extends RelativeLayout {

    private ImageView leftArrow;

    private TextView title;

    private TextView rightText;

    public DefaultTitle(Context context) {
        super(context);
    }

    public DefaultTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ImageView getLeftArrow() {
        return leftArrow;
    }

    public TextView getRightText(){
        return rightText;
    }

    public TextView getTitle() {
        return title;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftArrow = (ImageView) findViewById(R.id.title_default_left_arrow);
        title = (TextView) findViewById(R.id.title_default_title);
        rightText = (TextView) findViewById(R.id.title_default_right);
        leftArrow.setOnClickListener(new BackArrowListener(this));
    }

    /**
     * @param visible 是否显示左侧的返回箭头
     */
    public void setLeftArrowVisible(boolean visible){
        if (visible) {
            leftArrow.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden arrow stops taking space in the layout.
            leftArrow.setVisibility(GONE);
        }
    }

    public void setRightText(String text){
        rightText.setText(text);
        // Setting the text also shows the view, so callers need no separate visibility call.
        rightText.setVisibility(VISIBLE);
    }

    /**
     * @param title 标题字符串对应resource.id
     */
    public void setTitle(int title){
        // The string resource id is resolved through this view's context before being set.
        this.title.setText(getContext().getString(title));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

}
