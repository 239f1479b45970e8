/*
 * Handles the back key on a focused TipsLayout. While tips are stacked it consumes back events,
 * and on release it pops the top tip, dismissing it and calling its listener only when the type is
 * cancelable.
 */
package com.galvalio.bp.common.tips;

import android.view.KeyEvent;
import android.view.View;

/**
 * 处理按键事件
 *
 */
class TipsKeyListener implements View.OnKeyListener {
    
    final TipsLayout layout;
    
    TipsKeyListener(TipsLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && layout.tipStack.size() > 0) {
            // Only the release takes a tip off the stack, so one press takes one tip.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            TipsInfo info = layout.tipStack.pop();
            if (info == null || info.getTarget() == null) {
                return false;
            }
            // A non-cancelable tip is still popped, so its view stays shown while the next press
            // reaches the tip below it.
            if (info.isCancelable()) {
                layout.dismiss(info.getTarget(), info.getType());
                if (info.getDismissListener() != null) {
                    info.getDismissListener().onDismiss();
                }
            }
            return true;
        }
        return false;
    }
}
