/*
 * Wraps the apply-refund button layout. inflate builds the view from its layout resource, and
 * onFinishInflate then looks up the button. getButton hands that button to callers so they can
 * attach listeners or text.
 */
package com.galvalio.bp.business.refund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

/**申请退款按钮
 */
public class RefundButtonView extends LinearLayout {

    private TextView applyButton;
    public RefundButtonView(Context context) {
        super(context);
    }

    public RefundButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public static RefundButtonView inflate(ViewGroup parent) {
        // The cast holds only if the layout's root element is this class; any other root throws
        // ClassCastException.
        return (RefundButtonView) ViewInflater.inflate(parent,
                R.layout.layout_refund_apply_button);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after inflation from XML, so a view built directly with a constructor keeps
        // this null.
        applyButton =(TextView) findViewById(R.id.apply_refund_btn);
    }

    public TextView getButton(){
        return applyButton;
    }
}
