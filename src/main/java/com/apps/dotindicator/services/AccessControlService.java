/*
 * Records which app is in the foreground and watches camera and microphone use from inside an
 * accessibility service. Each event's package name is tracked in shared BaseApplication fields.
 * While the shared logging flags allow it, the app's label and a timestamp are appended to the
 * list kept by HistoryStore. Camera availability and audio recording callbacks from
 * IndicatorCallbacks are registered when the service connects and unregistered on interrupt or
 * destroy.
 */
package com.apps.dotindicator.services;

import android.accessibilityservice.AccessibilityService;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import app.history.AppHistoryModel;
import app.core.common.media.support.IndicatorCallbacks;
import app.core.common.media.support.HistoryStore;

import com.apps.dotindicator.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * An [AccessibilityService] that respond to [AccessibilityEvent]s.
 */
public final class AccessControlService extends AccessibilityService {

    public final String ownPackageName = "com.apps.dotindicator";
    public final IndicatorCallbacks callbacks;
    public CameraManager cameraManager = null;
    public AudioManager audioManager = null;
    public CameraManager.AvailabilityCallback availabilityCallback = null;
    public AudioManager.AudioRecordingCallback audioRecordingCallback = null;
    public final HistoryStore historyStore;

    {
        // The callback objects are taken once here, so the instances registered in
        // onServiceConnected are the same ones onInterrupt and onDestroy unregister.
        callbacks = new IndicatorCallbacks(this);
        availabilityCallback = this.callbacks.availabilityCallback;
        audioRecordingCallback = this.callbacks.audioRecordingCallback;
        historyStore = new HistoryStore(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

        CharSequence pkgName;
        // Events without a package name are ignored and leave the shared state untouched.
        if ((pkgName = accessibilityEvent.getPackageName()) != null) {
            Log.d("pkd_name", String.valueOf(pkgName));
            if (pkgName.equals(ownPackageName)) {
                // Events from this app keep the last foreign package as the one to log; if that
                // field was cleared to an empty string after an earlier write, the lookup below
                // fails and the entry is logged as Unknown.
                pkgName = BaseApplication.currentPackageName;
            } else {
                BaseApplication.currentPackageName = pkgName.toString();
                pkgName = BaseApplication.currentPackageName;
            }
            // An entry is written only when at least one flag is false; both are set true first,
            // so later events add nothing until something clears them.
            if (!BaseApplication.isAppLogged || !BaseApplication.isAccessLogged) {
                BaseApplication.isAppLogged = true;
                BaseApplication.isAccessLogged = true;
                String applicationName = "Unknown";
                final PackageManager packageManager = getApplicationContext().getPackageManager();

                try {
                    // Any lookup failure, such as a removed package or an empty name, falls to the
                    // catch and keeps the default label.
                    final ApplicationInfo appinfo = packageManager.getApplicationInfo(pkgName.toString(), PackageManager.GET_META_DATA);
                    applicationName = packageManager.getApplicationLabel(appinfo).toString();
                } catch (Exception ignored) {
                    // keep "Unknown" when the package can't be resolved
                }
                BaseApplication.currentAppName = applicationName;

                if (BaseApplication.currentAppName.length() > 0) {
                    String appName = BaseApplication.currentAppName;

                    // Gives day, full month name, year and a 12-hour time with AM/PM marker in the
                    // device locale; epoch milliseconds are stored alongside.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy hh:mm:ss aa", Locale.getDefault());
                    String timeDate = simpleDateFormat.format(new Date());
                    AppHistoryModel model = new AppHistoryModel(appName, timeDate, System.currentTimeMillis());


                    // Both shared fields are reset so the next foreign event starts fresh.
                    BaseApplication.currentAppName = "";
                    BaseApplication.currentPackageName = "";

                    // The whole list is read, the new entry appended, and the full list written
                    // back.
                    List<AppHistoryModel> appList = historyStore.loadHistory();

                    appList.add(model);
                    historyStore.saveHistory(appList);


                }
            }
        }
    }


    @Override
    public void onServiceConnected() {
        callbacks.initialize();
        cameraManager = callbacks.getCameraManager();
        audioManager = callbacks.getAudioManager();
        // For the camera, a null handler means callbacks run on the calling thread's looper.
        cameraManager.registerAvailabilityCallback(this.availabilityCallback, null);
        audioManager.registerAudioRecordingCallback(this.audioRecordingCallback, null);
    }


    @Override
    public void onInterrupt() {
        // Removes the exact instances registered in onServiceConnected, whose managers are set
        // only there.
        cameraManager.unregisterAvailabilityCallback(this.availabilityCallback);
        audioManager.unregisterAudioRecordingCallback(this.audioRecordingCallback);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same teardown as onInterrupt, after the base service's own cleanup.
        cameraManager.unregisterAvailabilityCallback(this.availabilityCallback);
        audioManager.unregisterAudioRecordingCallback(this.audioRecordingCallback);
    }
}
