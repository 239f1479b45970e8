package com.galvalio.bp.old.xgpush;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvalio.bp.old.PlatformTopbarActivity;

/**
 * Opened from a push notification: shows nothing itself, hands the screen named by "to" (with
 * "title") to PlatformTopbarActivity, with "payFlowId" and "push_notification_id" as the screen's
 * arguments, then closes.
 */
public class NOPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String to = getIntent().getStringExtra("to");
        if (!TextUtils.isEmpty(to)) {
            Bundle args = new Bundle();
            args.putString("payFlowId", getIntent().getStringExtra("payFlowId"));
            args.putInt("push_notification_id", getIntent().getIntExtra("push_notification_id", -1));
            PlatformTopbarActivity.startWithArgs(this, to, getIntent().getStringExtra("title"), args);
        }
        finish();
    }
}
