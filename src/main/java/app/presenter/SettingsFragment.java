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

import v4.Logger2;

/**
 * Shows the app preferences and handles autofill clicks and toggles.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements
        Preference.e_2, Preference.d_2 {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(StyleRes.preferences);
        Preference cpref = findPreference(getString(StringRes.prefAutofillSettings));
        Preference autofillPref = findPreference(getString(StringRes.prefAutofill));
        // Either preference may be absent from the resource, so each is checked before use.
        if (cpref != null) {
            // The autofill framework starts at Android O (API 26). Only from O on is this fragment
            // passed to the settings preference.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                cpref.x0(false);
            } else {
                cpref.r0(this);
            }
        }
        if (autofillPref != null) {
            autofillPref.q0(this);
        }
    }

    @Override
    public void H0(Bundle savedInstanceState) {
        super.H0(savedInstanceState);
        Q1(true);
        getActivity().setTitle(
                Html.fromHtml("<font color='#ffffff'>"
                        + getActivity().getResources().getString(
                        StringRes.settingsTitle) + "</font>"));
        AnalyticsLogger.logScreen(this.getClass());
    }

    @Override
    public void Z0(Menu menu) {
        // Menu items are hidden before the superclass handles the menu.
        BaseMenuFragment.hideMenuItems(this, menu);
        super.Z0(menu);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The click is always consumed.
        GalvedexApp.requestAutofill(getActivity());
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.o().equals(getString(StringRes.prefAutofill))) {
            try {
                // A value that is not a Boolean throws here. The error is logged, and the change
                // is still accepted because true is returned.
                boolean enabled = (Boolean)newValue;
                GalvedexApp.session.setAutofillEnabled(enabled);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        return true;
    }
}
