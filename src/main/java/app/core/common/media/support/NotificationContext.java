/*
 * Wraps a context and, on Android O and later, registers the foreground notification channel as
 * soon as it is constructed, so that notifications built from it can name that channel.
 */
package app.core.common.media.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/** A context for the foreground notification, whose channel it makes sure exists. */
public final class NotificationContext extends ContextWrapper {
    public NotificationContext(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps that existing channel.
            NotificationChannel channel = new NotificationChannel("dotindicator.notification.primaryservice", "Access Indicator", NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }
}
