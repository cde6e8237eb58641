/*
 * Decides on/off flags for features from the "weblab" object in the loaded config, through a
 * lazily created singleton. A rule value of "1" or "0" gives a fixed answer. Any other value is
 * read as a probability from 0 to 1, rolled, and, once setAttributes has created the Preferences
 * store, kept as a sticky answer for stickinessMillis. disable turns off every later answer, and
 * any failure during evaluation yields false.
 */
package in.dortarix.godel.core;

import android.content.Context;

import java.security.SecureRandom;

import org.json.JSONObject;

import in.dortarix.godel.util.GodelSession;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.util.Preferences;

public class Weblab {
    private static Weblab instance;
    private static final String LOG_TAG = Weblab.class.toString();
    /**
     * Once set by disable, evaluateFeature returns false for every feature until reset builds a
     * new instance.
     */
    private boolean disabled = false;
    /**
     * Loaded by setAttributes, or lazily on the first lookup when still null.
     */
    private JSONObject rules;
    /**
     * Stays 0 until setAttributes reads the stored value, which defaults to 86400000 ms (24 h).
     */
    private long stickinessMillis = 0;
    /**
     * Null until setAttributes runs; without it, probabilistic features are rolled again on every
     * call.
     */
    private Preferences stickyStore;

    private void logEvent(String attribute, String value) {
        Logger.logDebugMessage(LOG_TAG, "Weblab event: " + attribute + " value: " + value);
    }

