/*
 * The home screen. onCreate inflates the layout, builds the HistoryRepository, wires the mode
 * radio group to RadioModeListener and asks for overlay permission when it is missing. Every
 * onResume reloads the saved history and installs a fresh adapter. The static helpers take the
 * activity as a parameter and stop the foreground service, check whether AccessControlService is
 * enabled, or post the opening of accessibility settings.
 */
package com.apps.dotindicator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import app.history.AppHistoryModel;
import app.history.data.HistoryRepository;
import app.home.AccessibilitySettingsRunnable;
import app.home.ItemListHolder;
import app.home.OverlayPermissionClickListener;
import app.home.RadioModeListener;
import app.list.ViewHolderBinder;

import com.apps.dotindicator.services.AccessControlService;
import com.apps.dotindicator.services.AccessForegroundService;

/** The home screen: the indicator's mode and the history of logged apps. */
public final class HomeActivity extends Activity {
    public HistoryRepository historyRepository;
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Built here so that onResume, which always follows onCreate, can load from it.
        historyRepository = new HistoryRepository(this);
        ((RadioGroup) findCachedViewById(R.id.home_radio_group)).setOnCheckedChangeListener(new RadioModeListener(this));
        // The dot is drawn over other apps, which needs the user's permission.
        if (!Settings.canDrawOverlays(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("Display over other apps")
                    .setMessage("Access Indicator needs to display over other apps to show its dot.")
                    .setPositiveButton("Allow", new OverlayPermissionClickListener(this))
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up entries that were logged while the screen was away.
        refresh(historyRepository.repository.load());
    }

    public final void refresh(List<AppHistoryModel> items) {
        ((RecyclerView) findCachedViewById(R.id.home_history_list)).setAdapter(new ViewHolderBinder(new ItemListHolder(this, items)));
    }

    /**
     * Remembers each lookup. A null result is stored, but get() then returns null again, so the
     * lookup simply runs once more.
     */
    public final View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static void stopAccessService(HomeActivity activity) {
        activity.stopService(new Intent(activity, AccessForegroundService.class));
    }

    public static boolean isAccessibilityEnabled(HomeActivity activity) {
        // The setting is a colon-separated list of flattened component names, and it is null when
        // it was never written. unflattenFromString expands a short form such as
        // com.apps.dotindicator/.services.AccessControlService to the full class name, so equals()
        // matches it.
        String enabled = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName service = new ComponentName(activity, AccessControlService.class);
        if (enabled != null) {
            for (String name : enabled.split(":")) {
                if (service.equals(ComponentName.unflattenFromString(name))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void openAccessibilitySettings(HomeActivity activity) {
        // Posted to the main looper, so the runnable runs after the current callback returns
        // rather than inside it.
        new Handler(Looper.getMainLooper()).post(new AccessibilitySettingsRunnable(activity));
    }
}
