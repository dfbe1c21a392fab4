/*
 * Returns Typefaces loaded from asset paths, keeping each one in a synchronized Hashtable so every
 * asset is decoded once per process.
 */
package com.quateto.mall.util.cache;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    private static final Hashtable<String, Typeface> fCache = new Hashtable<>();

    /**
     * Any exception during loading yields null and nothing is cached, so a failed name is retried
     * on the next call.
     */
    public static Typeface get(String name, Context context) {
        Typeface tf = fCache.get(name);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), name);
                if (tf != null) {
                    fCache.put(name, tf);
                }
            } catch (Exception e) {
                if ("".equals(name)) {
                    return null;
                }
                else {
                    return null;
                }
            }
        }
        return tf;
    }
}