    /**
     * Any exception, such as a missing "weblab" key, a non-numeric rule or an out-of-range
     * probability, is caught below and gives false.
     */
    private boolean evaluateFeature(String feature) {
        try {
            if (this.disabled) {
                return false;
            }
            if (this.rules == null) {
                this.rules = ConfigManager.getInstance().getConfig().getJSONObject("weblab");
            }
            if (this.rules != null) {
                if (this.rules.has(feature)) {
                    Logger.logDebugMessage(LOG_TAG, "Checking for the value in config for: " + feature);
                    // A fixed rule removes any sticky value, so switching a feature back to a
                    // probability later starts from a fresh roll.
                    if ("1".equals(this.rules.getString(feature))) {
                        if (this.stickyStore != null) {
                            this.stickyStore.remove(feature);
                        }
                        return true;
                    } else if ("0".equals(this.rules.getString(feature))) {
                        if (this.stickyStore != null) {
                            this.stickyStore.remove(feature);
                        }
                        return false;
                    } else {
                        Logger.logDebug(LOG_TAG, String.format("feature value in config for %s: %s", new Object[]{feature, this.rules.get(feature)}));
                        // A value like "0.3" or 0.3 lands here; a non-numeric string makes
                        // getDouble throw, and the catch returns false.
                        Double probability = Double.valueOf(this.rules.getDouble(feature));
                        if (probability.doubleValue() < 0.0d || probability.doubleValue() > 1.0d) {
                            throw new IllegalArgumentException(String.format("The value given for the feature in the the rules map is invalid: %s", new Object[]{probability}));
                        }
                        Boolean data = null;
                        if (this.stickyStore != null) {
                            // A stored answer counts only while it is younger than
                            // stickinessMillis; an older one is ignored and rolled again.
                            data = this.stickyStore.getBooleanIfFresh(feature, this.stickinessMillis);
                        }
                        if (data != null) {
                            Logger.logDebugMessage(LOG_TAG, "Returning sticky data for feature: " + feature + " value: " + data);
                            return data.booleanValue();
                        }
                        Logger.logDebug(LOG_TAG, "Computing probablistic data for feature: " + feature);
                        boolean enabled;
                        // nextInt(100) gives 0 to 99, so p = 0.25 enables 25 of the 100 outcomes
                        // (0 to 24); p = 1.0 always enables and p = 0.0 never does.
                        if (!(((double) new SecureRandom().nextInt(100)) < probability.doubleValue() * 100.0d)) {
                            enabled = false;
                        } else {
                            enabled = true;
                        }
                        Boolean value = Boolean.valueOf(enabled);
                        if (this.stickyStore != null) {
                            // Stores the answer with the current time, which is what
                            // getBooleanIfFresh later measures freshness against.
                            this.stickyStore.putBooleanWithTimestamp(feature, value.booleanValue());
                        }
                        Logger.logDebug(LOG_TAG, "Returning data for feature: " + feature + " value: " + value);
                        return value.booleanValue();
                    }
                }
                Logger.logDebugMessage(LOG_TAG, "Rules Json do not have feature: " + feature);
                // A feature that drops out of the rules also loses its sticky answer.
                if (this.stickyStore != null) {
                    this.stickyStore.remove(feature);
                }
                // Features missing from the rules are off; any other unknown feature is on
                if ("zoomEnabled".equals(feature)) {
                    return false;
                }
                if ("displayZoom".equals(feature)) {
                    return false;
                }
                if ("uber_pbar".equals(feature)) {
                    return false;
                }
                if ("sendSmsEvent".equals(feature)) {
                    return false;
                }
                if ("reloadDialog".equals(feature)) {
                    return false;
                }
                if ("location".equals(feature)) {
                    return false;
                }
                if ("simInfo".equals(feature)) {
                    return false;
                }
                if ("accountInfo".equals(feature)) {
                    return false;
                }
                if ("cellInfo".equals(feature)) {
                    return false;
                }
                if ("hardwareAcceleration".equals(feature)) {
                    return false;
                }
                if ("global_exception_handling".equals(feature)) {
                    return false;
                }
                if ("log_swipe".equals(feature)) {
                    return false;
                }
                if ("log_scroll".equals(feature)) {
                    return false;
                }
                if ("cacheImageV2".equals(feature)) {
                    return false;
                }
                if ("cache_v2".equals(feature)) {
                    return false;
                }
                if ("log_status_messages".equals(feature)) {
                    return false;
                }
                if ("log_movement_detection".equals(feature)) {
                    return false;
                }
                if ("lose_config".equals(feature)) {
                    return false;
                }
                if ("log_typing_behaviour".equals(feature)) {
                    return false;
                }
                if ("hide_press_and_hold_button".equals(feature)) {
                    return false;
                }
                // "on_screen_display_enabled" is also off; any name not listed here is on.
                return !"on_screen_display_enabled".equals(feature);
            }
            Logger.logInfo(LOG_TAG, "Weblab Json is null. Returning false for feature - " + feature);
            return false;
        } catch (Exception e) {
            Logger.logException(LOG_TAG, "Exception while checking for the value in config for: " + feature, e);
            return false;
        }
    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls share one instance.
     */
    public static Weblab getInstance() {
        Weblab weblab;
        synchronized (Weblab.class) {
            if (instance == null) {
                instance = new Weblab();
            }
            weblab = instance;
        }
        return weblab;
    }

    public void disable(String param) {
        this.disabled = true;
        GodelSession.getInstance().disableGodel(param);
    }

    /**
     * Only returns the rules; it does not store them or disable anything when the lookup fails.
     */
    public JSONObject fetchWeblabRules(ConfigManager configManager) {
        try {
            return configManager.getConfigObject("weblab");
        } catch (Exception e) {
            Logger.logException(LOG_TAG, "Unable to find weblab key in config", e);
            return null;
        }
    }

    /**
     * Logs the result twice, once directly and once through logEvent; both are debug messages
     * only.
     */
    public boolean isFeatureEnabled(String attribute) {
        Boolean isFeatureEnabled = Boolean.valueOf(evaluateFeature(attribute));
        Logger.logDebugMessage(LOG_TAG, "Weblab config value for '" + attribute + "' is: " + isFeatureEnabled);
        logEvent(attribute, isFeatureEnabled.toString());
        return isFeatureEnabled.booleanValue();
    }

    /**
     * The next getInstance builds a fresh object, so rules, the disabled flag and the sticky store
     * must be set again through setAttributes.
     */
    public void reset() {
        instance = null;
    }

    public void setAttributes(Context context, ConfigManager configManager) {
        try {
            Logger.logDebug(LOG_TAG, "weblab setAttributes - " + configManager);
            this.rules = configManager.getConfigObject("weblab");
            Logger.logDebugMessage(LOG_TAG, "Weblab rules set to: " + this.rules);
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, "Unable to find weblab key in config", ex);
            // The sticky store below is still created after this failure, but every lookup now
            // returns false because disabled is set.
            disable("WEBLAB_KEY_NOT_FOUND_IN_CONFIG");
        }
        this.stickyStore = new Preferences(context);
        // The stickiness window can be changed through the stored preference; without it the
        // 24-hour default applies.
        this.stickinessMillis = this.stickyStore.getLong("WEBLAB_PROBABLISTIC_STICKINESS_MILLISECONDS", 86400000L);
    }
}
