package loader;

import com.google.gson.Gson;

import banners.BannerConfig;
import source.BannerSource;

/**
 * Turns the source's banner JSON into a BannerConfig. Malformed JSON throws (JsonSyntaxException);
 * the callers then show no banner.
 */
public class BannerLoader {

    private final BannerSource source;

    public BannerLoader(BannerSource source) {
        this.source = source;
    }

    /**
     * @return the banners, or null when the source has none
     */
    public BannerConfig load() {
        String json = source.getBannerJson();
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, BannerConfig.class);
    }
}
