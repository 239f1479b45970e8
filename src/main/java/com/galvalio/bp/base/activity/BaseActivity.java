package com.galvalio.bp.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base for the screens here: the content view is the subclass's getLayoutId().
 */
public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
