/*
 * Keeps the camera and microphone watch running in a foreground service that shows a notification.
 * IndicatorCallbacks supplies the callbacks, which onCreate registers with the camera and audio
 * managers and onDestroy unregisters. Each start request rebuilds the notification and posts it
 * through startForeground.
 */
package com.apps.dotindicator.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;

import app.core.common.media.support.IndicatorCallbacks;
import app.core.common.media.support.NotificationContext;

import com.apps.dotindicator.HomeActivity;
import com.apps.dotindicator.R;

public final class AccessForegroundService extends Service {

    public final IndicatorCallbacks callbacks;
    public CameraManager cameraManager = null;
    public AudioManager audioManager = null;
    public CameraManager.AvailabilityCallback availabilityCallback = null;
    public AudioManager.AudioRecordingCallback audioRecordingCallback = null;

    {
        callbacks = new IndicatorCallbacks(this);
        availabilityCallback = this.callbacks.availabilityCallback;
        audioRecordingCallback = this.callbacks.audioRecordingCallback;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        callbacks.initialize();
        cameraManager = callbacks.getCameraManager();
        cameraManager.registerAvailabilityCallback(this.availabilityCallback, null);

        audioManager = callbacks.getAudioManager();
        audioManager.registerAudioRecordingCallback(this.audioRecordingCallback, null);

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Context context = this;
        NotificationContext notificationContext = new NotificationContext(context);
        // Tapping the notification opens HomeActivity; an explicit mutability flag is required
        // when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
        String title = "Access Indicator";
        String msg = "Access Indicator is running is basic mode";
        String channelId = "dotindicator.notification.primaryservice";
        boolean cancelAble = true;

        // Android 8.0 and later need a channel id, and the notification only shows if a channel
        // with that id already exists.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(notificationContext.getApplicationContext(), channelId) : new Notification.Builder(notificationContext.getApplicationContext());
        int smallIcon = R.drawable.web_hi_res_512;

        builder.setSmallIcon(smallIcon);
        if (pendingIntent != null) builder.setContentIntent(pendingIntent);

        Notification notification = builder.setContentTitle(title)
                .setContentText(msg)
                .setStyle(new Notification.BigTextStyle().bigText(msg))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(cancelAble)
                .build();

        // Repeated start requests reuse id 1, replacing the same notification rather than adding
        // another.
        startForeground(1, notification);

        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same instances taken in the initializer and registered in onCreate.
        cameraManager.unregisterAvailabilityCallback(this.availabilityCallback);
        audioManager.unregisterAudioRecordingCallback(this.audioRecordingCallback);
    }
}
