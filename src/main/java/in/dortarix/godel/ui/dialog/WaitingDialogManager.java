/*
 * Decides when a waiting dialog appears for a page URL, which layout and branding it uses, and
 * when a timer closes it. show() first asks shouldSkip, which reads remote config, session state
 * and the URL's domain; if a dialog is already up it cancels the timer and, for v2 merchant hosts,
 * swaps in a new dialog, otherwise createDialog picks a layout from the branding version and
 * builds a WaitingDialog. startTimer picks a per-domain timeout from the thresholds that
 * loadConfig loaded and dismisses the dialog when it runs out. The single instance is kept in a
 * static field bound to one fragment.
 */
package in.dortarix.godel.ui.dialog;

import android.os.CountDownTimer;
import android.util.Log;

import in.dortarix.godel.R;
import in.dortarix.godel.core.ConfigManager;
import in.dortarix.godel.util.GodelSession;
import in.dortarix.godel.util.FragmentConfig;
import in.dortarix.godel.util.JsonUtils;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.ui.dialog.DialogBranding.DialogType;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaitingDialogManager {
    private static final String TAG = "in.dortarix.godel.ui.d.f";
    private static WaitingDialogManager instance;
    private DortarixBrowserFragment fragment;
    private WaitingDialog waitingDialog;
    private CountDownTimer timer;
    /**
     * Once set, every later shouldSkip call returns true until a new instance is made through
     * reset or release.
     */
    private boolean dialogSuppressed = false;
    /**
     * Counts dialogs created by this instance; shouldSkip applies the session-disabled check only
     * while this is 0 unless turnOffBetween is set.
     */
    private int dialogCount = 0;
    private boolean turnOffBetween = false;
    private JSONObject config = null;
    private JSONArray thresholds = null;
    /**
     * Static, so a value set by loadConfig carries over to instances made after reset or release.
     */
    private static long defaultThreshold = 100;
    /**
     * Pairs of message text and display time in ms, in the layout WaitingDialog.MessageCycler
     * reads; loadMessages overwrites the text entries in place.
     */
    Object messages[] = {"Processing Your Request", 10000, "Still Working ...", 20000};
    Object bankMessages[] = {"Processing with Your Bank", 10000, "Still Working ...", 20000};
    /**
     * Group 1 is the text after the scheme up to the first '/', '?' or ';', so any port stays part
     * of the domain.
     */
    private Pattern urlPattern = Pattern.compile("https?:\\/\\/([^/?;]*).*");
    /**
     * Compiled once from the first non-null config and reused after that.
     */
    private Pattern excludePattern = null;

    /**
     * Drops the current instance and builds a new one bound to the given fragment; the suppression
     * flag and dialog count start over.
     */
    public static void reset(DortarixBrowserFragment fragment) {
        WaitingDialogManager.instance = null;
        getInstance(fragment);
    }

    private WaitingDialogManager(DortarixBrowserFragment fragment) {
        this.fragment = fragment;
    }

    public static WaitingDialogManager getInstance(DortarixBrowserFragment fragment) {
        // Locking on the class makes the null check and the creation one step for concurrent
        // callers.
        synchronized (WaitingDialogManager.class) {
            if (instance == null) {
                instance = new WaitingDialogManager(fragment);
            }
            return instance;
        }
    }
    /**
     * Picks a layout and dialog type from the branding version, falling back to the generic
     * loading layout whenever no branded layout applies.
     */
    private void createDialog(String url) {
        // This is the same array object that loadMessages changes next, so configured texts still
        // reach the dialog.
        Object[] dialogMessages = messages;
        loadMessages();
        dialogCount++;
        Logger.logInfo(TAG, "Creating Generic Waiting Dialog");
        DialogType type = DialogType.GENERIC_DORTARIX_DIALOG;
        String host = null;
        // host stays null for a malformed URL; only the v2 branch below uses it.
        try {
            URL urlObj = new URL(url);
            host = urlObj.getHost();
        } catch (MalformedURLException e) {
            Log.e(TAG, "Exception while parsing URL for waiting Dialog");
        }
        // 0 means no layout chosen yet; the v3 branch also uses 1 briefly as a merchant flag
        // before the real layout id replaces it.
        int layout = 0;
        DialogBranding dialogBranding = null;
        if (this.fragment.isBrandingEnabled()) {
            // A failed cast or lookup inside the try leaves layout at 0, which leads to the
            // generic layout below.
            if (fragment.getBrandingVersion() != null && fragment.getBrandingVersion().equals("v3")) {
                V3Branding branding = null;
                try {
                    if (fragment.getBrandingObject() != null) {
                        branding = (V3Branding) fragment.getBrandingObject();
                    }
                    String domain = null;
                    if (fragment.getCurrentUrl() != null) {
                        Matcher matcher = urlPattern.matcher(fragment.getCurrentUrl());
                        if (matcher.matches()) {
                            domain = matcher.group(1);
                        }
                    }
                    // The current page's domain counts as merchant only when the fragment lists it
                    // as merchant and not as excluded.
                    layout = fragment.isMerchantDomain(domain) && !fragment.isExcludedDomain(domain) && domain != null ? 1 : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A merchant domain with no branding object still falls back to the generic
                // layout.
                if (layout != 0 && this.fragment.isBrandingEnabled() && branding != null) {
                    layout = branding.getLayout();
                    type = DialogType.V3_MERCHANT_DIALOG;
                } else {
                    layout = R.layout.dortarix_generic_loading;
                    this.fragment.setGenericDialogUsed();
                    type = DialogType.GENERIC_DORTARIX_DIALOG;
                }
                // The branding object is passed on even for the generic type; WaitingDialog then
                // animates the logo instead of calling its styling hook.
                dialogBranding = branding;
            } else if (fragment.getBrandingVersion() != null && fragment.getBrandingVersion().equals("v2")) {
                V2Branding branding = null;
                try {
                    branding = fragment.getBrandingObject() != null ? (V2Branding) fragment.getBrandingObject() : null;
                } catch (Exception e) {
                    Log.e(TAG,"Branding Version and Branding Object set doesnot match",e);
                }
                // True when the host is not a merchant domain or is excluded; the check uses the
                // host of the URL passed in, not the fragment's current URL.
                boolean showMerchantBranding = !fragment.isMerchantDomain(host) || fragment.isExcludedDomain(host);
                // On a merchant host the start layout is used before the transaction starts and
                // the end layout after, whenever a branding object exists.
                if (!showMerchantBranding) {
                    if (!fragment.isTransactionStarted() && branding != null) {
                        layout = branding.getStartLayout();
                        type = DialogType.V2_MERCHANT_SPECIFIC_DIALOG_START;
                    } else if (branding != null) {
                        layout = branding.getEndLayout();
                        type = DialogType.V2_MERCHANT_SPECIFIC_DIALOG_END;
                    } else {
                        layout = R.layout.dortarix_generic_loading;
                        fragment.setGenericDialogUsed();
                        type = DialogType.GENERIC_DORTARIX_DIALOG;
                    }
                } else {
                    // Off merchant hosts the start layout is used only until the fragment reports
                    // the start dialog as shown.
                    if (!this.fragment.isStartDialogShown() && branding != null) {
                        layout = branding.getStartLayout();
                        type = DialogType.V2_MERCHANT_SPECIFIC_DIALOG_START;
                    } else {
                        layout = R.layout.dortarix_generic_loading;
                        fragment.setGenericDialogUsed();
                        type = DialogType.GENERIC_DORTARIX_DIALOG;
                    }
                }
                dialogBranding = branding;
            } else if(fragment.getBrandingVersion() != null && fragment.getBrandingVersion().equals("v1")){
                layout = R.layout.dortarix_custom_waiting_dialog;
                fragment.setGenericDialogUsed();
                type = DialogType.V1_CUSTOM_WAITING_DIALOG;
            }
        } else {
            layout = R.layout.dortarix_generic_loading;
            fragment.setGenericDialogUsed();
            type = DialogType.GENERIC_DORTARIX_DIALOG;
        }
        // Covers a branding version other than v1, v2 or v3, as well as every branch above that
        // left layout at 0.
        if (layout == 0) {
            layout = R.layout.dortarix_generic_loading;
            fragment.setGenericDialogUsed();
            type = DialogType.GENERIC_DORTARIX_DIALOG;
        }
        waitingDialog = new WaitingDialog(this.fragment, layout, R.style.GenericDialogRoundedCorners, dialogMessages, type, dialogBranding);
    }
    /**
     * Returns true when no dialog should appear for this URL, and may set dialogSuppressed so that
     * later calls are skipped as well.
     */
    private boolean shouldSkip(String url) {
        try {
            JSONObject config = ConfigManager.getInstance().getWaitingDialogConfig();
            if (JsonUtils.isNonNullObject( config )) {
                if (excludePattern == null) {
                    excludePattern = Pattern.compile( config.optString( "exclude_domains" ) );
                }
                // Read on every call, so a config change takes effect on the next show.
                turnOffBetween = config.getBoolean( "turn_off_between_transaction" );
            }
        } catch (Exception e) {
            Logger.logException( TAG, "Exception while getting turn_off_between_transaction", e );
        }

        // With turnOffBetween false, a disabled session only suppresses the first dialog of this
        // instance; later dialogs skip this check.
        if ((dialogCount == 0 || turnOffBetween) && GodelSession.getInstance().isDisabled()) {
            dialogSuppressed = true;
            return true;
        }

        if (isProgressDisabled()) {
            dialogSuppressed = true;
            return true;
        }

        // A suppression set by an earlier call keeps every later call skipped.
        if (dialogSuppressed) {
            return dialogSuppressed;
        }

        // A URL without an http or https scheme gives no domain, so neither the exclusion nor the
        // merchant check can match.
        Matcher matcher = urlPattern.matcher(url);
        String domain = null;
        if (matcher.matches()) {
            domain = matcher.group(1);
        }

        boolean excluded = false;
        // find() matches anywhere in the domain, so a pattern only has to match part of the host.
        if (domain != null && excludePattern != null) {
            excluded = excludePattern.matcher(domain).find();
        }

        boolean isMerchantHost = false;
        if (domain != null && fragment.isMerchantDomain(domain) && !fragment.isExcludedDomain(domain)) {
            isMerchantHost = true;
        }

        String checkString = "DialogEnabled; " + fragment.isDialogEnabled();
        // Only v3 skips merchant hosts here, since a v3 merchant page gets its own dialog
        // elsewhere; otherwise a disabled dialog, an active overlay or an excluded domain skips.
        if (fragment.getBrandingVersion() != null && fragment.getBrandingVersion().equals("v3")) {
            return (!fragment.isDialogEnabled() || fragment.getActiveOverlay() != null || excluded || isMerchantHost);
        }
        return (!fragment.isDialogEnabled() || fragment.getActiveOverlay() != null || excluded);
    }

    /**
     * Writes configured strings into entries 0 and 2 of the shared messages array; a null value
     * leaves the current text unchanged.
     */
    private void loadMessages() {
        String showProcessing = FragmentConfig.getString("waiting_dialog_processing");
        if (showProcessing != null)
            messages[0] = showProcessing;
        String showStillProcessing = FragmentConfig.getString("waiting_dialog_still_processing");
        if (showStillProcessing != null)
            messages[2] = showStillProcessing;
    }

    /**
     * Returns true only when the config exists and its progress_dialog_enabled value is false; a
     * missing key or lookup failure is logged and counts as enabled.
     */
    private boolean isProgressDisabled() {
        try {
            JSONObject config = ConfigManager.getInstance().getWaitingDialogConfig();
            if (JsonUtils.isNonNullObject(config)) {
                return !config.getBoolean("progress_dialog_enabled");
            }
        } catch (Exception e) {
            Logger.logException(TAG, "Exception while fetching progress_dialog_enabled config", e);
        }
        return false;
    }

    public JSONObject getConfig() {
        return config;
    }
    /**
     * The parameter is the page URL, used for the skip checks and for choosing the dialog's
     * branding.
     */
    public void show(final String exclude) {
        if (shouldSkip(exclude)) {
            Logger.logDebugMessage(TAG, "Not Showing Dialog");
            return;
        }

        // While a dialog is up, its dismiss timer is cancelled and no second dialog is stacked on
        // top of it.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            cancelTimer();
            // Under v2 a merchant host replaces the open dialog, so createDialog can pick the
            // start or end merchant layout for the new page.
            if (fragment.getBrandingVersion() != null && fragment.getBrandingVersion().equals("v2")) {
                try {
                    URL urlObj = new URL(exclude);
                    String host = urlObj.getHost();
                    if (fragment.isMerchantDomain(host) && !fragment.isExcludedDomain(host)) {
                        dismissPending();
                        if (fragment.getHostActivity() != null)
                            createDialog(exclude);
                    }
                } catch (Exception e) {
                    Logger.printError(TAG, "Error in parsing Url while creating waiting dialog");
                }
            }
            // For any other case the open dialog stays up with no timer running until startTimer
            // or refreshTimer is called again.
            return;
        }

        // Nothing is created without a host activity, because WaitingDialog builds its Dialog from
        // it.
        if (fragment.getHostActivity() != null)
            createDialog(exclude);
    }

    /**
     * Restarts the dismiss countdown only while a dialog is showing, so this call never creates
     * one.
     */
    public void refreshTimer(String urlString, String txnId) {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            startTimer(urlString, txnId);
        }
    }

    /**
     * Reads timer settings from the pg_custom_branding_dialog config object.
     */
    public void loadConfig() {
        try {
            config = ConfigManager.getInstance().getConfigObject("pg_custom_branding_dialog");
            if (config != null) {
                // thresholds is stored before the default value is read, so it is kept even when
                // default_timer_threshold is missing.
                thresholds = config.getJSONArray("timer_threshold");
                long timerThresholdValue = config.getLong("default_timer_threshold");
                // Values under 100 ms are ignored and the current default is kept.
                if (timerThresholdValue >= 100) {
                    WaitingDialogManager.defaultThreshold = timerThresholdValue;
                }
            }
        } catch (Exception e) {
            // Any config error leaves the earlier thresholds and default in place.
            return;
        }
    }

    /**
     * Works out a timeout in ms for the URL's domain, replaces any running timer, and dismisses
     * the dialog when it runs out.
     */
    public void startTimer(final String urlString, final String txnId) {
        long timerTimeout = defaultThreshold;
        if (urlString != null && thresholds != null) {
            try {
                Matcher matcher = urlPattern.matcher( urlString );
                String domain = null;
                if (matcher.matches()) {
                    domain = matcher.group( 1 );
                }

                // Each threshold object maps a key to ms; a key that occurs anywhere in the domain
                // sets the timeout, so {"bank":5000} turns a domain containing "bank" into a 5000
                // ms wait.
                if (domain != null) {
                    for (int i = 0; i < thresholds.length(); i++) {
                        JSONObject json = (JSONObject) thresholds.get(i);
                        Iterator<String> iterator = json.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            long val = json.getLong(key);
                            // Inside one object a later matching key overwrites an earlier one.
                            if (domain.contains(key)) {
                                timerTimeout = val;
                            }
                        }
                        // The scan stops at the first object that moved the timeout off the
                        // default; a match whose value equals the default does not stop it.
                        if (timerTimeout != defaultThreshold)
                            break;
                    }
                }
            } catch (Exception ex) {
                Logger.logException(TAG, "Exception while changing threshold value for dismiss timer of dialog", ex);
            }
        }
        // The tick interval equals the whole timeout, so onTick has no work and only onFinish
        // matters.
        long tick = timerTimeout;
        cancelTimer();
        timer = new CountDownTimer(timerTimeout, tick) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Dismisses whichever WaitingDialog is current when the time runs out, which may
                // differ from the one shown when the timer started.
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                    Logger.logInfoDetailed(TAG, "Destroying Waiting Dialog", txnId);
                }
            }
        };
        timer.start();
    }

    /**
     * Clears only the static reference; the current dialog and timer are left running.
     */
    public void release(){
        WaitingDialogManager.instance = null;
    }

    /**
     * Nulling the field after cancelling lets callers call this again without harm.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Closes the current dialog if it is showing but keeps the reference, so a pending timer can
     * still call dismiss on it.
     */
    public void dismissPending() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            Logger.logInfo(TAG, "Destroying Pending waiting Dialogs");
        }
    }
}
