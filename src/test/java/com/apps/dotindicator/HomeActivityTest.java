/*
 * Robolectric tests of HomeActivity that start the real activity and drive the mode radio buttons,
 * the overlay dialog and the history list. They read what was started, stopped or toasted from the
 * shadow application. The accessibility setting is written straight into Settings.Secure before
 * each start, because the mode choice depends on it. Started and stopped intents queue up in the
 * shadow application across starts within one test, so each assertion consumes its own intent.
 */
package com.apps.dotindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import app.history.AppHistoryModel;
import app.history.data.HistoryRepository;
import app.ui.binding.HistoryItemBinding;

import com.apps.dotindicator.services.AccessForegroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String HINT = "Enable/Disable Access Indicator from Accessibility settings";
    private Application application;
    private ShadowApplication shadowApplication;

    @Before
    public void allowOverlays() {
        application = RuntimeEnvironment.getApplication();
        shadowApplication = shadowOf(application);
        // Overlay permission is granted by default so no permission dialog appears; the dialog
        // test revokes it.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private HomeActivity start() {
        // setup() runs create, start and resume, so onResume has already loaded the history.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void setAccessibility(boolean enabled) {
        // AccessControlService is listed second, so the check must split the list rather than read
        // only its first entry. The empty string enables no service.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                enabled ? "com.example.reader/.Reader:com.apps.dotindicator/.services.AccessControlService" : "");
    }

    private RadioButton click(HomeActivity activity, int id) {
        RadioButton button = activity.findViewById(id);
        button.performClick();
        // Runs the work posted to the main looper, such as the runnable that opens accessibility
        // settings.
        shadowOf(Looper.getMainLooper()).idle();
        return button;
    }

    private void assertSentToAccessibilitySettings() {
        assertEquals(HINT, ShadowToast.getTextOfLatestToast());
        Intent intent;
        // Other activities may have been started earlier, so intents are drained until the
        // accessibility settings one appears. Reaching null means those settings were never
        // opened.
        do {
            intent = shadowApplication.getNextStartedActivity();
        } while (intent != null && !Settings.ACTION_ACCESSIBILITY_SETTINGS.equals(intent.getAction()));
        assertTrue("accessibility settings opened", intent != null);
    }

    private RecyclerView list(HomeActivity activity) {
        RecyclerView list = activity.findViewById(R.id.home_history_list);
        // Without a measure and layout pass, RecyclerView creates no child rows and
        // getChildCount() stays zero.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private HistoryItemBinding row(RecyclerView list, int index) {
        // Each row's binding is read from the tag that data binding keeps on the row's root.
        return (HistoryItemBinding) list.getChildAt(index).getTag(R.id.dataBinding);
    }

    @Test
    public void startsWithThreeModesAndTheHistoryList() {
        HomeActivity activity = start();
        assertEquals("Off", ((TextView) activity.findViewById(R.id.home_radio_btn_off)).getText().toString());
        assertEquals("Basic", ((TextView) activity.findViewById(R.id.home_radio_btn_basic)).getText().toString());
        assertEquals("Advanced", ((TextView) activity.findViewById(R.id.home_radio_btn_adv)).getText().toString());
        // No history was saved, so the list is empty. With overlays allowed, no dialog was shown.
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void asksForOverlayPermissionWhenItIsMissing() {
        ShadowSettings.setCanDrawOverlays(false);
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Pressing Allow must send the user to the overlay permission screen for this package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowApplication.getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", intent.getAction());
        assertEquals("package:com.apps.dotindicator", intent.getDataString());
    }

    @Test
    public void basicStartsTheForegroundServiceOnlyWhileAccessibilityIsOff() {
        // With accessibility off, Basic stays checked and starts the foreground service. With it
        // on, the choice is refused, nothing starts, and the user is sent to accessibility
        // settings with the hint.
        setAccessibility(false);
        HomeActivity activity = start();
        assertTrue(click(activity, R.id.home_radio_btn_basic).isChecked());
        assertEquals(AccessForegroundService.class.getName(), shadowApplication.getNextStartedService().getComponent().getClassName());

        setAccessibility(true);
        activity = start();
        assertFalse(click(activity, R.id.home_radio_btn_basic).isChecked());
        assertNull(shadowApplication.getNextStartedService());
        assertSentToAccessibilitySettings();
    }

    @Test
    public void advancedStopsTheForegroundServiceAndNeedsAccessibility() {
        // Advanced works the other way round: it is kept only while accessibility is on, it stops
        // the foreground service, and it shows no toast.
        setAccessibility(true);
        HomeActivity activity = start();
        assertTrue(click(activity, R.id.home_radio_btn_adv).isChecked());
        assertEquals(AccessForegroundService.class.getName(), shadowApplication.getNextStoppedService().getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());

        setAccessibility(false);
        activity = start();
        assertFalse(click(activity, R.id.home_radio_btn_adv).isChecked());
        assertSentToAccessibilitySettings();
    }

    @Test
    public void offStopsTheForegroundServiceAndUnchecksBasic() {
        setAccessibility(false);
        HomeActivity activity = start();
        RadioButton basic = click(activity, R.id.home_radio_btn_basic);
        // Accessibility is turned on before Off is chosen. Off then also sends the user to
        // accessibility settings, besides unchecking Basic and stopping the service that Basic
        // started.
        setAccessibility(true);
        click(activity, R.id.home_radio_btn_off);
        assertFalse(basic.isChecked());
        assertEquals(AccessForegroundService.class.getName(), shadowApplication.getNextStoppedService().getComponent().getClassName());
        assertSentToAccessibilitySettings();
    }

    @Test
    public void listsTheSavedHistoryAndRemovesAnEntry() {
        // Saved before start(), so the first onResume lists both entries.
        new HistoryRepository(application).repository.save(Arrays.asList(
                new AppHistoryModel("Camera", "01-December-2026 09:00:00 AM", 1L),
                new AppHistoryModel("Recorder", "02-December-2026 10:30:00 PM", 2L)));
        HomeActivity activity = start();
        RecyclerView list = list(activity);
        assertEquals(2, list.getChildCount());
        HistoryItemBinding second = row(list, 1);
        assertEquals("Recorder", second.title.getText().toString());
        assertEquals("02-December-2026 10:30:00 PM", second.time.getText().toString());

        // Clicking the image in a row removes its entry. The list is laid out again to show the
        // change, and the saved history shrinks to one entry.
        second.image.performClick();
        list = list(activity);
        assertEquals(1, list.getChildCount());
        assertEquals("Camera", row(list, 0).title.getText().toString());
        assertEquals(1, new HistoryRepository(application).repository.load().size());
    }
}
