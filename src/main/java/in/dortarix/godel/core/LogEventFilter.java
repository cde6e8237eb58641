/*
 * Decides, from a JSON rule set under the config key "logging_config", whether an analytics event
 * is kept, and whether its value is hashed first. filterEvent looks up the rules by the event's
 * label, replaces the value with a hash when "logHashed" is set, then samples on the "value"
 * probability and returns the event or null. The config is loaded lazily through the shared
 * instance from getInstance, and labels that match no config key get built-in default rules.
 */
package in.dortarix.godel.core;

import java.security.SecureRandom;
import java.util.Iterator;

import in.dortarix.godel.analytics.AnalyticsEvent;
import in.dortarix.godel.util.CryptoManager;
import in.dortarix.godel.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEventFilter {
    private static LogEventFilter instance;
    private final String TAG = LogEventFilter.class.getName();
    /**
     * Stays null until a load succeeds, so a failed load is tried again on the next lookup.
     */
    private JSONObject loggingConfig = null;

    private JSONObject getRulesForEvent(String label) {
        try {
            if (this.loggingConfig == null) {
                loadLoggingConfig();
            }
            if (this.loggingConfig == null) {
                return null;
            }
            // A key matches when the label contains it as a substring, and the first key the
            // iterator yields wins. For example, with key "otp", both "otp_sent" and "show_otp"
            // match.
            Iterator keys = this.loggingConfig.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (label.contains(key)) {
                    return this.loggingConfig.getJSONObject(key);
                }
            }
            // Reached only when the config loaded but no key matched; a config that never loaded
            // returns null, and filterEvent then keeps the event unchanged.
            return getDefaultRules(label);
        } catch (JSONException e) {
            Logger.logException(this.TAG, "Error while getting rules for event " + label, e);
            return null;
        }
    }

    private void loadLoggingConfig() {
        try {
            this.loggingConfig = ConfigManager.getInstance().getConfigObject("logging_config");
        } catch (Exception e) {
            Logger.logException(this.TAG, "Unable to find logging key in config", e);
        }
    }

    /**
     * Exactly 1 or 0 skip the random draw. Otherwise nextInt gives 0..99, so probability 0.25 keeps
     * 0..24, or 25%. Values above 1 always log, and negatives never do.
     */
    private boolean shouldLog(double probability) {
        if (probability == 1.0d) {
            return true;
        }
        if (probability == 0.0d) {
            return false;
        }
        int nextInt = new SecureRandom().nextInt(100);
        return ((double) nextInt) < 100.0d * probability;
    }

    /**
     * Labels containing "account_info" get a hashed value and probability 0, so they are dropped.
     * All other labels keep their value in plain text at probability 1, so they are always kept.
     */
    private JSONObject getDefaultRules(String label) {
        JSONObject rules;
        try {
            if (label.contains("account_info")) {
                rules = new JSONObject();
                rules.put("logHashed", true);
                rules.put("value", 0.0d);
            } else {
                rules = new JSONObject();
                rules.put("logHashed", false);
                rules.put("value", 1);
            }
            return rules;
        } catch (JSONException e) {
            Logger.logException(this.TAG, "Error while getting default rules ", e);
            return null;
        }
    }

    public static LogEventFilter getInstance() {
        LogEventFilter logEventFilter;
        // The lock is the Weblab class rather than this class, so this creation is serialized with
        // any other code that locks Weblab.class.
        synchronized (Weblab.class) {
            if (instance == null) {
                instance = new LogEventFilter();
            }
            logEventFilter = instance;
        }
        return logEventFilter;
    }

    public AnalyticsEvent filterEvent(AnalyticsEvent analyticsEvent) {
        try {
            if (analyticsEvent.getLabel() == null) {
                return analyticsEvent;
            }
            JSONObject rulesForEvent = getRulesForEvent(analyticsEvent.getLabel());
            if (rulesForEvent == null) {
                return analyticsEvent;
            }
            // The value is hashed before sampling, so an event that is then dropped has still had
            // its value replaced.
            if (rulesForEvent.optBoolean("logHashed", false) && analyticsEvent.getValue() != null) {
                analyticsEvent.setValue(CryptoManager.getInstance().hash(analyticsEvent.getValue()));
            }
            // A rule without "value" defaults to 0 and drops the event. For example,
            // {"logHashed":true,"value":0.5} hashes the value and keeps the event about half the
            // time.
            if (shouldLog(rulesForEvent.optDouble("value", 0.0d))) {
                return analyticsEvent;
            }
            // A null return means drop the event, and any exception thrown while filtering also
            // ends in null.
            return null;
        } catch (Exception e) {
            Logger.logException(this.TAG, "Error in getLogEvent ", e);
        }
        return null;
    }
}
