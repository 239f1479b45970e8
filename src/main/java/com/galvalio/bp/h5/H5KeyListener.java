/*
 * A key listener on the web view that returns false for every key, so each key event goes on to
 * the WebView's default handling.
 */
package com.galvalio.bp.h5;

import android.view.KeyEvent;
import android.view.View;

class H5KeyListener implements View.OnKeyListener {

    final H5WebConfigurator helper;

    H5KeyListener(H5WebConfigurator helper) {
        this.helper = helper;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

}
