/*
 * Runnable posted by CountDownButton that calls its tick only while the button is visible. While
 * the button is hidden, nothing reposts, so the chain stops.
 */
package com.galvalio.bp.business.cashier.utils;

import android.view.View;

class CountDownTicker implements Runnable {
    final CountDownButton button;

    CountDownTicker(CountDownButton countDownButton) {
        this.button = countDownButton;
    }

    @Override
    public void run() {
        if (this.button.getVisibility() == View.VISIBLE) {
            this.button.tick();
        }
    }
}
