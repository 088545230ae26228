/*
 * Runs the app in Robolectric against a local CardServer, then opens drawer sections of
 * ActivityMain through an intent extra and works on the fragment in its content frame. Before each
 * test, both server addresses are pointed at the same port through system properties and the
 * application's onCreate runs again. The splash screen is then left to run until it starts its
 * next activity. The language tests check which activity the spinner starts and what GalvedexApp
 * reports afterwards. The settings test checks that the switches persist in the default shared
 * preferences and change what the card-reading screen shows.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.preference.SwitchPreferenceCompat;

import app.common.IdRes;
import app.common.StringRes;
import cardserver.CardServer;
import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.ActivityMain;
import eus.ctb.barikapp.activities.ActivitySplash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The language screen and the settings screen of the main screen's drawer, against the card-server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndSettingsTest {

    /**
     * One server per test: started in startTheApp and closed in stopServer.
     */
    private CardServer server;

    /** Starts the app from its launcher, so that the configuration is downloaded as the user would see it. */
    @Before
    public void startTheApp() throws Exception {
        // The server is created with 0 and getPort is read back, so both properties carry
        // whichever port the server reports.
        server = new CardServer(0).start();
        System.setProperty("cardServer.address", "127.0.0.1:" + server.getPort());
        System.setProperty("onlineProbe.address", "127.0.0.1:" + server.getPort());
        // Runs after the properties are set; swapping the order would let onCreate run before the
        // addresses point at the local server.
        RuntimeEnvironment.getApplication().onCreate();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        // The returned intent is dropped; the call only waits until the splash has started its
        // next activity, or until the wait runs out.
        nextScreen();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Polls up to 600 times, each time idling the main looper and then sleeping 50 ms, so it waits
     * at most about 30 seconds (600 × 50 ms). It returns the first started activity's intent, or
     * null if none came; the sleep lets work off the main thread progress between idles.
     */
    private static Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity takes the intent off Robolectric's list, so a later call sees
            // only activities started after this one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Runs the activity through its full Robolectric setup with the given section id as the
     * nav-item extra, then idles the looper so posted work settles before the fragment is read.
     */
    private static ActivityMain openSection(int section) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(StringRes.extraNavItem), section);
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The notification permission the main screen asks for is not the screen under test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    /**
     * Returns whatever sits in the content frame; callers cast or query it on the assumption that
     * the requested section put its fragment there.
     */
    private static Fragment content(ActivityMain activity) {
        return activity.getSupportFragmentManager().findFragmentById(IdRes.contentFrame);
    }

    @Test
    public void choosingAnotherLanguageReloadsTheConfigurationInItAndTheMainScreenShowsItsTexts() throws Exception {
        Spinner spinner = content(openSection(IdRes.navLanguage)).getView().findViewById(IdRes.languageSpinner);
        // Position 0 of the spinner holds this saved language, as the next test relies on, and
        // position 1 is expected to hold eu_ES.
        assertEquals("es_ES", GalvedexApp.getLanguage());

        spinner.setSelection(1);
        // The language change restarts ActivityMain, so the test checks the restart intent and
        // then builds a fresh main screen to read its texts.
        Intent restart = nextScreen();

        assertEquals(ActivityMain.class.getName(), restart.getComponent().getClassName());
        assertEquals("eu_ES", GalvedexApp.getLanguage());
        ActivityMain main = openSection(IdRes.navHome);
        // Two things are checked in the new language: the home section's activity title and a
        // string resource read through the activity.
        assertEquals("Irakurri zure txartela", main.getTitle().toString());
        assertEquals("Ezarpenak", main.getString(StringRes.settingsTitle));
    }

    @Test
    public void pickingTheSavedLanguageAgainKeepsItWithoutAReload() throws Exception {
        Spinner spinner = content(openSection(IdRes.navLanguage)).getView().findViewById(IdRes.languageSpinner);

        // The listener is called directly instead of using setSelection, because the spinner
        // already shows position 0 and setSelection to the same position would not fire it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        ShadowLooper.idleMainLooper();

        // No activity start means no reload, so the language and the card-reading title in
        // GalvedexApp.uiConfig remain those loaded at start-up.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("es_ES", GalvedexApp.getLanguage());
        assertEquals("Lee tu tarjeta", GalvedexApp.uiConfig.getCardReadingConfig().getTitleText());
    }

    @Test
    public void eachSettingIsKeptAndReachesTheScreensThatReadIt() throws Exception {
        // The settings section's fragment must be a SettingsFragment; both switches are looked up
        // by preference keys taken from string resources.
        SettingsFragment settings = (SettingsFragment) content(openSection(IdRes.navSettings));
        SwitchPreferenceCompat autofill = settings.findPreference(settings.getString(StringRes.prefAutofill));
        SwitchPreferenceCompat noAnimations = settings.findPreference(settings.getString(StringRes.prefDisableAnimations));

        // A single click on each switch must turn it on, which assumes both start off in a fresh
        // run.
        autofill.performClick();
        noAnimations.performClick();

        // The value is read straight from the default shared preferences, and a new ActivityMain
        // then rebuilds the settings, so both checks see the stored state rather than the first
        // fragment's switches.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getBoolean(settings.getString(StringRes.prefAutofill), false));
        SettingsFragment again = (SettingsFragment) content(openSection(IdRes.navSettings));
        assertTrue(((SwitchPreferenceCompat) again.findPreference(again.getString(StringRes.prefAutofill))).isChecked());
        assertTrue(((SwitchPreferenceCompat) again.findPreference(again.getString(StringRes.prefDisableAnimations))).isChecked());
        // The card-reading screen then shows the still image of the configuration instead of the animation.
        View reading = content(openSection(IdRes.navHome)).getView();
        ImageView tapImage = reading.findViewById(IdRes.tap_card_image);
        assertEquals(View.VISIBLE, tapImage.getVisibility());
        assertNotNull(tapImage.getDrawable());
    }
}
