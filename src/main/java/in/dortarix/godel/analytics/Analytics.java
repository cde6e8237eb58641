/*
 * Collects analytics records as flat string maps, filters them and uploads them in batches. The
 * track methods build one map per page, screen, event, exception, JS error or payment, and enqueue
 * stamps it with session id, bank and a running sequence number before shouldTrack decides whether
 * it joins the shared static dataList. A Timer started by startTimer runs SessionTask, which, once
 * the session has gone idle, posts to the main thread to serialize up to 75 entries and sends them
 * from a background task, removing them only after the post returns. The singleton comes from
 * getInstance and needs a Context from init before session data, app name or context fields can be
 * read, while info messages logged before the singleton exists wait in pendingEvents.
 */
package in.dortarix.godel.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import in.dortarix.godel.core.ConfigManager;
import in.dortarix.godel.core.LogEventFilter;
import in.dortarix.godel.core.NetworkClient;
import in.dortarix.godel.core.PaymentDetails;
import in.dortarix.godel.core.Weblab;
import in.dortarix.godel.util.GodelSession;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.ui.GodelFragment;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

    private static final String TAG = "in.dortarix.godel.a.c";
    private Timer timer;
    /**
     * Replaced by startTimer each time a timer is created; sendAndDestroy runs whichever task is
     * current.
     */
    private TimerTask sessionTask;
    private Context context;
    private String clientId;
    private String appName;
    private String merchantId;
    private String transactionId;
    private String bank;
    private String invocationType;
    /**
     * Incremented for every enqueued entry, including those shouldTrack drops, so gaps in "sn"
     * show where entries were filtered out.
     */
    private int sequenceNumber = 0;
    /**
     * Read together with lastActivityTime by isSessionActive; batches are only sent while that
     * method reports false.
     */
    private boolean sessionActive = true;
    /**
     * Starts at 0, so isSessionActive reports inactive until setSessionActive is first called.
     */
    private long lastActivityTime = 0;
    private String sessionId = UUID.randomUUID().toString();

    /**
     * Delays in milliseconds: the first timer run comes after intervalStart and later runs come
     * every batchInterval, while a session counts as active for sessionTimeout after the last
     * setSessionActive call. updateTimerConfig can replace the first two from config.
     */
    private static long intervalStart = 3000, batchInterval = 5000, sessionTimeout = 10000;
    /**
     * Number of entries in the batch being posted; after a successful post the background task
     * removes this many from the head of dataList.
     */
    private static int batchSize;
    /**
     * Shared queue of pending entries, appended at the end by enqueue and trimmed from the front
     * after upload; copy-on-write lets the timer and main threads iterate it while other threads
     * add.
     */
    private static List<Map<String, String>> dataList = new CopyOnWriteArrayList<>();
    /**
     * Info messages logged before the singleton exists, keyed by label, so a repeated key keeps
     * only its last value until flushPendingEvents replays them.
     */
    private static Map<String, String> pendingEvents = new HashMap<>();
    /**
     * Keeps uploads from overlapping; tryStartSending sets it and the background post clears it
     * when done, whether or not it succeeded.
     */
    private static volatile boolean isSending = false;

    private static Analytics instance = null;

    private Analytics() {
        String sessionMessage = "Godel Session Id - " + sessionId;
        long sessionStartTime = new Date().getTime();
        sessionTask = new SessionTask();
    }

    /**
     * Timer job that uploads at most one batch per run.
     */
    class SessionTask extends TimerTask {
        public void run() {
            // Every check must pass, and tryStartSending then claims the send atomically so two
            // runs cannot both start one.
            if (dataList != null && dataList.size() > 0 && !isSending && !isSessionActive() && tryStartSending()) {
                Looper mainLooper = Looper.getMainLooper();
                // The batch is built on the main thread; the network call happens further down in
                // an AsyncTask.
                new Handler(mainLooper).post(new Runnable() {
                    @Override
                    public void run() {
                        isSending = true;

                        List<JSONObject> collectionOfJson = new ArrayList<>();
                        int length_of_list=0;
                        Logger.logDebugMessage(TAG,"Length of dataList :"+dataList.size());
                        if(dataList.size()> 0){
                            // At most 75 entries are posted per batch
                            int count = 0;
                            // Iteration follows insertion order, so each batch holds the oldest
                            // entries; with 180 queued, successive runs send 75, 75, then 30.
                            for (Map<String, String> toPostData: dataList) {
                                if (count >= 75) {
                                    break;
                                }
                                count++;
                                collectionOfJson.add(new JSONObject(toPostData));
                            }
                            length_of_list = count;
                        }

                        // Kept so the background task knows how many head entries to drop; entries
                        // added meanwhile go to the tail and stay queued.
                        batchSize = length_of_list;

                        JSONArray postJsonData = new JSONArray(collectionOfJson);
                        try {
                            JSONObject parentObject = new JSONObject();
                            // The payload has the shape {"data": [entry, ...]}, with each entry a
                            // JSON object of its string pairs.
                            parentObject.put("data", postJsonData);
                            final String finalJsonToPost = parentObject.toString();

                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    try {
                                        NetworkClient.postEncrypted(DortarixBrowserFragment.getAnalyticsUrl(), finalJsonToPost);
                                        // Reached only if postEncrypted returns normally; if it
                                        // throws, the entries stay queued and a later run retries
                                        // them.
                                        for (int ix = 0; ix < batchSize; ix++) {
                                            if (!dataList.isEmpty()) {
                                                dataList.remove(0);
                                            }
                                        }

                                    } catch (Throwable t) {
                                        Logger.logException(TAG, "Exception trying to post analytics data as JSON ", t);
                                    }
                                    // Cleared after both success and failure so the next timer run
                                    // can send again.
                                    isSending = false;
                                    return null;
                                }
                            }.execute();
                            Logger.logDebug(TAG, "Post data: " + finalJsonToPost);
                        } catch (JSONException je) {
                            Logger.logException(TAG, je.getMessage(), je);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends one session record with device details plus the app's install directory and package
     * name. It needs the context from init, and any failure, such as a missing context, is logged
     * and swallowed.
     */
    private void trackSession() {
        try {
            String dirName = context.getApplicationInfo().sourceDir;
            String pakName = context.getApplicationInfo().packageName;
            Map<String, String> sessionData = createSessionData();
            sessionData.put("at", String.valueOf(System.currentTimeMillis()));
            sessionData.put("dir_name", dirName);
            sessionData.put("package_name", pakName);

            enqueue(sessionData);
        } catch (Throwable t) {
            Logger.logException(TAG, "Exception while trying to trackSession", t);
        }
    }

    /**
     * Before getInstance has created the singleton, the pair is parked in pendingEvents and no
     * instance is created; afterwards it is sent as a GODEL/INFO event labelled by key.
     */
    public static void logInfo(String key, String value) {
        if (instance == null) {
            pendingEvents.put(key, value);
        } else {
            AnalyticsEvent event = new AnalyticsEvent();
            event.setCategory(AnalyticsEvent.EventSource.GODEL)
                    .setAction(AnalyticsEvent.EventAction.INFO)
                    .setLabel(key)
                    .setValue(value);
            Analytics.getInstance().trackEvent(event);
        }
    }

    /**
     * Copies every entry of the second map into the first, overwriting equal keys, and returns the
     * first map itself.
     */
    private Map<String, String> mergeMaps(Map<String, String> basePaymentDetailsMap, Map<String, String> otherPaymentDetailsMap) {
        for (Map.Entry<String, String> entry : otherPaymentDetailsMap.entrySet()) {
            basePaymentDetailsMap.put(entry.getKey(), entry.getValue());
        }
        return basePaymentDetailsMap;
    }

    /**
     * Replays each parked info pair as a GODEL/INFO event, then empties the map so nothing is sent
     * twice.
     */
    private void flushPendingEvents() {
        if (instance != null) {
            for (Map.Entry<String, String> entry : pendingEvents.entrySet()) {
                AnalyticsEvent event = new AnalyticsEvent();
                event.setCategory(AnalyticsEvent.EventSource.GODEL)
                        .setAction(AnalyticsEvent.EventAction.INFO)
                        .setLabel(entry.getKey())
                        .setValue(entry.getValue());
                Analytics.getInstance().trackEvent(event);
            }
            pendingEvents.clear();
        }
    }

    /**
     * Creates the singleton lazily under the class lock. The flush runs inside the lock after
     * instance is assigned, so its own getInstance calls re-enter the lock and get the new
     * instance instead of recursing.
     */
    public static Analytics getInstance() {
        synchronized (Analytics.class) {
            if (instance == null) {
                instance = new Analytics();
                instance.flushPendingEvents();
            }
            return instance;
        }
    }

    /**
     * Stops the periodic timer and runs the upload check once on the calling thread; the send
     * still happens only if its usual conditions hold. Clearing timer lets startTimer create a new
     * one later.
     */
    public void sendAndDestroy() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            sessionTask.run();
        } catch (Throwable t) {
            Logger.logException(TAG, "Exception during sendAndDestroy Analytics", t);
        } finally {
            timer = null;
        }
    }

    /**
     * Replaces the singleton with a fresh one, which also flushes pendingEvents into it, and moves
     * the timer across: the old timer is cancelled and a new one started only if the old instance
     * had a timer.
     */
    public static void resetInstance() {
        Analytics old = instance;
        instance = null;
        Analytics fresh = Analytics.getInstance();
        if (old != null && old.timer != null) {
            old.timer.cancel();
            old.timer = null;
            fresh.startTimer();
        }
    }

    /**
     * Does nothing while a timer exists, so intervals changed by updateTimerConfig take effect
     * only once the timer has been cleared. A new task is created because a TimerTask that was
     * already scheduled cannot be scheduled again.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            sessionTask = new SessionTask();
            timer.schedule(sessionTask, intervalStart, batchInterval);
        }
    }

    /**
     * Synchronized test-and-set of isSending: it returns true only to the caller that flips the
     * flag from false to true.
     */
    private static synchronized boolean tryStartSending() {
        if (isSending) {
            return false;
        }
        isSending = true;
        return true;
    }

    /**
     * Active means setSessionActive was last called with true within the last sessionTimeout ms.
     * When that window has passed, the flag is set to false, which also restamps lastActivityTime.
     * For example, activity at t=0 and a check at t=12000 mark the session inactive, and later
     * checks return false until setSessionActive(true) is called.
     */
    public boolean isSessionActive() {
        if (lastActivityTime + sessionTimeout > System.currentTimeMillis()) {
            return sessionActive;
        } else {
            setSessionActive(false);
            return false;
        }
    }

    /**
     * Every call also marks now as the last activity, which restarts the sessionTimeout window.
     */
    public void setSessionActive(boolean sessionActive) {
        lastActivityTime = System.currentTimeMillis();
        this.sessionActive = sessionActive;
    }

    /**
     * Switches to a new random id and then records a link_session event holding both ids, so that
     * event and all later entries carry the new id and the two sessions can be joined.
     */
    public void resetSessionId() {
        try {
            String newSessionId;
            String oldSessionId = sessionId;
            newSessionId = UUID.randomUUID().toString();
            sessionId = newSessionId;

            Logger.logDebugMessage(TAG, "Godel Session Id reset to - " + sessionId);

            JSONObject data = new JSONObject();
            data.put("oldSessionId", oldSessionId);
            data.put("newSessionId", sessionId);

            AnalyticsEvent linkSessionEvent = new AnalyticsEvent()
                    .setCategory(AnalyticsEvent.EventSource.GODEL)
                    .setLabel("link_session")
                    .setValue(data.toString());
            trackEvent(linkSessionEvent);
        } catch (JSONException e) {
            Logger.logException(TAG, "Error while resetting session ID", e);
        }
    }

    /**
     * Reads interval_start and interval_batch from the log_push_config object, keeping the current
     * values when a key is missing, and logs the values now in use.
     */
    public void updateTimerConfig() {
        try {
            JSONObject logPushConfig = ConfigManager.getInstance().getConfigObject("log_push_config");
            intervalStart = logPushConfig.optLong("interval_start", intervalStart);
            batchInterval = logPushConfig.optLong("interval_batch", batchInterval);

            AnalyticsEvent event = new AnalyticsEvent()
                    .setCategory(AnalyticsEvent.EventSource.CONFIG)
                    .setAction(AnalyticsEvent.EventAction.INFO)
                    .setLabel("log_push_config")
                    .setValue("START_INTERVAL = " + intervalStart + " BATCH_INTERVAL = " + batchInterval);
            Analytics.getInstance().trackEvent(event);
        } catch (Exception e) {
            Logger.logException(TAG, "Exception while setting timer interval", e);
        } finally {
            // Runs even when the config lookup throws, so the timer still starts, using the
            // current or default intervals.
            startTimer();
        }
    }

    /**
     * Builds a map of device, app and SDK-version fields; all lookups share one try, so if any of
     * them throws, the fields gathered so far are returned.
     */
    public Map<String, String> createSessionData() {
        Map<String, String> sessionData = new HashMap<>();
        try {
            sessionData.put("at", String.valueOf(System.currentTimeMillis()));
            sessionData.put("brand", String.valueOf(Build.BRAND));
            sessionData.put("model", String.valueOf(Build.MODEL));
            sessionData.put("manufacturer", Build.MANUFACTURER);
            sessionData.put("os", "android");
            sessionData.put("os_version", String.valueOf(Build.VERSION.RELEASE));
            sessionData.put("locale", Locale.getDefault().getDisplayLanguage());
            sessionData.put("app_name", this.getAppName());
            sessionData.put("client_id", clientId);
            sessionData.put("godel_version", GodelSession.getInstance().getGodelVersion());
            sessionData.put("godel_build_version", GodelSession.getInstance().getBuildVersion());
            sessionData.put("godel_remotes_version", GodelSession.getInstance().getRemotesVersion());
            sessionData.put("invocation_type", invocationType);
            sessionData.put("ip_address", DortarixBrowserFragment.getIpAddress());
            // Fields that need a Context are added only after init has set one.
            if(this.context != null) {
                sessionData.put("device_id", GodelSession.getInstance().getDeviceId(this.context));
                sessionData.put("screen_width", GodelSession.getInstance().getScreenWidth(this.context));
                sessionData.put("screen_height", GodelSession.getInstance().getScreenHeight(this.context));
                sessionData.put("screen_ppi", GodelSession.getInstance().getScreenDensity(this.context));
                sessionData.put("network_info", GodelSession.getInstance().getConnectionType(this.context));
                sessionData.put("network_type", String.valueOf(GodelSession.getInstance().getNetworkTypeCode(this.context)));
                sessionData.put("app_version", GodelSession.getInstance().getVersionName(this.context));
                sessionData.put("app_debuggable", String.valueOf((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0));
                sessionData.put("dev_options_enabled", String.valueOf(GodelSession.getInstance().isDevOptionsEnabled(this.context)));
                // Location is included only when the session is not disabled and the location
                // feature is on; otherwise a message is logged in its place.
                if (!GodelSession.getInstance().isDisabled() && Weblab.getInstance().isFeatureEnabled("location")) {
                    sessionData.put("device_location", GodelSession.getInstance().getLocationInfo(this.context).toString());
                } else {
                    Analytics.getInstance().logMessage("Not Logging location");
                }
            }
            sessionData.put("is_rooted", String.valueOf(GodelSession.getInstance().isDeviceRooted()));
            // Level 2 lets this record pass shouldTrack whenever the configured level is 2 or
            // less.
            sessionData.put("log_level", String.valueOf(2));
        } catch (Throwable t) {
            Logger.logException(TAG, "Exception while creatingSession Data Map", t);
        }
        return sessionData;
    }


    /**
     * Sends a GODEL/INFO event with the text as its label and no value.
     */
    public void logMessage(String value){
        AnalyticsEvent event = new AnalyticsEvent();
        event.setCategory(AnalyticsEvent.EventSource.GODEL)
                .setAction(AnalyticsEvent.EventAction.INFO)
                .setLabel(value);
        Analytics.getInstance().trackEvent(event);
    }

    /**
     * Must run before createSessionData can add context fields or getAppName can work; it sends
     * the session record right away.
     */
    public void init(Context applicationContext) {
        this.context = applicationContext;
        this.trackSession();
    }

    /**
     * Mutates the given map, adding session id, bank and sequence number, and queues it only if
     * shouldTrack accepts it.
     */
    private void enqueue(Map<String, String> data) {
        data.put("at", String.valueOf(System.currentTimeMillis()));
        data.put("session_id", sessionId);
        data.put("bank", bank);
        sequenceNumber++;
        data.put("sn", String.valueOf(sequenceNumber));
        Logger.logDebug(TAG, "Analytics: " + data.toString());
        if(shouldTrack(data)) {
            dataList.add(data);
        }
    }
    /**
     * Returns true when any key of any object in the filter array is present in the entry with an
     * equal value, so {"type":"page"} matches a page entry. Entry values are strings, so only JSON
     * string values can match. Elements that are not objects are logged and skipped.
     */
    private boolean matchesFilter(Map<String, String> data, JSONArray filter){
        for(int i = 0; i < filter.length(); i++){
            try {
                JSONObject ob = filter.getJSONObject(i);
                Iterator<String> keyIter = ob.keys();
                while(keyIter.hasNext()){
                    String matchingKey = keyIter.next();
                    if(data.containsKey(matchingKey)){
                        String value = data.get(matchingKey);

                        if(value != null && value.equals(ob.get(matchingKey))){
                            return true;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Tracks entries at or above the configured log level unless blacklisted; whitelisted entries are always tracked
    private boolean shouldTrack(Map<String, String> data) {
        // An entry without log_level counts as level 0. For example, a page entry at level 1 under
        // a configured level of 2 is dropped unless whitelisted, even when no blacklist entry
        // matches.
        int currentLogLevel = 0;

        if(data.containsKey("log_level")){
            currentLogLevel = Integer.valueOf(data.get("log_level"));
        }
        boolean shouldTrack = (currentLogLevel >= ConfigManager.getInstance().getLogLevel());
        shouldTrack = (!matchesFilter(data, ConfigManager.getInstance().getBlackList())) && shouldTrack;
        shouldTrack = (matchesFilter(data, ConfigManager.getInstance().getWhiteList())) || shouldTrack;

        return shouldTrack;
    }

    /**
     * The filter may swap in a different event or return null to drop it. The map gets no
     * log_level, so events pass shouldTrack only when the configured level is 0 or less, or
     * through the whitelist.
     */
    public void trackEvent(AnalyticsEvent event) {
        event = LogEventFilter.getInstance().filterEvent(event);
        if(event == null){
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("type", "event");
        data.put("at", String.valueOf(event.timestamp.getTime()));
        data.put("category", event.category);
        data.put("action", event.action);
        data.put("label", event.label);
        data.put("value", event.value);
        data.put("pageId", String.valueOf(PageEvent.pageId));
        enqueue(data);
    }


    /**
     * Reads the throwable's message and stack trace, so the log must have a throwable set.
     */
    public void trackException(ExceptionLog exceptionLog) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "Exception");
        data.put("at", String.valueOf(exceptionLog.getTimestamp().getTime()));
        data.put("message", exceptionLog.getThrowable().getLocalizedMessage());
        data.put("stackTrace", Log.getStackTraceString(exceptionLog.getThrowable()));
        data.put("description", exceptionLog.getDescription());
        data.put("pageId", String.valueOf(PageEvent.pageId));
        data.put("log_level", String.valueOf(2));
        enqueue(data);
    }

    /**
     * Page and screen entries carry level 1, below exceptions and payment details at 2, so a
     * configured level of 2 drops them unless they are whitelisted.
     */
    public void trackPage(PageEvent pageEvent) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "page");
        data.put("at", String.valueOf(pageEvent.timestamp.getTime()));
        data.put("url", pageEvent.url);
        data.put("page_load_start", String.valueOf(pageEvent.loadStartTime));
        data.put("page_load_end", String.valueOf(pageEvent.loadEndTime));
        data.put("latency", pageEvent.latency);
        data.put("title", pageEvent.title);
        data.put("status_code", String.valueOf(pageEvent.statusCode));
        data.put("pageId", String.valueOf(PageEvent.pageId));
        data.put("log_level", String.valueOf(1));
        enqueue(data);
    }

    public void trackScreen(ScreenEvent screenEvent) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "screen");
        data.put("at", String.valueOf(screenEvent.timestamp.getTime()));
        data.put("title", screenEvent.title);
        data.put("uri", screenEvent.uri);
        data.put("url", screenEvent.url);
        data.put("pageId", String.valueOf(PageEvent.pageId));
        data.put("log_level", String.valueOf(1));
        enqueue(data);
    }

    /**
     * Extra params are merged after the fixed fields and may overwrite any of them, including
     * type; log_level is set after the merge, so it always ends up as 2.
     */
    public void trackPaymentDetails(PaymentDetails paymentDetails) {
        Map<String, String> data = new HashMap<>();
        data.put("at", String.valueOf(System.currentTimeMillis()));
        data.put("amount", String.valueOf(paymentDetails.getAmount()));
        data.put("bank", paymentDetails.getBank());
        data.put("card_token", paymentDetails.getCardToken());
        data.put("card_brand", paymentDetails.getCardBrand());
        data.put("card_last_four_digits", paymentDetails.getCardLastFourDigits());
        data.put("customer_email", paymentDetails.getCustomerEmail());
        data.put("customer_phone_number", paymentDetails.getCustomerPhoneNumber());
        data.put("client_id", paymentDetails.getClientId());
        data.put("display_note", String.valueOf(paymentDetails.getDisplayNote()));
        data.put("merchant_id", paymentDetails.getMerchantId());
        data.put("order_id", paymentDetails.getOrderId());
        data.put("remarks", String.valueOf(paymentDetails.getRemarks()));
        data.put("status", paymentDetails.getStatus());
        data.put("transaction_id", String.valueOf(paymentDetails.getTransactionId()));
        data.put("type", "payment_details");
        mergeMaps(data, paymentDetails.getExtraParams());
        data.put("log_level", String.valueOf(2));
        enqueue(data);
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Loads the app label on first use and caches it; needs the context set by init.
     */
    public String getAppName() {
        if (appName == null) {
            appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
        return appName;
    }

    /**
     * nextPage advances the page counter before the entry is built, so this record carries the new
     * page's id; load start and end times keep their default values.
     */
    public void trackPageStatus(String url, long latency, int statusCode) {
        PageEvent pageEvent = new PageEvent();
        pageEvent.latency = String.valueOf(latency);
        pageEvent.title = "";
        pageEvent.url = url;
        pageEvent.statusCode = statusCode;
        PageEvent.nextPage();
        trackPage(pageEvent);
    }

    /**
     * Records the fragment's simple class name as title and its canonical class name as uri.
     */
    public void trackFragment(String url, GodelFragment fragment) {
        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.title = fragment.getClass().getSimpleName();
        screenEvent.uri = fragment.getClass().getCanonicalName();
        screenEvent.url = url;
        trackScreen(screenEvent);
    }

    public void trackPageTitle(String url, String title) {
        PageEvent pageEvent = new PageEvent();
        pageEvent.title = title;
        pageEvent.url = url;
        PageEvent.nextPage();
        trackPage(pageEvent);
    }

    /**
     * Latency is finish minus start, so 1000 and 1450 give "450"; the status code is always
     * recorded as 200.
     */
    public void trackPageLoad(String url, String title, long pageLoadStartTime, long pageLoadFinishTime) {
        PageEvent pageEvent = new PageEvent();
        pageEvent.latency = String.valueOf(pageLoadFinishTime - pageLoadStartTime);
        pageEvent.title = title;
        pageEvent.loadStartTime = pageLoadStartTime;
        pageEvent.loadEndTime = pageLoadFinishTime;
        pageEvent.url = url;
        pageEvent.statusCode = 200;
        PageEvent.nextPage();
        trackPage(pageEvent);
    }

    /**
     * Carries no log_level, so like events it passes shouldTrack only at a configured level of 0
     * or less, or through the whitelist.
     */
    public void trackJsError(Date at, String stackTrace) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "jsError");
        data.put("at", String.valueOf(at.getTime()));
        data.put("stackTrace", stackTrace);
        data.put("pageId", String.valueOf(PageEvent.pageId));
        enqueue(data);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
