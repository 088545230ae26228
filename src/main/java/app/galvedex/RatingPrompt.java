/*
 * Decides when to ask the user to rate the app, based on success and failure counters kept in the
 * default SharedPreferences. The constructor loads the counters and the rated flag, and
 * loadThresholds must run before shouldShowRating. Each change method updates a counter in memory,
 * persists it and restores the old value if that throws. Once rated, counters stop changing;
 * reaching a failure limit, or choosing rate later, resets all five activity counters.
 */
package app.galvedex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import app.proto.RatingSettings;

public class RatingPrompt {
    /**
     * Success counters, loaded in the constructor and persisted on every change.
     */
    private int purseRechargeCount;
    private int travelPassCount;
    private int consultaCount;

    /**
     * Failure counters; reaching the matching limit blocks the prompt and triggers a reset of all
     * counters.
     */
    private int readCardFailures;
    private int writeCardFailures;

    /**
     * Persisted on each rate-later choice, but not read by shouldShowRating.
     */
    private int rateLaterCount;

    /**
     * Thresholds and limits stay 0 until loadThresholds runs; with 0, every >= comparison against
     * a non-negative count passes.
     */
    private int purseRechargeThreshold;
    private int travelPassThreshold;
    private int consultaThreshold;
    private int totalThreshold;

    private int readCardFailureLimit;
    private int writeCardFailureLimit;

    private int extraThresholdOne;
    private int extraThresholdTwo;

    /**
     * Purse and travel pass counting use disable flags, while consulta uses an enable flag, so
     * false turns consulta counting off.
     */
    private boolean purseRechargeDisabled;
    private boolean travelPassDisabled;
    private boolean consultaEnabled;

    private boolean rated = false;
    /**
     * Set only by disableRating and never persisted, so it lasts for this instance alone.
     */
    private boolean suppressed = false;

    private boolean thresholdsLoaded = false;

    private User user;

    /**
     * Missing keys give 0 for counters and false for rated, so a first run starts from zero.
     */
    public RatingPrompt(Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        purseRechargeCount = loadInt(c, PrefKey.PurseRechargementSuccessCount, 0, prefs);
        travelPassCount = loadInt(c, PrefKey.TravelPassBuySuccessCount, 0, prefs);
        consultaCount = loadInt(c, PrefKey.ConsultaSuccessCount, 0, prefs);

        readCardFailures = loadInt(c, PrefKey.ReadCardFailureCount, 0, prefs);
        writeCardFailures = loadInt(c, PrefKey.WriteCardFailureCount, 0, prefs);

        rateLaterCount = loadInt(c, PrefKey.RateLaterCount, 0, prefs);

        rated = loadBoolean(c, PrefKey.Rated);

    }

    /**
     * Returns the new value without storing it; parameter matters only for SetCount, and callers
     * pass -1 otherwise. IncreaseOneCount on 4 gives 5, RestartCount gives 0, and DecreaseOneCount
     * on 0 gives -1, since there is no lower bound.
     */
    private int applyAction(CounterAction action, int value, int parameter) {

        switch (action) {

            case DecreaseOneCount:
                return value - 1;

            case IncreaseOneCount:
                return value + 1;

            case SetCount:
                return parameter;

            case RestartCount:
                return 0;

        }

        return value;
    }

    /**
     * Only purse and travel pass successes are summed, not consulta: with 2 and 3 the total is 5,
     * compared against totalThreshold.
     */
    private int totalSuccessCount() {
        return purseRechargeCount + travelPassCount;
    }

    private boolean loadBoolean(Context ctx, PrefKey key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getBoolean(key.getKey(), false);
    }

    /**
     * When prefs is null, the default preferences for ctx are fetched here.
     */
    private int loadInt(Context ctx, PrefKey key, int valIfNotPresent, SharedPreferences prefs) {

        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        return prefs.getInt(key.getKey(), valIfNotPresent);

    }

