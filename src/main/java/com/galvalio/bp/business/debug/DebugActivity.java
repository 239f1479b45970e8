/*
 * A debug screen with a single entry that opens the dynamic debug web page in H5Activity. start()
 * adds NEW_TASK when called from a non-Activity context, because such a context has no task to
 * join.
 */
package com.galvalio.bp.business.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseActivity;
import com.galvalio.bp.h5.H5Activity;
import com.galvalio.bp.h5.H5Urls;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class DebugActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent i = new Intent(context, DebugActivity.class);
        if (!(context instanceof Activity)) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.debug_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
    }

    private void bindViews() {
        // The activity itself is the click listener, so a new entry needs a binding here and a
        // matching case in onClick.
        findViewById(R.id.debug_http_set_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Clicks are dispatched by view id; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.debug_http_set_tv:
                H5Activity.start(this, H5Urls.Debug_Dynamic_Url.getUrl());
                break;
        }
    }
}
