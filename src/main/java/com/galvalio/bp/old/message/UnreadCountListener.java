package com.galvalio.bp.old.message;

import com.android.volley.Response;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.badge.BadgeCountResponse;

class UnreadCountListener implements Response.Listener<BadgeCountResponse> {

    UnreadCountListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    final MessageFragment fragment;

    @Override
    public void onResponse(BadgeCountResponse response) {
        int userId = UserSession.getInstance().getUid();
        AppContext.getInstance().updateUnreadState(userId, response.newCount > 0);

        fragment.systemUnread = response.systemUnreadCount;
        fragment.noticeUnread = response.noticeUnreadCount;

        fragment.updateBadges(fragment.systemUnread, fragment.noticeUnread);

        if (fragment.badgeListener != null) {
            fragment.badgeListener.setHeaderState(response.badgeCount > 0, response.badgeCount);
        }
    }

}
