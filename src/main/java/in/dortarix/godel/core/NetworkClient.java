/*
 * Sends HTTP requests through two shared, thread-safe Apache HttpClient instances that differ only
 * in their timeouts. longTimeoutClient (10 s to connect, 30 s to read) serves fetchUrl,
 * postEncrypted and downloadFile, while shortTimeoutClient (5 s, 10 s) serves postForm. Both
 * clients are built when the class loads and can be rebuilt with initClients. Every body that is
 * returned, including the 200 case of downloadFile, is read by readResponseBody, which gunzips it
 * when needed. postForm and downloadFile also read the X-Ignore-If-Threshold_Reached response
 * header and push its boolean into ConfigManager or RemoteConfig.
 */
package in.dortarix.godel.core;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.analytics.AnalyticsEvent;
import in.dortarix.godel.util.CryptoManager;
import in.dortarix.godel.util.FileStorage;
import in.dortarix.godel.util.Logger;

public class NetworkClient {
    private static final String LOG_TAG = "in.dortarix.godel.core.p";
    /**
     * Shared by every thread for fetchUrl, postEncrypted and downloadFile; replaced whenever
     * initClients runs.
     */
    private static DefaultHttpClient longTimeoutClient;
    /**
     * Used only by executeWithTimeouts; its client-level params can be swapped through
     * setClientParams.
     */
    private static DefaultHttpClient shortTimeoutClient;

    static {
        // Runs once at class load, so both clients exist before any static method can use them.
        initClients();
    }

    public static class HttpStatusException extends RuntimeException {
        private final HttpRequestBase request;

        public HttpStatusException(HttpRequestBase request, HttpResponse response) {
            super(request.getURI() + " returned " + response.getStatusLine().getStatusCode());
            this.request = request;
        }
    }

    /**
     * Skips entries whose value is null and turns keys and values into strings with toString, so
     * {a=1, b=null} yields the single pair a=1. Order follows the map's key iteration.
     */
    private static List<NameValuePair> toNameValuePairs(Map<?, ?> map) {
        List<NameValuePair> nvPairs = new ArrayList(2);
        for (Object key : map.keySet()) {
            if (map.get(key) != null) {
                nvPairs.add(new BasicNameValuePair(key.toString(), map.get(key).toString()));
            }
        }
        return nvPairs;
    }

    /**
     * Registers https on port 443 and plain http on port 80. The thread-safe connection manager is
     * what lets the static clients be shared across threads.
     */
    private static DefaultHttpClient createHttpClient(HttpParams params) {
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        registry.register(new Scheme("https", socketFactory, 443));
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    }

    /**
     * Accepts 200 through 299 inclusive, so 204 passes and 304 fails.
     */
    private static boolean isSuccessful(HttpResponse response) {
        int HTTP_RESPONSE_CODE = response.getStatusLine().getStatusCode();
        return HTTP_RESPONSE_CODE >= 200 && HTTP_RESPONSE_CODE < 300;
    }

