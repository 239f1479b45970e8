package com.galvalio.bp.base.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the toolbar screens: the first Toolbar of the content view is handed to setupToolbar;
 * progress and the empty view are BaseFragmentActivity's.
 */
public class BaseActivity extends BaseFragmentActivity {

    private Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findToolbar(findViewById(android.R.id.content));
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * By default a back-enabled screen closes from the toolbar's navigation button.
     */
    protected void setupToolbar(Toolbar toolbar) {
        if (isBackEnabled()) {
            toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        }
    }

    protected boolean isBackEnabled() {
        return false;
    }
}