    /**
     * Resets five counters but not rateLaterCount or rated. Each reset goes through its change
     * method, so a counter whose guard returns early (rated, suppressed, a disable flag, or a zero
     * count with a zero limit) keeps its value.
     */
    private void resetAllCounters(Context c) {
        changePurseRechargeCount(c, CounterAction.RestartCount, -1);
        changeTravelPassCount(c, CounterAction.RestartCount, -1);
        changeConsultaCount(c, CounterAction.RestartCount, -1);
        changeReadCardFailures(c, CounterAction.RestartCount, -1);
        changeWriteCardFailures(c, CounterAction.RestartCount, -1);
    }

    private void saveBoolean(Context ctx, PrefKey key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        prefs.edit().putBoolean(key.getKey(), value).apply();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * disk write errors never reach the catch blocks of the callers.
     */
    private void saveInt(Context ctx, PrefKey key, int value, SharedPreferences prefs) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        prefs.edit().putInt(key.getKey(), value).apply();
    }

    /**
     * The field is set before saving and any exception is ignored, so in memory the flag holds
     * even if persisting failed.
     */
    private void setRated(Context c, boolean value) {
        try {
            rated = value;
            saveBoolean(c, PrefKey.Rated, value);
        } catch (Exception e) {
        }
    }

    /**
     * Affects this instance only and persists nothing; a later loadThresholds restores the three
     * flags from settings but leaves suppressed set.
     */
    public void disableRating() {
        travelPassDisabled = true;
        purseRechargeDisabled = true;
        consultaEnabled = false;
        suppressed = true;
    }

    public void markRated(Context ctx) {
        setRated(ctx, true);
    }

    /**
     * Overwrites every threshold and flag, including the flags disableRating may have set.
     */
    public void loadThresholds(RatingSettings data) {
        purseRechargeThreshold = data.getThresholds().getPurseRechargeThreshold();
        travelPassThreshold = data.getThresholds().getTravelPassThreshold();
        consultaThreshold = data.getThresholds().getConsultaThreshold();
        totalThreshold = data.getThresholds().getTotalThreshold();

        readCardFailureLimit = data.getThresholds().getReadCardFailureLimit();
        writeCardFailureLimit = data.getThresholds().getWriteCardFailureLimit();

        extraThresholdOne = data.getThresholds().getExtraThresholdOne();
        extraThresholdTwo = data.getThresholds().getExtraThresholdTwo();

        purseRechargeDisabled = data.getThresholds().getPurseRechargeDisabled();
        travelPassDisabled = data.getThresholds().getTravelPassDisabled();
        consultaEnabled = data.getThresholds().getConsultaEnabled();

        thresholdsLoaded = true;
    }

    public boolean isTravelPassDisabled() {
        return travelPassDisabled;
    }


    public boolean isConsultaEnabled() {
        return consultaEnabled;
    }

    public boolean isPurseRechargeDisabled() {
        return purseRechargeDisabled;
    }

    /**
     * Checks run in order: rated or suppressed returns false, then a reached failure limit returns
     * false, then any single success threshold or the combined total returns true. Example:
     * failure limits 3 and 3 with failures 1 and 0, purse 2 and travel 4 with thresholds 5 and 5,
     * totalThreshold 6: the total of 6 reaches 6, so the result is true; with 3 read failures it
     * would be false.
     */
    public boolean shouldShowRating() {
        if (!thresholdsLoaded)
            throw new IllegalStateException("Thresholds has not been initialized");

        if (rated || suppressed)
            return false;

        // A limit of 0 is reached by any non-negative count, so the prompt is blocked.
        if (readCardFailures >= readCardFailureLimit)
            return false;

        if (writeCardFailures >= writeCardFailureLimit)
            return false;

        return purseRechargeCount >= purseRechargeThreshold
                || travelPassCount >= travelPassThreshold
                || consultaCount >= consultaThreshold
                || totalSuccessCount() >= totalThreshold;

    }

    /**
     * Through changeRateLaterCount, each rate-later choice also restarts the five activity
     * counters, so the thresholds must be reached again from zero.
     */
    public void rateLater(Context context) {
        changeRateLaterCount(context, CounterAction.IncreaseOneCount, -1);
    }

