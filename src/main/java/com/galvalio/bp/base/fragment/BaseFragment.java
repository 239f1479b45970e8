/*
 * Base for the app's fragments. It inflates the subclass's layout, hands the view to initViews
 * once the host activity exists, and reports start and stop to the NBS application state monitor.
 * viewCreated becomes true only after initViews has run, and LazyLoadFragment reads it to decide
 * whether loading may begin.
 */
package com.galvalio.bp.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;

@NBSInstrumented
public abstract class BaseFragment extends Fragment implements TraceFieldInterface {

    public View rootView;
    protected boolean viewCreated;

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If a subclass overrides onCreateView without setting rootView, initViews is skipped and
        // viewCreated stays false, so no lazy load starts.
        if (rootView != null) {
            initViews(rootView, savedInstanceState);
            viewCreated = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any exception, such as the field being absent, is swallowed so detaching does not fail.
        try {
            // Reset the private Fragment field mChildFragmentManager through reflection
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }

}
