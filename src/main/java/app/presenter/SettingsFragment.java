/*
 * Builds the settings screen from a preferences resource and reacts to two entries. Clicking the
 * autofill-settings entry asks the app to request autofill, and toggling the autofill switch
 * stores the value in the session. The autofill-settings entry is hidden below Android 8.0, where
 * the platform has no autofill framework. The shared options-menu items are hidden through
 * BaseMenuFragment.
 */
package app.presenter;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.common.StringRes;
import app.common.StyleRes;

import eus.ctb.barikapp.GalvedexApp;

import o3.AnalyticsLogger;

import v4.Logger;

public class SettingsFragment extends PreferenceFragmentCompat implements
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(StyleRes.preferences);
        Preference cpref = findPreference(getString(StringRes.prefAutofillSettings));
        Preference autofillPref = findPreference(getString(StringRes.prefAutofill));
        // Either preference may be absent from the resource, so each is checked for null before
        // use.
        if (cpref != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                cpref.setVisible(false);
            } else {
                cpref.setOnPreferenceClickListener(this);
            }
        }
        if (autofillPref != null) {
            autofillPref.setOnPreferenceChangeListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().setTitle(
                Html.fromHtml("<font color='#ffffff'>"
                        + getActivity().getResources().getString(
                        StringRes.settingsTitle) + "</font>"));
        AnalyticsLogger.logScreen(this.getClass());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The shared items are hidden before the superclass prepares the menu.
        BaseMenuFragment.hideMenuItems(this, menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        GalvedexApp.requestAutofill(getActivity());
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.getKey().equals(getString(StringRes.prefAutofill))) {
            try {
                // A non-Boolean value makes the cast fail; the error is logged and the change is
                // still accepted.
                boolean enabled = (Boolean)newValue;
                GalvedexApp.session.setAutofillEnabled(enabled);
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        // Returning true lets the preference store the new value.
        return true;
    }
}