    public void rateNow(Context context) {
        // Marked rated before the store opens, so the prompt stays off even if no activity can be
        // started.
        setRated(context, true);

        // The market scheme needs an installed store app; without one, the web URL is opened
        // instead, and a failure to start that second activity reaches the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app: the store's web page instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * The user the counters are kept for, when the card server knows one.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public void clearUser() {
        this.user = null;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns early when rated, suppressed or consulta counting is not enabled; otherwise it
     * updates and persists the count.
     */
    public void changeConsultaCount(Context c, CounterAction action, int parameter) {

        if (rated)
            return;

        if (suppressed)
            return;

        if (!consultaEnabled)
            return;

        // The backup keeps memory and storage in step: if saving throws, the field goes back to
        // the stored value.
        int backup = consultaCount;

        try {
            consultaCount = applyAction(action, consultaCount, parameter);
            saveInt(c, PrefKey.ConsultaSuccessCount, consultaCount, null);
        } catch (Exception e) {
            consultaCount = backup;
        }

    }

    /**
     * Same steps as changeConsultaCount, gated by purseRechargeDisabled instead of an enable flag.
     */
    public void changePurseRechargeCount(Context c, CounterAction action, int parameter) {

        if (rated)
            return;

        if (suppressed)
            return;

        if (purseRechargeDisabled)
            return;

        int backup = purseRechargeCount;

        try {
            purseRechargeCount = applyAction(action, purseRechargeCount, parameter);
            saveInt(c, PrefKey.PurseRechargementSuccessCount, purseRechargeCount, null);
        } catch (Exception e) {
            purseRechargeCount = backup;
        }
    }

    /**
     * Only rated blocks this counter, so it still changes while suppressed.
     */
    public void changeRateLaterCount(Context c, CounterAction action, int parameter) {

        if (rated)
            return;

        int backup = rateLaterCount;

        try {
            rateLaterCount = applyAction(action, rateLaterCount, parameter);
            saveInt(c, PrefKey.RateLaterCount, rateLaterCount, null);
            // Every action here, not just an increase, restarts the five activity counters.
            resetAllCounters(c);
        } catch (Exception e) {
            rateLaterCount = backup;
        }
    }

    public void changeReadCardFailures(Context c, CounterAction action, int parameter) {

        if (rated)
            return;

        int backup = readCardFailures;

        // A zero count with a zero limit is left as is, so a reset of it writes nothing.
        if (readCardFailures == 0 && readCardFailureLimit == 0)
            return;

        if (suppressed)
            return;

        try {
            readCardFailures = applyAction(action, readCardFailures, parameter);

            // At the limit, resetAllCounters restarts this counter too: with limit 3 and count 2,
            // IncreaseOneCount gives 3, and the reset then stores 0 for it and the other counters.
            if (readCardFailures >= readCardFailureLimit)
                resetAllCounters(c);
            else
                saveInt(c, PrefKey.ReadCardFailureCount, readCardFailures, null);
        } catch (Exception e) {
            readCardFailures = backup;
        }
    }

    /**
     * Same steps as changePurseRechargeCount, gated by travelPassDisabled.
     */
    public void changeTravelPassCount(Context c, CounterAction action, int parameter) {

        if (rated)
            return;

        if (suppressed)
            return;

        if (travelPassDisabled)
            return;

        int backup = travelPassCount;

        try {
            travelPassCount = applyAction(action, travelPassCount, parameter);
            saveInt(c, PrefKey.TravelPassBuySuccessCount, travelPassCount, null);
        } catch (Exception e) {
            travelPassCount = backup;
        }
    }

    /**
     * Mirrors changeReadCardFailures, using the write counter, its limit and its key.
     */
    public void changeWriteCardFailures(Context c, CounterAction action, int parameter) {

        if (rated)
            return;

        int backup = writeCardFailures;

        if (writeCardFailures == 0 && writeCardFailureLimit == 0)
            return;

        if (suppressed)
            return;

        try {
            writeCardFailures = applyAction(action, writeCardFailures, parameter);

            if (writeCardFailures >= writeCardFailureLimit)
                resetAllCounters(c);
            else
                saveInt(c, PrefKey.WriteCardFailureCount, writeCardFailures, null);
        } catch (Exception e) {
            writeCardFailures = backup;
        }
    }
}
