/*
 * Opens the system Accessibility settings screen from the home activity it was given, whenever the
 * task is run.
 */
package app.home;

import android.content.Intent;

import com.apps.dotindicator.HomeActivity;

public final class AccessibilitySettingsRunnable implements Runnable {
    public AccessibilitySettingsRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
    @Override
    public final void run() {
        this.activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
    }
    public final HomeActivity activity;
}
