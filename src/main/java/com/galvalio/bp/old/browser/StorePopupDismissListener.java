/*
 * Runs when the store chooser popup closes: it animates out and hides the popup background view,
 * and reloads the page when a different store was picked.
 */
package com.galvalio.bp.old.browser;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.galvalio.bp.R;
import com.galvalio.bp.old.UserSession;

class StorePopupDismissListener implements PopupWindow.OnDismissListener {
    final BrowserTabActivity activity ;

    StorePopupDismissListener(BrowserTabActivity browserTabActivity) {
        activity = browserTabActivity;
    }

    @Override
    public void onDismiss() {
        activity.popupBackground.startAnimation(AnimationUtils.loadAnimation(activity,
                R.anim.pop_bg_hide));
        activity.popupBackground.setVisibility(View.GONE);

        // Only a changed selection triggers a reload; picking the current store again just closes
        // the popup. The new store id is passed to buildPageUrl, and the result is kept in pageUrl
        // before loading.
        if (activity.selectedIndex != activity.storePopup.getSelectedIndex()) {
            activity.selectedIndex = activity.storePopup.getSelectedIndex();
            activity.storeId = UserSession.getInstance().getStoreId(activity.selectedIndex);
            activity.pageUrl = activity.buildPageUrl(activity.baseUrl, activity.storeId);
            activity.loadPage(activity.pageUrl);
        }

        activity.storePopup.dismiss();
    }

}
