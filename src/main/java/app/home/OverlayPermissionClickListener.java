/*
 * Handles a dialog button press by opening the system screen where the user can let this app draw
 * over other apps.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.text.StringHelper;

import com.apps.dotindicator.HomeActivity;

public final class OverlayPermissionClickListener	implements DialogInterface.OnClickListener {
    public OverlayPermissionClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The package: URI, built from the app's own package name, points the settings screen at
        // this app. The value of which is never checked, so any button leads here.
        this.activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(StringHelper.startBuilder("package:").append(this.activity.getPackageName()).toString())));
    }
    public final HomeActivity activity;
}
