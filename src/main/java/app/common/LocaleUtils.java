/*
 * Turns a language_country string into a Locale.
 */
package app.common;

import java.util.Locale;

public abstract class LocaleUtils {


    public static Locale parseLocale(String localeStr) {
        String[] itemsLocale = localeStr.split("_");
        // Only the first two parts are used. "es_ES" gives Locale("es", "ES"), and "es_ES_x" drops
        // the "x". A string without "_", such as "es" or "", gives the device default rather than
        // "es". A null string throws NullPointerException at split.
        if (itemsLocale.length > 1) {
            return new Locale(itemsLocale[0], itemsLocale[1]);
        }
        return Locale.getDefault();
    }

}
