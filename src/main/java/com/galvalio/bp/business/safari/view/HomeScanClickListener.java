/*
 * Starts the code scanner from the home title bar once two checks pass in order: the device is
 * online, then camera permission is granted. Without permission it asks SafariHomeTitle to show
 * the dialog that leads to the app's settings page.
 */
package com.galvalio.bp.business.safari.view;

import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.common.utils.PermissionUtils;
import com.galvalio.bp.old.CodeScannerActivity;
import com.galvalio.bp.old.util.ActivityHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

/**
 * 扫描并跳转到下一页
 */
class HomeScanClickListener implements View.OnClickListener {

    final SafariHomeTitle title;

    HomeScanClickListener(SafariHomeTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.error_message_text_offline);
        } else if (!PermissionUtils.hasCameraPermission()) {
            title.showPermissionDialog(v.getContext());
        } else {
            // The activity is taken from the clicked view; null is passed for the second argument.
            CodeScannerActivity.start(ActivityHelper.getActivity(v), null);
        }
    }

}
