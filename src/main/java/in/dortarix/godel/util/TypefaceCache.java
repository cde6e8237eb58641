/*
 * Keeps one shared instance that loads the bundled Roboto font once and serves it from a table
 * keyed by asset path.
 */
package in.dortarix.godel.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {

    private static final String tag = "in.dortarix.godel.d.a";
    private static TypefaceCache instance = null;
    private Context context;
    private Hashtable<String, Typeface> cache = new Hashtable<>();

    public TypefaceCache(final Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is stored. Later contexts are ignored until clearInstance
     * resets the shared instance.
     */
    public static TypefaceCache getInstance(final Context context) {
        synchronized (TypefaceCache .class) {
            if(instance == null) {
                instance = new TypefaceCache(context);
            }
            return instance;
        }
    }

    public void clearInstance() {
        instance = null;
    }

    public Typeface getRobotoTypeface() {
        String fileName = "dortarix/Roboto.ttf";
        Typeface tf = cache.get(fileName);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), fileName);
            } catch (Exception e) {
                Logger.logException(tag, "Error Loading Custom Font Roboto: " + e.getMessage(), e);
                // The fallback is cached too, so a failed load is not retried on this instance.
                tf = Typeface.defaultFromStyle(Typeface.NORMAL);
            }
            cache.put(fileName, tf);
        }
        return tf;
    }

}
