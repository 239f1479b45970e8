/*
 * A titled screen that hosts an OrderStatusDetailFragment and passes the launching intent's extras
 * to it as fragment arguments. onNewIntent builds the fragment again from the new intent's extras.
 */
package com.galvalio.bp.business.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.business.order.fragment.OrderStatusDetailFragment;

public class OrderStatusDescriptionActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, OrderStatusDescriptionActivity.class);
        if (!(context instanceof Activity)) {
            // NEW_TASK is needed when starting from a context that is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }
    
    private void showFragment(Intent intent) {
        // A null intent gives null arguments instead of failing.
        Bundle extras = intent != null ? intent.getExtras() : null;
        // Fragment.instantiate creates the fragment by class name with its no-argument constructor
        // and sets the bundle as its arguments.
        showFragment(Fragment.instantiate(this, OrderStatusDetailFragment.class.getName(), extras));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getResources().getString(R.string.order_menu_start_text));
        showFragment(getIntent());
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showFragment(intent);
    }
    
}
