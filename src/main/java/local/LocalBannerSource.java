package local;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import source.BannerSource;

/**
 * Reads the banner JSON from the values Remote Config holds on the device (the last fetched and
 * activated ones). A key that was never set gives "".
 */
public class LocalBannerSource implements BannerSource {

    static final String BANNER_KEY = "banners";

    @Override
    public String getBannerJson() {
        return FirebaseRemoteConfig.getInstance().getString(BANNER_KEY);
    }
}
