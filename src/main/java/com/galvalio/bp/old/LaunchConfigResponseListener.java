/*
 * Volley success listener for a badge-count response: it records the unread flag as the badge
 * state of the configured menu item, then shows or hides LaunchActivity's badge view from the
 * count.
 */
package com.galvalio.bp.old;

import com.galvalio.bp.business.launch.LaunchActivity;
import com.android.volley.Response;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.old.badge.BadgeCountResponse;

class LaunchConfigResponseListener implements Response.Listener<BadgeCountResponse> {

    final LaunchActivity activity;

    LaunchConfigResponseListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BadgeCountResponse response) {
        // The menu config id is parsed as an integer, so a non-numeric id throws
        // NumberFormatException before any badge state changes.
        int _id = Integer.valueOf(ServerConfig.getMenuConfig().getId());
        AppContext.getInstance().updateBadgeState(_id, response.unreadFlag > 0);
        // A count of 3 shows 3 on the badge, while a count of 0 or below hides it.
        if (response.badgeCount > 0) {
            activity.badgeView.showCount(response.badgeCount);
        } else {
            activity.badgeView.hide();
        }
    }

}
