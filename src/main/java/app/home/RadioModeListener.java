/*
 * Reacts to the home screen's mode radio group, with advanced, basic and off buttons. Advanced
 * mode needs the accessibility service turned on, and basic mode needs it turned off. When the
 * chosen mode conflicts with the current accessibility state, the button is unchecked, a toast
 * explains why, and the shared call after the switch opens Accessibility settings.
 */
package app.home;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.apps.dotindicator.HomeActivity;
import com.apps.dotindicator.R;
import com.apps.dotindicator.services.AccessForegroundService;

public final class RadioModeListener implements RadioGroup.OnCheckedChangeListener{
    public RadioModeListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(RadioGroup group, int btnId) {
        RadioButton btn = group.findViewById(btnId);
        switch (btnId) {
            case R.id.home_radio_btn_adv:
                // Advanced always stops the foreground service first, whatever the accessibility
                // state turns out to be.
                HomeActivity.stopAccessService(this.activity);
                if (!HomeActivity.isAccessibilityEnabled(this.activity)) {
                    ToastHelper.show("Enable/Disable Access Indicator from Accessibility settings", this.activity);
                    // Accessibility is off, so advanced cannot take effect. Breaking out leads to
                    // the settings screen, where the user can turn it on.
                    btn.setChecked(false);
                    break;
                } else {
                    btn.setChecked(true);
                    return;
                }
            case R.id.home_radio_btn_basic:
                // Basic conflicts with an enabled accessibility service, so it is refused in the
                // same way.
                if (HomeActivity.isAccessibilityEnabled(this.activity)) {
                    ToastHelper.show("Enable/Disable Access Indicator from Accessibility settings", this.activity);
                    btn.setChecked(false);
                    break;
                } else {
                    btn.setChecked(true);
                    // This is the only branch that starts the foreground service.
                    ContextCompat.startForegroundService(activity, new Intent(activity, AccessForegroundService.class));
                    return;
                }
            case R.id.home_radio_btn_off:
                HomeActivity.stopAccessService(this.activity);
                // Basic is unchecked explicitly through the activity's cached view lookup.
                RadioButton basicBtn = (RadioButton) this.activity.findCachedViewById(R.id.home_radio_btn_basic);
                basicBtn.setChecked(false);
                // If accessibility is still on, turning it off has to happen in settings, so the
                // code breaks out to open them.
                if (HomeActivity.isAccessibilityEnabled(this.activity)) {
                    ToastHelper.show("Enable/Disable Access Indicator from Accessibility settings", this.activity);
                    break;
                }
                return;
            default:
                return;
        }
        // Reached when the selected mode conflicts with the accessibility state.
        HomeActivity.openAccessibilitySettings(this.activity);
    }
    public final HomeActivity activity;
}
