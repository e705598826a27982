/*
 * Tracks camera and microphone use in an EnumSet fed by two system callbacks, and keeps one
 * overlay dot on screen while that set is non-empty. The owner builds it with its context and
 * calls initialize() to fetch the camera, audio and window managers. The getters return those
 * managers, which availabilityCallback and audioRecordingCallback can be registered with. Each
 * callback funnels into update(), which also clears the two BaseApplication logging flags when a
 * source newly comes into use. initialize() must run before any callback fires, because update()
 * needs the window manager.
 */
package app.core.common.media.support;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.EnumSet;
import java.util.List;

import app.media.MediaSource;

import com.apps.dotindicator.BaseApplication;

/**
 * Watches the camera and the microphone, and shows a small dot over the screen while either is in
 * use. No system service is touched before initialize(), since a service has no base context while
 * its fields are initialised.
 */
public final class IndicatorCallbacks {
    public final Context context;
    /**
     * The sources in use right now; whether this set is empty alone decides whether the dot is
     * shown.
     */
    public final EnumSet<MediaSource> inUse = EnumSet.noneOf(MediaSource.class);
    private CameraManager cameraManager;
    private AudioManager audioManager;
    private WindowManager windowManager;
    private View dot;

    public final CameraManager.AvailabilityCallback availabilityCallback = new CameraManager.AvailabilityCallback() {
        @Override
        public void onCameraAvailable(String cameraId) {
            update(MediaSource.CAMERA, false);
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            update(MediaSource.CAMERA, true);
        }
    };

    public final AudioManager.AudioRecordingCallback audioRecordingCallback = new AudioManager.AudioRecordingCallback() {
        @Override
        public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
            // The list holds the active recording configurations, so an empty list means that no
            // recording is running.
            update(MediaSource.AUDIO, !configs.isEmpty());
        }
    };

    public IndicatorCallbacks(Context context) {
        this.context = context;
    }

    public void initialize() {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    private void update(MediaSource source, boolean used) {
        // Removal needs no check. For an add, EnumSet.add returns false when the source is already
        // present, so repeated in-use reports for the same source leave the flags alone.
        if (!used) {
            inUse.remove(source);
        } else if (inUse.add(source)) {
            // A use begins: the accessibility service logs the app in front on its next event.
            BaseApplication.isAppLogged = false;
            BaseApplication.isAccessLogged = false;
        }
        // The dot is built only when the set goes from empty to non-empty, and removed only when
        // it goes back. For example, the camera going busy adds the dot, the microphone starting
        // meanwhile changes nothing, and the dot goes only once both are free.
        if (!inUse.isEmpty() && dot == null) {
            dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFF2E7D32);
            dot.setBackground(shape);
            // An accessibility service context gets an accessibility overlay window. Other
            // contexts use the application overlay type from Android O on, and TYPE_PHONE on older
            // versions.
            int type = context instanceof AccessibilityService ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            // A 24 by 24 pixel window pinned to the top end corner that takes neither focus nor
            // touches, so the app underneath keeps all input.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(24, 24, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.END;
            windowManager.addView(dot, params);
        } else if (inUse.isEmpty() && dot != null) {
            windowManager.removeView(dot);
            // Cleared so that the next use builds and adds a fresh view.
            dot = null;
        }
    }
}
