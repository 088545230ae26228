/*
 * Loads color state lists and drawables the same way on old and new API levels. On API 23 and
 * above it asks Context.getColorStateList directly. Below that it looks in a per-Context cache
 * keyed by resource ID; on a miss it inflates the XML with ColorStateListInflaterCompat and stores
 * the result with the Configuration current at load time. Plain color values and failed inflations
 * go to ContextCompat instead. One lock guards the cache, and each thread reuses its own
 * TypedValue for the color-type check.
 */
package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

public abstract class ResourceLoader {
    /**
     * Scratch TypedValue reused by isColorResource so that each lookup does not allocate; being
     * ThreadLocal, two threads never fill the same instance.
     */
    private static final ThreadLocal<TypedValue> tlTypedValue = new ThreadLocal<>();
    /**
     * Weak keys let a Context be collected while it still has cached lists; the map is not
     * synchronized itself, so every read and write holds cacheLock.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListEntry>> colorStateListCache = new WeakHashMap<>(0);
    private static final Object cacheLock = new Object();

    /**
     * Creates the per-Context SparseArray on first use. SparseArray.append replaces an existing
     * entry for the same resId, so storing twice keeps only the newest list.
     */
    private static void addColorStateListToCache(Context context, int resId, ColorStateList value) {
        synchronized(cacheLock) {
            SparseArray<ColorStateListEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }

            // The configuration is stored next to the list so getCachedColorStateList can compare
            // it with the one in effect at lookup time.
            entries.append(resId, new ColorStateListEntry(value, context.getResources().getConfiguration()));
        }
    }

    /**
     * Returns null on a miss or a stale entry; loadColorStateList treats both as a signal to
     * inflate again.
     */
    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized(cacheLock) {
            SparseArray<ColorStateListEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListEntry entry = entries.get(resId);
                if (entry != null) {
                    // Cached lists are only valid for the configuration they were loaded with
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }

                    // Dropping the stale entry means the reload that follows stores a fresh one
                    // under the same resId.
                    entries.remove(resId);
                }
            }

            return null;
        }
    }

    /**
     * Uses the cache only below API 23; from API 23 the platform call resolves the list itself.
     */
    public static ColorStateList loadColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList list = getCachedColorStateList(context, resId);
            if (list != null) {
                return list;
            } else {
                list = loadColorStateListFromXml(context, resId);
                if (list != null) {
                    addColorStateListToCache(context, resId, list);
                    return list;
                } else {
                    // Reached for plain colors and failed inflations; this result is not cached,
                    // so every call for a plain color repeats the type check.
                    return ContextCompat.getColorStateList(context, resId);
                }
            }
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    /**
     * Creates the TypedValue lazily on a thread's first call and returns that same instance on
     * every later call from that thread.
     */
    private static TypedValue getTypedValue() {
        TypedValue value = tlTypedValue.get();
        if (value == null) {
            value = new TypedValue();
            tlTypedValue.set(value);
        }

        return value;
    }

    private static ColorStateList loadColorStateListFromXml(Context context, int resId) {
        // A plain color has no XML to parse, so null sends the caller to the ContextCompat
        // fallback.
        if (isColorResource(context, resId)) {
            return null;
        } else {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);

            try {
                return ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
            } catch (Exception e) {
                return null;
            } finally {
                // The parser is closed on success and on failure alike.
                parser.close();
            }
        }
    }

    // True when the resource is a plain color value (one of the TypedValue color types) rather than an XML file
    private static boolean isColorResource(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // With resolveRefs set to true, a color that references another color is judged by its
        // final value.
        resources.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Pairs a cached list with the configuration it was inflated under; both fields are final and
     * set only here.
     */
    private static class ColorStateListEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        ColorStateListEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

}