    /**
     * Ends with a byte array or an exception, never null. An HttpStatusException from
     * readResponseBody is not an IOException and escapes unchanged.
     */
    private static byte[] executeRequest(HttpRequestBase request) {
        Logger.logDebug(LOG_TAG, "Executing " + request.getMethod() + " " + request.getURI());
        try {
            // Asks the server to compress; readResponseBody undoes it when the reply is marked
            // gzip.
            request.setHeader("Accept-Encoding", "gzip");
            HttpResponse response = FirebasePerfHttpClient.execute(longTimeoutClient, request);
            Logger.logDebug(LOG_TAG, "Got response for " + request.getURI() + ", response code " + response.getStatusLine().getStatusCode());
            return readResponseBody(request, response);
        } catch (IOException e) {
            // Only the message is kept, so the original IOException and its stack trace are lost
            // here.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * A non-2xx status throws HttpStatusException after the body is discarded unread.
     */
    private static byte[] readResponseBody(HttpRequestBase request, HttpResponse response) throws IOException {
        try {
            if (!isSuccessful(response)) {
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
                throw new HttpStatusException(request, response);
            }
            // The match is exact and case-sensitive: "gzip" is decoded, but "GZIP" or "gzip, br"
            // falls through to a raw read.
            Header contentEncoding = response.getEntity().getContentEncoding();
            if (contentEncoding != null && contentEncoding.getValue().equals("gzip")) {
                Logger.logDebugMessage(LOG_TAG, "GZIP Header Present");
                GZIPInputStream gzipStream = new GZIPInputStream(response.getEntity().getContent());
                byte[] readBuffer = new byte[1024];
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                try {
                    // Reads 1 KB at a time until read returns -1. A 2500-byte body takes three
                    // reads (1024, 1024, 452) before the -1 ends the loop.
                    while (true) {
                        int len = gzipStream.read(readBuffer);
                        if (len < 0) {
                            return byteStream.toByteArray();
                        }
                        byteStream.write(readBuffer, 0, len);
                    }
                } finally {
                    Logger.logDebugMessage(LOG_TAG, "CLOSING GZIP STREAM");
                    gzipStream.close();
                }
            }
            return EntityUtils.toByteArray(response.getEntity());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        } catch (ClientProtocolException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Always sends through shortTimeoutClient. The flag only decides which params are set on the
     * request first.
     */
    private static byte[] executeWithTimeouts(HttpRequestBase request, boolean useShortTimeout) throws RuntimeException {
        Logger.logDebug(LOG_TAG, "Executing " + request.getMethod() + " " + request.getURI());
        try {
            // The gzip Content-Type matches postForm, which always gzips its body before calling
            // here.
            request.setHeader("Accept-Encoding", "gzip");
            request.setHeader("Connection", "Keep-Alive");
            request.setHeader("Content-Type", "application/gzip");
            HttpParams params;
            // The short setting uses 5 s to connect and 10 s to read. The other branch sets only
            // the charset, so the shared client's own connect and read timeouts apply.
            if (useShortTimeout) {
                params = new BasicHttpParams();
                HttpProtocolParams.setContentCharset(params, "UTF-8");
                HttpConnectionParams.setConnectionTimeout(params, 5000);
                HttpConnectionParams.setSoTimeout(params, 10000);
            } else {
                params = new BasicHttpParams();
                HttpProtocolParams.setContentCharset(params, "UTF-8");
            }
            // These params apply to this request only and take precedence over the shared
            // client's params.
            request.setParams(params);
            HttpResponse response = FirebasePerfHttpClient.execute(shortTimeoutClient, request);
            if (response != null) {
                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // header value sets static-only to false.
                Header staticConfigThresholdHeader = response.getFirstHeader("X-Ignore-If-Threshold_Reached");
                if (response.getFirstHeader("X-Ignore-If-Threshold_Reached") != null) {
                    Analytics.logInfo("ignore_dynamic_config_if_threshold_reached", staticConfigThresholdHeader.getValue());
                    ConfigManager.getInstance().setStaticOnly(Boolean.parseBoolean(staticConfigThresholdHeader.getValue()));
                }
            }
            Logger.logDebug(LOG_TAG, "Got response for " + request.getURI() + ", response code " + response.getStatusLine().getStatusCode());
            return readResponseBody(request, response);
        } catch (IOException e) {
            // Unlike executeRequest, this wrap keeps the IOException as the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Replaces the short client's default params. Request-level params set in executeWithTimeouts
     * still take precedence, and longTimeoutClient is not affected.
     */
    public static void setClientParams(HttpParams connectionParams) {
        if (shortTimeoutClient != null) {
            shortTimeoutClient.setParams(connectionParams);
        }
    }

    /**
     * Returns the body only for status 200; a 304, any other status or a null response gives null,
     * so callers must read null as no new content. Headers go onto the request unchanged, and
     * IOException from execute reaches the caller.
     */
    public static byte[] downloadFile(String url, Map<String, String> headers) throws IOException {
        HttpGet request = new HttpGet();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            request.setHeader(entry.getKey(), entry.getValue());
            Logger.logDebug(LOG_TAG, "Appending query parameters: " + entry.getKey() + " - " + entry.getValue());
        }
        request.setURI(URI.create(url));
        long startTimeStamp = System.currentTimeMillis();
        Logger.logDebug(LOG_TAG, "Executing Get for Url - [" + url + "] at [" + System.currentTimeMillis() + "]");
        // Goes straight to the long-timeout client without executeRequest, so no Accept-Encoding
        // header is added; readResponseBody still decodes a body marked gzip.
        HttpResponse response = FirebasePerfHttpClient.execute(longTimeoutClient, request);
        if (response != null) {
            // Same header as in executeWithTimeouts, but its value feeds RemoteConfig's
            // ignore-new-static-config flag.
            Header staticConfigThresholdHeader = response.getFirstHeader("X-Ignore-If-Threshold_Reached");
            if (staticConfigThresholdHeader != null) {
                Analytics.logInfo("ignore_new_static_config_if_threshold_reached", staticConfigThresholdHeader.getValue());
                RemoteConfig.getInstance().setIgnoreNewStaticConfig(Boolean.parseBoolean(staticConfigThresholdHeader.getValue()));
            }
            // Takes the text after the last slash, so ".../assets/app.js" gives "app.js"; a URL
            // with no slash gives the whole URL.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            long endTimeStamp;
            // A 2xx status other than 200 falls to the final else branch and yields null.
            if (response.getStatusLine().getStatusCode() == 200) {
                endTimeStamp = System.currentTimeMillis();
                Logger.logDebug(LOG_TAG, "Completed Get for Url - [" + url + "] at [" + System.currentTimeMillis() + "]");
                Logger.logDebug(LOG_TAG, "Time Elapsed for Url - [" + url + "] at [" + (endTimeStamp - startTimeStamp) + "] size - [" + response.getEntity().getContentLength() + "]");
                Analytics timeAnalytics = Analytics.getInstance();
                AnalyticsEvent timeEvent = new AnalyticsEvent();
                timeEvent.setAction(AnalyticsEvent.EventAction.INFO);
                timeEvent.setCategory(AnalyticsEvent.EventSource.GODEL);
                timeEvent.setLabel("file_download_time_" + fileName);
                timeEvent.setValue(String.valueOf(endTimeStamp - startTimeStamp));
                timeAnalytics.trackEvent(timeEvent);
                Analytics sizeAnalytics = Analytics.getInstance();
                AnalyticsEvent sizeEvent = new AnalyticsEvent();
                sizeEvent.setAction(AnalyticsEvent.EventAction.INFO);
                sizeEvent.setCategory(AnalyticsEvent.EventSource.GODEL);
                sizeEvent.setLabel("file_download_size_" + fileName);
                // getContentLength is -1 when the server sends no length, so the size event may
                // carry -1.
                sizeEvent.setValue(String.valueOf(response.getEntity().getContentLength()));
                sizeAnalytics.trackEvent(sizeEvent);
                return readResponseBody(request, response);
            } else if (response.getStatusLine().getStatusCode() == 304) {
                Analytics notModifiedAnalytics = Analytics.getInstance();
                AnalyticsEvent notModifiedEvent = new AnalyticsEvent();
                notModifiedEvent.setAction(AnalyticsEvent.EventAction.INFO);
                notModifiedEvent.setCategory(AnalyticsEvent.EventSource.GODEL);
                notModifiedEvent.setLabel("file_not_modified");
                notModifiedEvent.setValue(fileName);
                notModifiedAnalytics.trackEvent(notModifiedEvent);
                // The body is consumed so the pooled connection can be reused.
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
                return null;
            } else {
                Logger.logError(LOG_TAG, "Error While Downloading. Response Code:  " + response.getStatusLine().getStatusCode());
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
            }
        }
        return null;
    }

    public static byte[] fetchUrl(String url) {
        return executeRequest(new HttpGet(url));
    }

    /**
     * Builds fresh clients; the old instances are simply replaced, and any params applied by
     * setClientParams are lost.
     */
    public static void initClients() {
        Logger.logDebugMessage(LOG_TAG, "Default http client");
        HttpParams defaultHttpParams = new BasicHttpParams();
        HttpProtocolParams.setContentCharset(defaultHttpParams, "UTF-8");
        HttpConnectionParams.setConnectionTimeout(defaultHttpParams, 10000);
        HttpConnectionParams.setSoTimeout(defaultHttpParams, 30000);
        longTimeoutClient = createHttpClient(defaultHttpParams);
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpConnectionParams.setConnectionTimeout(params, 5000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        shortTimeoutClient = createHttpClient(params);
    }

    /**
     * The body is gzipped whatever compress is; the flag only reaches executeWithTimeouts as
     * useShortTimeout.
     */
    public static byte[] postForm(String url, Map<?, ?> map, boolean compress) throws RuntimeException {
        HttpPost request = new HttpPost(url);
        try {
            // Form-encodes the non-null map entries, gzips those bytes with FileStorage.gzip and
            // sends them as a raw byte entity.
            request.setEntity(new ByteArrayEntity(FileStorage.gzip(EntityUtils.toByteArray(new UrlEncodedFormEntity(toNameValuePairs(map))))));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
        return executeWithTimeouts(request, compress);
    }

    /**
     * Encrypts the UTF-8 bytes of plainText with CryptoManager and posts them on the long-timeout
     * client.
     */
    public static void postEncrypted(String url, String plainText) throws IOException {
        HttpPost request = new HttpPost(url);
        request.setHeader("Content-Type", "application/x-godel-gzip-encrypted");
        request.setEntity(new ByteArrayEntity(CryptoManager.getInstance().encrypt(plainText.getBytes("UTF-8"))));
        // The response body is read and dropped; a non-2xx status still throws
        // HttpStatusException.
        executeRequest(request);
    }
}
