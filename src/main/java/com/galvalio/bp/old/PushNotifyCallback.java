/*
 * Intercepts notifications delivered by the Tencent XG push SDK and decides whether to show them.
 * Every received notification is logged as an analytics event. Only a message whose custom content
 * has message type "1" and a pay-flow id becomes a local notification, and its tap target depends
 * on whether an activity of the app is alive. This method shows nothing for any other message.
 */
package com.galvalio.bp.old;

import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.old.stats.FmsAgent;
import com.galvalio.bp.old.util.PushSwitchChecker;
import com.galvalio.bp.old.xgpush.NotificationHelper;
import com.galvalio.bp.old.xgpush.PushIntents;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

class PushNotifyCallback implements XGPushNotifactionCallback {

    final AppContext owner;

    PushNotifyCallback(AppContext owner) {
        this.owner = owner;
    }

    @Override
    public void handleNotify(XGNotifaction notification) {
        // The notification and the static AppContext.context must both be set, because the title
        // fallback and every helper call need a context; otherwise the notification is ignored.
        if ((notification != null) && (AppContext.context != null)) {
            FmsAgent.onEvent(AppContext.getContext(), "FB_PUSHMES_RECEIVE");
            String title = notification.getTitle();
            // A null or empty title falls back to the app name.
            if (TextUtils.isEmpty(title)) {
                title = AppContext.context.getString(R.string.app_name);
            }

            String content = notification.getContent();
            String customContent = notification.getCustomContent();
            // PushIntents parses the custom content twice, once for the pay-flow id and once for
            // the message type.
            if (!TextUtils.isEmpty(customContent)) {
                String payFlowId = PushIntents
                        .getPayFlowId(customContent, AppContext.getContext());

                // Both conditions must hold: type "1" with a non-empty pay-flow id shows a
                // notification, while type "1" with an empty id, or any other type, shows nothing.
                if ("1".equals(PushIntents.getMessageType(customContent,
                        AppContext.getContext()))
                        && !TextUtils.isEmpty(payFlowId)) {
                    // With a live activity one receipt intent is attached. Without one, the intents
                    // from createRestartIntents are used instead.
                    if (PushSwitchChecker.hasLiveActivity(AppContext.getContext())) {
                        NotificationHelper.showIntentNotification(
                                AppContext.getContext(),
                                PushIntents.createReceiptIntent(payFlowId),
                                content, title, R.mipmap.ic_logo, false,
                                false, false, -1);
                    } else {
                        NotificationHelper.showIntentsNotification(
                                AppContext.getContext(),
                                PushIntents
                                        .createRestartIntents(payFlowId),
                                content, title, R.mipmap.ic_logo, false,
                                false, false, -1);
                    }
                }
            }
        }

    }

}
