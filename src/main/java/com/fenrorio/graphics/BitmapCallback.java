package com.fenrorio.graphics;

import android.graphics.Bitmap;

/**
 * Callback for returning a loaded bitmap
 */
public interface BitmapCallback {

    /**
     * called if bitmap downloaded from internet or from local cache
     * @param bitmapCache downloaded bitmap
     */
    void onBitmapLoaded(Bitmap bitmapCache);

    /**
     * called if loading of bitmap is not successful.
     * input bitmap is the default image from the drawable resources.
     * @param bitmapFallback fallback bitmap
     */
    void onFallbackBitmap(Bitmap bitmapFallback);
}
