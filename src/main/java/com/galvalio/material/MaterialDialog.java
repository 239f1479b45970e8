/*
 * Tracks whether the dialog is showing. show() sets the flag, and both dismiss() and the dismiss
 * listener registered in the constructor clear it. That internal listener then forwards to the
 * listener passed to setOnDismissListener, which is kept in a field and never handed to the
 * library. All setters return this subclass, so chained calls can still reach setCancelable and
 * isShowing.
 */
package com.galvalio.material;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The app's material-style dialog: the served me.drakeet MaterialDialog with chainable setters that
 * return this type, plus setCancelable and isShowing.
 */
public class MaterialDialog extends me.drakeet.materialdialog.MaterialDialog {

    /**
     * Set after super.show() and cleared by dismiss() or by the internal dismiss listener.
     */
    private boolean showing;
    /**
     * Null until set; a later call replaces the earlier listener.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public MaterialDialog(Context context) {
        super(context);
        // Tracks dismissal by any path (button, back, outside tap) for isShowing.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showing = false;
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        showing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared here too, so isShowing() is false as soon as dismiss() returns.
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The served dialog applies one flag to both back and outside taps.
     */
    public MaterialDialog setCancelable(boolean cancelable) {
        super.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Kept instead of passed to super, so the constructor's listener can clear showing before
        // calling it.
        this.dismissListener = listener;
        return this;
    }

    /**
     * Like the other overrides, this calls super and returns this as the narrower type, so a chain
     * keeps MaterialDialog's own methods.
     */
    @Override
    public MaterialDialog setContentView(View view) {
        super.setContentView(view);
        return this;
    }

    @Override
    public MaterialDialog setTitle(int resId) {
        super.setTitle(resId);
        return this;
    }

    @Override
    public MaterialDialog setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MaterialDialog setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        super.setPositiveButton(resId, listener);
        return this;
    }

    @Override
    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        super.setNegativeButton(resId, listener);
        return this;
    }

    @Override
    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }
}
