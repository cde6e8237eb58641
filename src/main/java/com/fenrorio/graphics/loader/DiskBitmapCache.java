package com.fenrorio.graphics.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class to implement a disk cache
 */
public class DiskBitmapCache implements ImageLoader.ImageCache {

    /**
     * Buffer size used both for writing entries and for reading them back.
     */
    private static int bufferSize = 8 * 1024;  // 8KB
    private DiskLruCache diskCache;
    /**
     * These defaults remain only if opening the cache fails. Otherwise the constructor's format
     * and quality replace them.
     */
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 70;

    /**
     * Constructor to create an instance of DiskBitmapCache
     *
     * @param context       context to get cache path
     * @param uniqueName    file name for the cache
     * @param diskCacheSize maximum size of the cache
     * @param compressFormat compressformat of the bitmap
     * @param quality       quality of the bitmap to be saved
     */
    public DiskBitmapCache(Context context, String uniqueName, int diskCacheSize,
                           Bitmap.CompressFormat compressFormat, int quality) {
        super();
        // Cache directory path is the app cache directory plus uniqueName.
        File diskCacheDir = getCacheFile(context, uniqueName);
        try {
            // On IOException the error is only printed; diskCache stays null, and format and
            // quality keep their defaults.
            diskCache = DiskLruCache.open(diskCacheDir, 1, 1, diskCacheSize);
            this.format = compressFormat;
            this.quality = quality;
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

    /**
     * get a unique cache file for the specified unique name
     *
     * @param context    context to get cache directory
     * @param uniqueName file name for the cache
     * @return a file object to be used for disk cache
     */
    private File getCacheFile(Context context, String uniqueName) {
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Method to write a bitmap to disk
     * @param bitmap bitmap to be written
     * @param editor editor of the cache entry
     * @return true if write was successful else returns false
     * @throws IOException if the stream cannot be opened or closed
     */
    private boolean writeBitmap(Bitmap bitmap, DiskLruCache.Editor editor)
            throws IOException {
        OutputStream os = null;
        try {
            // Writes to index 0 of the entry, the same index getBitmap reads from.
            os = new BufferedOutputStream(editor.newOutputStream(0), bufferSize);
            // compress returns false on failure. The stream is closed on both outcomes and when an
            // exception is thrown.
            return bitmap.compress(format, quality, os);
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Set the image bitmap in the cache against a key
     * @param url key for the cache
     * @param bitmap bitmap to be added in the cache
     */
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        DiskLruCache.Editor editor = null;
        if (diskCache == null) {
            return;
        }
        try {
            // Keys are the decimal string of url.hashCode(), which may be negative, such as
            // "-1234". Two URLs with equal hashes share one entry.
            editor = diskCache.edit(String.valueOf(url.hashCode()));
            // With no editor the bitmap is simply not cached.
            if (editor == null) {
                return;
            }
            // Success and failure take different calls on the editor. The cache is flushed only
            // after a successful write.
            if (writeBitmap(bitmap, editor)) {
                diskCache.flush();
                editor.commit();
            } else {
                editor.abort();
            }
        } catch (IOException e) {
            // An exception from this cleanup call is swallowed, so putBitmap never throws.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException x) {
                }
            }
        }
    }

    /**
     * Get the image bitmap from the cache for a key
     * @param url key for the cache
     * @return bitmap from the cache
     */
    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        DiskLruCache.Snapshot snapshot = null;
        if (diskCache == null) {
            return null;
        }
        try {
            // Uses the same hash-based key as putBitmap, so lookups must pass the same URL string.
            snapshot = diskCache.get(String.valueOf(url.hashCode()));
            if (snapshot == null) {
                return null;
            }
            final InputStream in = snapshot.getInputStream(0);
            if (in != null) {
                final BufferedInputStream buffIn =
                        new BufferedInputStream(in, bufferSize);
                // decodeStream returns null for data it cannot decode; callers see that as a cache
                // miss.
                bitmap = BitmapFactory.decodeStream(buffIn);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                // The snapshot is closed on every path, including after a failed decode.
                snapshot.close();
            }
        }
        // null means absent, unreadable or undecodable.
        return bitmap;
    }
}
