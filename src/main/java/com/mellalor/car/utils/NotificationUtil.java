/*
 * Builds a notification that cannot be swiped away, showing the app icon and name and opening
 * MainActivity when tapped. On Android 8 and later a notification needs an existing channel, so
 * every build registers the low-importance channel first, and registering an id that already
 * exists does not create a second one.
 */
package com.mellalor.car.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.mellalor.car.R;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.base.AppApplication;

/**
 * Builds the ongoing notification shown while the location runs in the background.
 */
public class NotificationUtil {
    /**
     * The channel and the builder use this same id, so the two must stay equal.
     */
    private static final String CHANNEL_ID = "location";

    /**
     * Tapping it opens MainActivity. From Android 8 on it goes through a low-importance channel,
     * made on first use.
     */
    public Notification buildNotification() {
        Context context = AppApplication.getContext();
        // Below Android 8 there are no channels, and NotificationCompat ignores the id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "后台定位",
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Request code 0 and an equal intent mean each build gets the same PendingIntent.
        // FLAG_IMMUTABLE gives the mutability flag that newer Android versions demand.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在后台定位")
                .setContentIntent(intent)
                .setOngoing(true)
                .build();
    }
}
