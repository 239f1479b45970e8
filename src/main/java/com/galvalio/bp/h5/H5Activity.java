/*
 * Hosts an H5Fragment web page under a title bar. The start methods pack the url and an optional
 * title into intent extras. onCreate shows the title and passes the same extras as the fragment's
 * arguments, which is why both sides use the key "url". Back presses go to the fragment first so
 * the web view can step back through its history, and the activity closes only when the fragment
 * declines.
 */
package com.galvalio.bp.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;

public class H5Activity extends BaseTitleActivity {

    public static void start(Context context, String url) {
        startWithTitle(context, url, "");
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent i = new Intent(context, H5Activity.class);
        // A Context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Empty values are left out, so the fragment falls back to its "" default and the title
        // bar keeps its own text.
        if (!TextUtils.isEmpty(url)) {
            i.putExtra("url", url);
        }
        if (!TextUtils.isEmpty(title)) {
            i.putExtra("title", title);
        }
        context.startActivity(i);
    }
    
    @Override
    public void onBackPressed() {
        if (contentFragment != null && contentFragment.isAdded()) {
            // The cast relies on onCreate, which always sets contentFragment to an H5Fragment.
            H5Fragment webFragment = (H5Fragment) contentFragment;
            if (!webFragment.handleBackPress()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        
        // The intent extras become the fragment's arguments. If neither url nor title was put,
        // they may be null, and readArguments handles that.
        contentFragment = (BaseFragment) Fragment.instantiate(this, H5Fragment.class.getName(), getIntent().getExtras());
        showFragment(contentFragment);

    }

}
