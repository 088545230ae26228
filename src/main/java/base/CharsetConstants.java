package base;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset of the text the app decodes from bytes (animation JSON).
 */
public abstract class CharsetConstants
{
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
