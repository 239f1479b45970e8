/*
 * Button that disables itself and shows a per-second countdown, then re-enables with a fixed
 * label. startCountDown records the start time and posts a CountDownTicker, which calls tick on
 * the UI thread. tick either updates the text and reposts itself one second later, or restores the
 * finished state.
 */
package com.galvalio.bp.business.cashier.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import com.galvalio.bp.R;

public class CountDownButton extends Button{
    private int countDownSeconds = 60;
    private long startTime;
    private final Runnable tickTask = new CountDownTicker(this);
    /**
     * A value of zero or less leaves the background unchanged in tick.
     */
    private int finishBackgroundRes;
    private int runningBackgroundRes;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void startCountDown() {
        startCountDown(60);
    }
    public void startCountDown(int countDownSeconds) {
        // Removing pending ticks first keeps a restart from running two tick chains at once.
        this.removeCallbacks(tickTask);
        this.setEnabled(false);

        this.countDownSeconds = countDownSeconds;
        this.startTime = SystemClock.uptimeMillis();
        this.post(tickTask);
    }
    final void tick() {

        // Elapsed seconds come from uptime rather than from counting ticks, so a late tick still
        // shows the right number. For example, 60 seconds with 2.5 s elapsed shows 58.
        long time = (SystemClock.uptimeMillis() - startTime) / 1000;
        if (this.countDownSeconds - time >= 0) {
            String timestr = String.format("%d", this.countDownSeconds - time);
            this.setText(String.format(this.getContext().getString(
                    R.string.count_down_button_sms_second_remain), timestr));

            if (this.runningBackgroundRes > 0) {
                this.setBackgroundResource(this.runningBackgroundRes);
            }
            this.postDelayed(tickTask, 1000);

        } else {
            this.setText(R.string.cashier_change_equipment_get_captcha);
            if (this.finishBackgroundRes > 0) {
                this.setBackgroundResource(this.finishBackgroundRes);
            }
            this.setEnabled(true);
            this.removeCallbacks(tickTask);
        }
    }
}
