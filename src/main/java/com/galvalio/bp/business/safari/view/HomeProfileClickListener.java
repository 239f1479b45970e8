/*
 * Opens the profile screen in PlatformTopbarActivity when the profile icon is tapped, after
 * recording the click with the NBS tracer. Offline, it shows a toast and does not navigate.
 */
package com.galvalio.bp.business.safari.view;

import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.fragment.profile.ProfileFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

/**
 * 跳转个人信息页面
 */
class HomeProfileClickListener implements View.OnClickListener {

    final SafariHomeTitle title;

    HomeProfileClickListener(SafariHomeTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.error_message_text_offline);
        } else {
            PlatformTopbarActivity.start(v.getContext(), ProfileFragment.class.getName());
        }
    }

}
