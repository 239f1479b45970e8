/*
 * Hosts the login screen: the static starters launch this activity from any context. onCreate and
 * onNewIntent both hand the launching intent's extras to a newly built LoginFragment as its
 * arguments. A pending intent passed to startWithPendingIntent travels under the key
 * "intent_key_pending", which LoginFragment reads back to choose the screen opened after login.
 */
package com.galvalio.bp.business.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.account.login.LoginFragment;
import com.mirero.base.app.AppContext;

/**
 * 登录A
 */
public class LoginActivity extends BaseTitleActivity {

    /**
     * Starting an activity from a non-Activity context needs NEW_TASK, and CLEAR_TASK also removes
     * whatever that task held, so login becomes the only screen in it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithPendingIntent(Context context, Intent pendingIntent){
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(pendingIntent != null){
            intent.putExtra("intent_key_pending", pendingIntent);
        }
        context.startActivity(intent);
    }

    private void loadFragment(Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        contentFragment = (BaseFragment) LoginFragment.instantiate(this, LoginFragment.class.getName(), extras);
        showFragment(contentFragment);
    }

    /**
     * Starts from the application context, so both flags are always set.
     */
    public static void startFromApp() {
        Intent intent = new Intent(AppContext.getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppContext.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.login_login_text));
        // Hidden so the login screen shows no back arrow.
        titleBar.getLeftArrow().setVisibility(View.GONE);
        loadFragment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Builds a fresh fragment so that a pending intent in the re-delivered intent takes
        // effect.
        loadFragment(intent);
    }
}
