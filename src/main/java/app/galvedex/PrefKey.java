/*
 * SharedPreferences keys for RatingPrompt's counters and rated flag; changing a key string leaves
 * values saved under the old key unread.
 */
package app.galvedex;

public enum PrefKey {
    ConsultaSuccessCount("consulta_success"),
    PurseRechargementSuccessCount("purse_success"),
    TravelPassBuySuccessCount("travelpass_success"),
    ReadCardFailureCount("readcard_failure"),
    WriteCardFailureCount("writecard_failure"),
    RateLaterCount("rate_later"),
    Rated("rated");

    private String key;

    private PrefKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
