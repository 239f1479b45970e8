/*
 * Forwards a click to the owning RegisterListFragment's callback with a bundle naming that
 * fragment class under "from" and type 1; does nothing when the callback is null.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点击时将来源信息通过回调传出
 */
class SourceClickListener implements View.OnClickListener {

    final RegisterListFragment owner;

    SourceClickListener(RegisterListFragment outer) {
        owner = outer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (owner.callback != null) {
            Bundle args = new Bundle();
            args.putString("from", RegisterListFragment.class.getName());
            args.putInt("type", 1);
            owner.callback.onNavigate(args);
        }
    }
}
