package com.galvalio.bp.base.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 一般Fragment的基类
 */
@NBSInstrumented
public class BaseFragment extends Fragment implements TouchInterceptor, TraceFieldInterface {

    /**
     * Forwarded only when isAdded() is true and the host is a BaseActivity or BaseFragmentActivity; any
     * other host is ignored without error.
     */
    public void hideProgress() {
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity)
                        .hideProgress();
            } else if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity)
                        .hideProgress();
            }
        }
    }

    public void showProgress() {
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity)
                        .showProgress();
            } else if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity)
                        .showProgress();
            }
        }
    }

    /**
     * Only a BaseActivity host supplies a toolbar. A BaseFragmentActivity or any other host yields
     * null, and isAdded() is not checked here.
     */
    protected Toolbar getToolbar() {
        FragmentActivity activity = getActivity();
        Toolbar toolbar = null;
        if (activity instanceof BaseActivity) {
            toolbar = ((BaseActivity) activity).getToolbar();
        }
        return toolbar;
    }

    /**
     * 重置Toolbar显示状态/Listener等<br/>
     * 默认VISIABLE<br/>
     * 不显示ICON<br/>
     * 不显示title<br/>
     * 去掉OnClickListener
     */
    protected void resetToolbar(Toolbar toolbar) {
        // The caller must pass a non-null toolbar; onActivityCreated checks for null before calling.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(null);
        toolbar.setNavigationIcon(null);
        toolbar.setNavigationOnClickListener(null);
    }

    /**
     * Same forwarding rule as hideProgress.
     */
    public void setProgressVisible(boolean visible) {
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity)
                        .setProgressVisible(visible);
            } else if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity)
                        .setProgressVisible(visible);
            }
        }
    }

    /**
     * The default never claims the event.
     */
    @Override
    public boolean interceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Subclasses return false to keep whatever toolbar state the activity already set.
     */
    protected boolean shouldSetupToolbar() {
        return true;
    }

    public void hideEmptyView() {
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideEmptyView();
            } else if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity).hideEmptyView();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The reset runs after super.onActivityCreated, and only when a toolbar exists and the subclass has not
        // opted out.
        Toolbar toolbar = getToolbar();
        if (toolbar != null && shouldSetupToolbar()) {
            resetToolbar(toolbar);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports to NBSApplicationStateMonitor keyed by simple class name, so fragments with the
        // same simple name share a key.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }
}
