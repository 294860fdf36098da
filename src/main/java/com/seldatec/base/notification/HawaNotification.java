/*
 * Posts one notification whose title and text come from AppHawaSettings and whose tap reopens the
 * app through AppUtils.getLaunchIntent. startNotici stores the given Context in a static field and
 * then builds and posts at once, so showNotification must not run before a context is stored. Each
 * post uses NOTIFICATION_ID, so a later call replaces the shown notification instead of adding
 * another.
 */
package com.seldatec.base.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.seldatec.base.R;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.utils.AppUtils;

public class HawaNotification {
    private static final String NOTIFICATION_CHANNEL = "NOTIFICATION";
    private static Context mContext;
    private static Handler handler;
    public static final int NOTIFICATION_ID = 120;

    private static void showNotification() {
        // ic_launcher must resolve to a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap largeIcon = ((BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.ic_launcher)).getBitmap();

        String notificationTitle = AppHawaSettings.INSTANCE.getNotificationTitle();
        String notificationContent = AppHawaSettings.INSTANCE.getNotificationContent();
        // The PendingIntent uses request code 0 with FLAG_IMMUTABLE; Android 12 and later require
        // a mutability flag on every PendingIntent.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(mContext, 0, AppUtils.getLaunchIntent(true), PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL)
                .setContentTitle(notificationTitle)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(mContext, R.color.hawa_FF805C))
                .setContentText(notificationContent)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(mainPendingIntent)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true);

        NotificationManager mNotifyManager = (NotificationManager)
                mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. Creating one that already exists keeps its first
        // importance, so repeating this on every post does not change how the channel behaves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From 8.0 on, this IMPORTANCE_MIN decides how the notification is shown; the
            // builder's PRIORITY_MAX only applies below 8.0.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL, "Notification", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mNotifyManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL);
        }
        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    public static void startNotici(Context context) {
        mContext = context;
        showNotification();
    }
}
