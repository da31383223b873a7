/*
 * Runs as a started foreground service whose only work is to hold one ongoing, low-importance
 * notification. onStartCommand builds that notification and promotes the service, and onDestroy
 * removes both again. Tapping the notice reopens MainActivity, and no client can bind.
 */
package com.melvovia.douxia.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.main.activity.MainActivity;

/**
 * Keeps the app in the foreground while it runs in the background, with an ongoing notice that
 * opens the main screen. MainActivity starts it once the IM login is up and the
 * "hk_back_runinng_notice" setting is on.
 */
public class KeepService extends Service {

    private static final String CHANNEL_ID = "keep_service";
    /**
     * startForeground needs a non-zero id. Every start reuses 1001, so the notice is replaced
     * rather than shown twice.
     */
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start, including the restart with a null intent that START_STICKY
        // asks for, so the intent is never read.
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_STICKY;
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel whose id already exists leaves
        // the user's settings for it as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(this, MainActivity.class);
        // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later require FLAG_IMMUTABLE (or mutable) on a PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes an earlier intent that used request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.keep_service_running))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
