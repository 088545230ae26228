package app.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources resolve in a chosen language instead of the system one.
 */
public abstract class LocaleWrapper {

    /**
     * A context over base whose configuration has the locale of languageCode ("eu_ES" and the
     * like, see LocaleUtils.parseLocale).
     */
    public static Context wrap(Context base, String languageCode) {
        Locale locale = LocaleUtils.parseLocale(languageCode);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}
