package com.galvalio.bp.base.ui;

import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 此类中的loadData方法必须被实现。loadData的调用逻辑在此类的onVisible中
 */
@NBSInstrumented
public abstract class LazyFragment extends Fragment implements TraceFieldInterface {
	/**
	 * 此方法必须被实现，可以在此方法中刷新Fragment的数据
	 */
	protected abstract void loadData();
	/**
	 * 标志位，记录最近一次是否调用了onVisible
	 */
	protected boolean visibleToUser;

	/**
	 * Calls loadData every time, so repeated visible callbacks reload the data repeatedly.
	 */
	protected void onVisible() {
		loadData();
	}

	protected void onInvisible() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// visibleToUser is set before the hook runs, so loadData already sees it as true, and it
		// resets to false on the other branch.
		if (getUserVisibleHint()) {
			// 可见时调用onVisible
			visibleToUser = true;
			onVisible();
		} else {
			visibleToUser = false;
			onInvisible();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Same monitor reporting as BaseFragment, keyed by simple class name.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
	}

	@Override
	public void onStop() {
		super.onStop();
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
	}
}
