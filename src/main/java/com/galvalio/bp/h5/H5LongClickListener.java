/*
 * A long-click listener that returns true for every long press, which consumes it before the
 * WebView's default long-press handling.
 */
package com.galvalio.bp.h5;

import android.view.View;

class H5LongClickListener implements View.OnLongClickListener {

    final H5WebConfigurator helper;

    H5LongClickListener(H5WebConfigurator helper) {
        this.helper = helper;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }

}
