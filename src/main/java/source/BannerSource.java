package source;

/**
 * Where the localized banner description comes from: a JSON text, or null or "" when there is no
 * banner.
 */
public interface BannerSource {

    String getBannerJson();
}
