package com.galvalio.bp.old;

import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.old.stats.FmsAgent;
import com.galvalio.bp.old.util.PushSwitchChecker;
import com.galvalio.bp.old.xgpush.NotificationHelper;
import com.galvalio.bp.old.xgpush.PushIntents;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

/**
 * Only payment messages with a transaction id raise a notification; every other push is just
 * counted.
 */
class PushNotifyCallback implements XGPushNotifactionCallback {

    final AppContext owner;

    PushNotifyCallback(AppContext owner) {
        this.owner = owner;
    }

    @Override
    public void handleNotify(XGNotifaction notifaction) {
        // Nothing is counted or shown before the app context exists.
        if ((notifaction != null) && (AppContext.context != null)) {
            FmsAgent.onEvent(AppContext.getContext(), "FB_PUSHMES_RECEIVE");
            String _title = notifaction.getTitle();
            if (TextUtils.isEmpty(_title)) {
                // An empty push title falls back to the app name.
                _title = AppContext.context.getString(R.string.app_name);
            }

            String _description = notifaction.getContent();
            String _content = notifaction.getCustomContent();
            if (!TextUtils.isEmpty(_content)) {
                String _transactionId = PushIntents
                        .getPayFlowId(_content, AppContext.getContext());

                // Message type "1" with a non-empty pay flow id is the only case that shows
                // anything.
                if ("1".equals(PushIntents.getMessageType(_content,
                        AppContext.getContext()))
                        && !TextUtils.isEmpty(_transactionId)) {
                    // With a live activity one receipt intent is attached. Without one, the intents
                    // from createRestartIntents are used instead.
                    if (PushSwitchChecker.hasLiveActivity(AppContext.getContext())) {
                        NotificationHelper.showIntentNotification(
                                AppContext.getContext(),
                                PushIntents.createReceiptIntent(_transactionId),
                                _description, _title, R.mipmap.ic_logo, false,
                                false, false, -1);
                    } else {
                        NotificationHelper.showIntentsNotification(
                                AppContext.getContext(),
                                PushIntents
                                        .createRestartIntents(_transactionId),
                                _description, _title, R.mipmap.ic_logo, false,
                                false, false, -1);
                    }
                }
            }
        }

    }

}
