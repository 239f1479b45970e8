/*
 * Runs when the store picker closes. It hides the shadow overlay and, if a different store was
 * chosen, rebuilds fullUrl and loads a new fragment.
 */
package com.galvalio.bp.old.browser;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.galvalio.bp.R;
import com.galvalio.bp.old.UserSession;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final BrowserActivity activity;

    PopupDismissListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.shadowView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.pop_bg_hide));
        activity.shadowView.setVisibility(View.GONE);
        // Picking the same store again causes no reload.
        if (activity.storeIndex != activity.popupWindow.getSelectedIndex()) {
            activity.storeIndex = activity.popupWindow.getSelectedIndex();
            activity.storeId = UserSession.getInstance().getStoreId(activity.storeIndex);
            activity.fullUrl = activity.baseUrl + "&storeId=" + activity.storeId;
            activity.loadFragment(activity.fullUrl);
        }
        activity.popupWindow.dismiss();
    }
}
