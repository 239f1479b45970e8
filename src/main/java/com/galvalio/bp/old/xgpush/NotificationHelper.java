/*
 * Posts system notifications and returns the id each one was posted under. A caller either passes
 * an id or passes -1, and then an id is taken from a counter kept in the default shared
 * preferences. The two intent variants store that id in the intent as "push_notification_id" and
 * use it as the PendingIntent request code. They then hand off to showNotification, which builds
 * and posts the notification. Reusing an id replaces the notification already shown under it.
 */
package com.galvalio.bp.old.xgpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

/**
 * Notification的辅助类。
 */
public class NotificationHelper {
    /**
     * Reads the stored counter (0 when absent), adds one and wraps past 30000, so a stored 30000
     * yields 1. It saves the new value with apply, which writes to disk in the background.
     */
    private static int nextNotificationId(Context context) {
        final Context appContext = context.getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        int notificationId = preferences.getInt("notification_id", 0);
        ++notificationId;
        if (notificationId > 30000) notificationId = 1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("notification_id", notificationId);
        editor.apply();
        return notificationId;
    }

    public static int showNotification(Context context, PendingIntent pendingIntent, String message, String title, int drawableId, boolean showWhen, boolean autoCancel,
            boolean vibrate, int notificationId) {
        // -1 asks for a fresh id; any other value is used as given and can replace an existing
        // notification.
        if (notificationId == -1)
            notificationId = nextNotificationId(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setTicker(message).setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(message).setSmallIcon(
                drawableId).setContentIntent(pendingIntent).setAutoCancel(autoCancel).setSmallIcon(drawableId).setShowWhen(showWhen);
        // The array alternates off and on times in milliseconds: wait 20, vibrate 150, pause 100,
        // vibrate 150.
        if (vibrate) {
            builder.setVibrate(new long[] { 20, 150, 100, 150 });
        }
        Notification notification = builder.build();
        // OR-ing adds the default sound without clearing defaults already set on the built
        // notification.
        notification.defaults |= Notification.DEFAULT_SOUND;
        NotificationManager notifyService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyService.notify(notificationId, notification);
        return notificationId;
    }

    public static int showIntentNotification(Context context, Intent intent, String message, String title, int drawableId, boolean showWhen, boolean autoCancel,
            boolean vibrate, int notificationId) {
        if (notificationId == -1)
            notificationId = nextNotificationId(context);

        // The id extra lets the opened activity know which notification launched it.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("push_notification_id", notificationId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return showNotification(context, pendingIntent, message, title, drawableId, showWhen, autoCancel, vibrate, notificationId);
    }

    public static int showIntentsNotification(Context context, Intent[] intents, String message, String title, int drawableId, boolean showWhen, boolean autoCancel,
            boolean vibrate, int notificationId) {
        // With no intents nothing is posted, and -1 tells the caller so.
        if (intents == null || intents.length == 0)
            return -1;

        if (notificationId == -1)
            notificationId = nextNotificationId(context);

        // Only the first intent carries the id. With getActivities the last intent is the activity
        // shown, and the earlier ones form its back stack.
        intents[0].putExtra("push_notification_id", notificationId);

        // A distinct request code keeps each notification's intents from overwriting earlier ones.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, notificationId, intents, PendingIntent.FLAG_UPDATE_CURRENT);

        return showNotification(context, pendingIntent, message, title, drawableId, showWhen, autoCancel, vibrate, notificationId);
    }
}
