package com.galvalio.bp.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.common.title.DefaultTitle;

/**
 * A screen with the default title bar (back arrow, title, right text) above one content
 * fragment.
 */
public class BaseTitleActivity extends BaseActivity {

    protected DefaultTitle titleBar;

    /**
     * The fragment shown in the content area, set by the subclass.
     */
    protected BaseFragment contentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.base_title_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = (DefaultTitle) findViewById(R.id.base_title_bar);
    }

    public void setTitleText(String title) {
        titleBar.setTitle(title);
    }

    public void setRightText(String text) {
        titleBar.setRightText(text);
    }

    /**
     * Replaces the content area with the given fragment.
     */
    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.base_title_content, fragment)
                .commitAllowingStateLoss();
    }
}
