/*
 * Package-private string support behind Strings; isNullOrEmpty treats null and a zero-length
 * string alike, so text made only of spaces counts as non-empty.
 */
package base;

import java.util.logging.Logger;

abstract class StringHelper
{
    private static final Logger logger = Logger.getLogger(StringHelper.class.getName());
    private static final Helper defaultHelper = createDefaultHelper();

    private static Helper createDefaultHelper()
    {
        return new DefaultHelperImpl();
    }

    static boolean isNullOrEmpty(String string)
    {
        return string == null || string.isEmpty();
    }

    private static final class DefaultHelperImpl implements Helper
    {

    }
}
