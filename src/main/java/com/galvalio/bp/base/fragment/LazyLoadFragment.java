/*
 * Defers the subclass's first load: after the view is initialized, a LazyLoadTask is posted to the
 * root view. onActivityCreated is final, so subclasses cannot bypass this step.
 */
package com.galvalio.bp.base.fragment;

import android.os.Bundle;

public abstract class LazyLoadFragment extends BaseFragment {

    private boolean needsLoad = true;

    protected abstract void lazyLoad();

    protected boolean isReadyToLoad() {
        return viewCreated && needsLoad;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isReadyToLoad()) {
            rootView.post(new LazyLoadTask(this));
        }
    }
}
