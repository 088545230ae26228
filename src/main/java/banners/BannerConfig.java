package banners;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson model of the localized banners: one entry per language key ("ES-es", "ES-eu"), e.g.
 * {"entries": {"ES-es": {"image_url": "https://...", "text": "..."}}}. Missing keys leave null.
 */
public class BannerConfig {

    @SerializedName("entries")
    Map<String, BannerEntry> entries;

    public Map<String, BannerEntry> getEntries() {
        return entries;
    }

    /**
     * One banner: an image loaded from its URL and the text shown under it.
     */
    public static class BannerEntry {

        @SerializedName("image_url")
        String imageUrl;

        @SerializedName("text")
        String text;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }
    }
}
