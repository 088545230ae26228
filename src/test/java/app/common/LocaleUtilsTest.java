/*
 * parseLocale takes the language and country from the first two underscore-separated parts,
 * ignores any further part, and falls back to the default locale when there is no country.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class LocaleUtilsTest {

    @Test
    public void parsesLanguageAndCountryElseGivesTheDefault() {
        assertEquals(new Locale("eu", "ES"), LocaleUtils.parseLocale("eu_ES"));
        assertEquals(new Locale("es", "ES"), LocaleUtils.parseLocale("es_ES_extra"));
        assertEquals(Locale.getDefault(), LocaleUtils.parseLocale("eu"));
    }
}
