/*
 * Robolectric tests of basic mode's AccessForegroundService and advanced mode's
 * AccessControlService. Camera use is simulated by removing camera 0 from the shadow camera
 * manager, and microphone use by setting active recording configurations. dots() reads the overlay
 * windows, and the saved history is read back through HistoryStore. Setup resets the static
 * BaseApplication flags, which outlive a single test, and restores camera 0, so every test starts
 * with both sources idle.
 */
package com.apps.dotindicator.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.common.media.support.HistoryStore;
import app.history.AppHistoryModel;

import com.apps.dotindicator.BaseApplication;
import com.apps.dotindicator.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private Context application;
    private CameraManager cameraManager;
    private AudioManager audioManager;

    @Before
    public void nothingWaitsToBeLogged() {
        BaseApplication.isAppLogged = true;
        BaseApplication.isAccessLogged = true;
        BaseApplication.currentPackageName = "";
        application = RuntimeEnvironment.getApplication();
        cameraManager = (CameraManager) application.getSystemService(Context.CAMERA_SERVICE);
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // Adding camera 0 makes it exist and report itself available.
        camera(false);
    }

    private void camera(boolean inUse) {
        if (inUse) {
            // A removed camera is reported unavailable to registered callbacks, and the indicator
            // treats that as the camera being in use.
            shadowOf(cameraManager).removeCamera("0");
        } else {
            shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        }
    }

    private void microphone(boolean inUse) {
        // The final true makes the shadow notify recording callbacks. One microphone configuration
        // means a recording is running; an empty list means none is.
        shadowOf(audioManager).setActiveRecordingConfigurations(inUse
                ? Collections.singletonList(shadowOf(audioManager).createActiveRecordingConfiguration(1, MediaRecorder.AudioSource.MIC, "com.example.recorder"))
                : Collections.emptyList(), true);
    }

    /** The types of the overlay windows shown, as the dot is the only one. */
    private List<Integer> dots() {
        ShadowWindowManagerImpl windows = Shadow.extract(application.getSystemService(Context.WINDOW_SERVICE));
        List<Integer> types = new ArrayList<>();
        for (View view : windows.getViews()) {
            int type = ((WindowManager.LayoutParams) view.getLayoutParams()).type;
            // Only overlay window types are counted, so other windows cannot pass for the dot.
            if (type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY || type == WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY) {
                types.add(type);
            }
        }
        return types;
    }

    private void event(AccessControlService service, String packageName) {
        // A window state change carrying a package name, as the service receives when an app comes
        // to the front.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        service.onAccessibilityEvent(event);
    }

    @Test
    public void basicModeRunsInTheForegroundAndWatchesUntilDestroyed() {
        // Creating and starting the service puts it in the foreground. Its notification uses the
        // channel that NotificationContext registers and opens HomeActivity when tapped.
        AccessForegroundService service = Robolectric.buildService(AccessForegroundService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Access Indicator", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Access Indicator is running is basic mode", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("dotindicator.notification.primaryservice", notification.getChannelId());
        assertTrue(application.getSystemService(NotificationManager.class).getNotificationChannel("dotindicator.notification.primaryservice") != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // After onDestroy, new camera and microphone use shows no dot, so the service has stopped
        // watching.
        service.onDestroy();
        camera(true);
        microphone(true);
        assertEquals(Collections.emptyList(), dots());
    }

    @Test
    public void dotShowsWhileTheCameraOrTheMicrophoneIsInUse() {
        // Creating the service without a start command is enough for it to begin watching.
        Robolectric.buildService(AccessForegroundService.class).create();
        camera(true);
        // This service is not an accessibility service, so the dot uses the application overlay
        // type.
        assertEquals(Collections.singletonList(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY), dots());
        microphone(true);
        camera(false);
        // The microphone keeps the dot up after the camera is freed; the dot goes only when both
        // are idle.
        assertEquals(1, dots().size());
        microphone(false);
        assertEquals(Collections.emptyList(), dots());
    }

    @Test
    public void advancedModeLogsTheAppInFrontWhenAUseBegins() {
        // An installed package with a label lets the service name the app; a package that is not
        // installed is logged as Unknown.
        PackageInfo camera = new PackageInfo();
        camera.packageName = "com.example.camera";
        camera.applicationInfo = new ApplicationInfo();
        camera.applicationInfo.packageName = camera.packageName;
        camera.applicationInfo.nonLocalizedLabel = "Camera App";
        shadowOf(application.getPackageManager()).installPackage(camera);
        AccessControlService service = Robolectric.buildService(AccessControlService.class).create().get();
        service.onServiceConnected();

        event(service, "com.example.camera");
        // Nothing is in use yet, so the flags are still set and this event logs nothing.
        assertEquals(0, new HistoryStore(application).loadHistory().size());

        camera(true);
        // Camera use clears the flags, and in an accessibility service the dot is an accessibility
        // overlay.
        assertEquals(Collections.singletonList(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY), dots());
        // The app's own package is not logged, so the camera app's event that follows is the one
        // logged, as Camera App.
        event(service, "com.apps.dotindicator");
        event(service, "com.example.camera");
        // Freeing the camera empties the set, so the microphone starting counts as a new use and
        // clears the flags again for the unknown package.
        camera(false);
        microphone(true);
        event(service, "com.example.unknown");

        List<AppHistoryModel> history = new HistoryStore(application).loadHistory();
        assertEquals(2, history.size());
        assertEquals("Camera App", history.get(0).name);
        assertEquals("Unknown", history.get(1).name);
        // Entries are kept oldest first, so the second timestamp is never earlier than the first.
        assertTrue(history.get(1).timeStamp >= history.get(0).timeStamp);

        microphone(false);
        // As in basic mode, camera use after onDestroy shows no dot.
        service.onDestroy();
        camera(true);
        assertEquals(Collections.emptyList(), dots());
    }
}
