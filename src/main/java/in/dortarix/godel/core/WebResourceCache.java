/*
 * Downloads web resources in the background and stores their bytes in a cache directory, with
 * metadata in preferences. Callers queue a URL with a file name and referer. The worker thread
 * wakes every two seconds, drains the queue, and downloads only URLs the web view client lists
 * among its resources. Each file's content type and encoding are saved under its file name as
 * "type---encoding". cacheImage writes image data directly on the caller's thread. A single
 * instance is shared, and it starts its thread when it is built.
 */
package in.dortarix.godel.core;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.analytics.AnalyticsEvent;
import in.dortarix.godel.b.DortarixWebViewClient;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.util.Preferences;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class WebResourceCache extends Thread {

    private static final String TAG = WebResourceCache.class.getCanonicalName();
    private Context context;
    private DortarixWebViewClient resourceConfig;
    private Preferences store;
    private static WebResourceCache instance = null;
    private String userAgent;
    /**
     * Written by callers and read by the worker thread. run clears it after one skipped cycle, so
     * a pause lasts about one sleep period unless it is set again.
     */
    private volatile boolean paused = false;
    /**
     * Keyed by URL, with the value {fileName, referer}. Queueing the same URL again replaces its
     * earlier entry.
     */
    private ConcurrentHashMap<String, String[]> pendingCaches = new ConcurrentHashMap<String, String[]>();

    /**
     * Keeps the application context rather than the fragment, and starts the worker thread at
     * once.
     */
    WebResourceCache(DortarixBrowserFragment fragment, DortarixWebViewClient resourceConfig) {
        this.resourceConfig = resourceConfig;
        this.context = fragment.getHostContext().getApplicationContext();
        this.store = new Preferences(this.context);
        this.start();
    }

    /**
     * Buffers the whole body in memory before writing it. A non-200 status is only reported to
     * analytics with the URL and code, and no file is written.
     */
    private void downloadAndCache(String url, String fname, String referer) {
        Logger.logDebug(TAG, String.format("Loading and caching %s --> %s", url, fname));
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpGet get = new HttpGet(url);
            if (userAgent != null)
                get.setHeader("User-Agent", userAgent);
            get.setHeader("Referer", referer);
            // The body is stored exactly as received, so a gzip response is cached compressed. Its
            // Content-Encoding value (e.g. "gzip") is recorded in the metadata.
            get.setHeader("Accept-Encoding", "gzip");
            HttpResponse response = FirebasePerfHttpClient.execute(client, get);
            if (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK) {
                final int statusCode = response.getStatusLine().getStatusCode();
                JSONObject problemData = new JSONObject(new HashMap() {
                    {
                        put("url", url);
                        put("status_code", statusCode);
                    }
                });
                Analytics analytics = Analytics.getInstance();
                AnalyticsEvent event = new AnalyticsEvent();
                event.setCategory(AnalyticsEvent.EventSource.GODEL);
                event.setLabel("invalid_web_resource_cache");
                event.setValue(problemData.toString());
                analytics.trackEvent(event);
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            response.getEntity().writeTo(baos);
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            Header contentTypeHeader = response.getFirstHeader("Content-Type");
            String encoding;
            if (!(contentEncoding == null))
                encoding = contentEncoding.getValue();
            else
                encoding = "UTF-8";
            String contentType;
            if (!(contentTypeHeader == null))
                contentType = contentTypeHeader.getValue();
            else
                contentType = "application/octet-stream";

            try {
                // Every cached file goes in the WebResourcesCacheDir subfolder of the app cache
                // directory.
                File file = new File(context.getCacheDir().getPath().concat("/WebResourcesCacheDir/"));
                File dest = resolveCacheFile(file, fname);
                if (hasCacheSpace(baos, file)) {
                    writeToFile(baos, dest);
                    baos.close();
                    // For example, "text/css---gzip", or "application/octet-stream---UTF-8" when
                    // neither header was sent.
                    store.putString(fname, contentType + "---" + encoding);

                    Analytics analytics = Analytics.getInstance();
                    AnalyticsEvent event = new AnalyticsEvent();
                    event.setCategory(AnalyticsEvent.EventSource.GODEL);
                    event.setLabel("file_cached");
                    event.setValue(fname);
                    analytics.trackEvent(event);
                } else
                    baos.close();
            } catch (Exception e) {
                Logger.logException(TAG, "error while caching file", e);
            }
        } catch (IOException e) {
            Logger.logException(TAG, "Exception while saving file for caching", e);
        } catch (Exception e) {
            Logger.logException(TAG, "Exception while caching file", e);
        } finally {
            // A new client is made for each download, so its connections are released here on
            // every path.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Both limits come from the weblab rules. Any exception, such as a missing rule key, counts as
     * no space. The max check compares only the current folder size, not that size plus the new
     * file. With maxCacheSize 1000, a folder at 1000 still passes and can grow past the limit.
     */
    private boolean hasCacheSpace(ByteArrayOutputStream baos, File cacheDir) {
        if(android.os.Build.VERSION.SDK_INT > 9) {
            long min_space;
            try {
                JSONObject rules;
                Weblab weblab = Weblab.getInstance();
                final ConfigManager cm = ConfigManager.getInstance();
                rules = weblab.fetchWeblabRules(cm);
                min_space = rules.getLong("minCacheSizeAvailability");

                // Rejects the write when free space is below either the buffered size or
                // minCacheSizeAvailability.
                if (cacheDir.getUsableSpace() < baos.size() || cacheDir.getUsableSpace() < min_space)
                    return false;
            } catch (Exception e) {
                Logger.logException(TAG, "error while checking min cache size", e);
                return false;
            }
        }
        long currentCacheSize, max_space;
        try {
            JSONObject rules;
            File fileCacheDir = new File(context.getCacheDir().getPath().concat("/WebResourcesCacheDir/"));
            currentCacheSize = getDirectorySize(fileCacheDir);
            Weblab weblab = Weblab.getInstance();
            final ConfigManager cm = ConfigManager.getInstance();
            rules = weblab.fetchWeblabRules(cm);
            max_space = rules.getLong("maxCacheSize");
        } catch (Exception e) {
            Logger.logException(TAG, "error while checking max cache size", e);
            return false;
        }
        if (currentCacheSize > max_space)
            return false;
        else
            return true;
    }

    /**
     * Rejects names that resolve outside the cache folder. For example, "../x" canonicalises to
     * the parent, fails the prefix test and throws IOException, which the callers catch and log.
     */
    private File resolveCacheFile(File cacheDir, String name) throws IOException {
        File dest = new File(cacheDir, name);
        // The trailing separator stops a sibling folder whose name starts with the same text from
        // passing the prefix test.
        String base = cacheDir.getCanonicalPath() + File.separator;
        if (!dest.getCanonicalPath().startsWith(base))
            throw new IOException("Invalid cache file name: " + name);
        return dest;
    }

    /**
     * If the file already exists, it is truncated and overwritten. The returned bytes are ignored
     * by both callers.
     */
    private byte[] writeToFile(ByteArrayOutputStream baos, File dest) throws IOException {
        dest.createNewFile();

        FileOutputStream fos = new FileOutputStream(dest);
        byte[] barray = baos.toByteArray();
        try {
            fos.write(barray);
        } finally {
            fos.close();
        }

        return barray;
    }

    /**
     * Only the first call's arguments are used; later calls return the existing instance.
     */
    public static WebResourceCache getInstance(DortarixBrowserFragment fragment, DortarixWebViewClient webViewClient) {
        if (instance == null) {
            instance = new WebResourceCache(fragment, webViewClient);
        }
        return instance;
    }

    /**
     * Stores the string's bytes under the image URL as the file name. The metadata marks the
     * content as base64 image/png ("__typeV2"). Nothing is written when the space check fails.
     */
    public void cacheImage(String imageUrl, String data) {
        try {
            if (data != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                baos.write(data.getBytes());

                File file = new File(context.getCacheDir().getPath().concat("/WebResourcesCacheDir/"));
                File dest = resolveCacheFile(file, imageUrl);
                if (hasCacheSpace(baos, file)) {
                    writeToFile(baos, dest);
                    store.putString(imageUrl, "image/png" + "---" + "base64" + "__typeV2");
                    baos.close();
                    Logger.logInfo(TAG, "Image caching first time " + imageUrl);
                }
            } else {
                Logger.logInfo(TAG, "Image data null while caching image: " + imageUrl);
            }
        } catch (Exception e) {
            Logger.logException(TAG, "Exception while adding image to cache", e);
        }
    }

    public void queueResource(String url, String fname, String referer) {
        String[] pair = {fname, referer};
        pendingCaches.put(url, pair);
    }

    /**
     * URLs not in the client's resource list are skipped. run still removes them from the queue,
     * so they are dropped.
     */
    public void processEntry(String url, String[] fname_referer) {
        String fname = fname_referer[0];
        String referer = fname_referer[1];
        if (resourceConfig.getResources().contains(url)) {
            downloadAndCache(url, fname, referer);
        }
    }

    /**
     * Walks the tree breadth-first, using the list as a queue. It adds the length of every entry,
     * directories included. For example, a.css (100 bytes) and sub/b.js (50 bytes) give 150 plus
     * whatever length the platform reports for sub.
     */
    public long getDirectorySize(File dir) {
        long size = 0;
        if (dir == null || !dir.exists())
            return size;
        if (!dir.isDirectory())
            return dir.length();
        List<File> dirStack = new LinkedList<File>();

        dirStack.add(dir);

        while (!dirStack.isEmpty()) {
            File childDir = dirStack.remove(0);
            if (!childDir.exists())
                continue;
            File[] files = childDir.listFiles();
            // An unreadable or empty folder adds nothing.
            if (files == null || files.length == 0)
                continue;
            for (File child : files) {
                size += child.length();
                if (child.isDirectory())
                    dirStack.add(child);
            }
        }

        return size;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Exceptions are logged and the loop keeps going, so the thread never ends. Iterating a
     * ConcurrentHashMap lets callers queue new entries during a pass.
     */
    public void run() {
        while (true) {
            try {
                Thread.sleep(2000);
                if (!paused) {
                    for (Map.Entry<String, String[]> entry : pendingCaches.entrySet()) {
                        // A pause mid-pass breaks out and leaves the remaining entries for a later
                        // pass.
                        if (!paused) {
                            this.processEntry(entry.getKey(), entry.getValue());
                            // Removes by key after the download finishes. A URL re-queued while it
                            // was downloading is therefore dropped too.
                            pendingCaches.remove(entry.getKey());
                        } else
                            break;
                    }
                } else
                    paused = false;
            } catch (Exception e) {
                Logger.logException(TAG, "Exception while downloading file to be cached", e);
            }
        }

    }
}
