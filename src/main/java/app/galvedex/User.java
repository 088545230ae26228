package app.galvedex;

/**
 * The client identity the card reader sends to the card server: its id (GalvedexNfc.setClientId)
 * and its API key (GalvedexNfc.setApiKey), each null until set.
 */
public class User {

    private final String id;
    private final String apiKey;

    public User(String id, String apiKey) {
        this.id = id;
        this.apiKey = apiKey;
    }

    public String getId() {
        return id;
    }

    public String getApiKey() {
        return apiKey;
    }
}
