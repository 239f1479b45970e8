package com.galvalio.bp.business.safari.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Forwards a grid tap to its presenter, using the tapped view's context.
 */
class MenuClickListener implements View.OnClickListener {

    final MenuPresenter presenter;

    MenuClickListener(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The click trace is recorded before the menu opens.
        NBSEventTrace.onClickEvent(v);
        presenter.openMenu(v.getContext());
    }
}
