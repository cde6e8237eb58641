/*
 * Holds one shared JSON config and answers feature lookups from it. Config arrives three ways:
 * initFromAssets parses the stored config.gen.jsa directly; renewInfo fetches or reads config.jsa
 * off the main thread, then renewWithJs evaluates it behind a preamble of session variables and
 * saves the JSON result encrypted; updateDynamicConfig runs a dynamic script against the current
 * config and swaps in its result. applyPiConfig and applyFeature edit the live config in place by
 * dotted paths. Suppress-alert patterns and the black and white lists are cached on first
 * successful build, so a later setConfig does not change them. Most lookups catch exceptions and
 * fall back to defaults, reporting through Logger or Analytics events.
 */
package in.dortarix.godel.core;

import android.content.Context;
import android.os.AsyncTask;

import in.dortarix.godel.analytics.Analytics;
import in.dortarix.godel.analytics.AnalyticsEvent;
import in.dortarix.godel.analytics.AnalyticsEvent.EventAction;
import in.dortarix.godel.analytics.AnalyticsEvent.EventSource;
import in.dortarix.godel.jsengine.JsEvaluator;
import in.dortarix.godel.jsengine.api.JsEvaluatorApi;
import in.dortarix.godel.jsengine.api.JsResultCallback;
import in.dortarix.godel.util.CryptoManager;
import in.dortarix.godel.util.FragmentConfig;
import in.dortarix.godel.util.GodelSession;
import in.dortarix.godel.util.JsonUtils;
import in.dortarix.godel.util.Logger;
import in.dortarix.godel.util.Preferences;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

  /**
   * Created lazily by getInstance and cleared by resetInstance.
   */
  private static ConfigManager instance;
  /**
   * Path that renewInfo fetches remote config from; captured at class load and re-read in
   * initFromAssets.
   */
  private static String staticConfigJs = DortarixBrowserFragment.getConfigJsPath();
  /**
   * Starts as an empty object, so lookups before any load take their missing-key paths rather than
   * null paths.
   */
  private JSONObject config = new JSONObject();

  /**
   * Null means not yet read; once a read succeeds the array is kept for the life of this instance.
   */
  private JSONArray blackList = null;
  private JSONArray whiteList = null;
  /**
   * Last log level reported; -1 makes the first successful read of any other level fire the
   * log_level_set event.
   */
  private int logLevel = -1;
  private String configId;

  private static final String TAG = ConfigManager.class.toString();

  /**
   * Maps a URL regex to an alert-text regex; built once by getSuppressAlertPatterns.
   */
  private HashMap<Pattern, Pattern> suppressAlertPatterns;
  /**
   * Replaced on each renewInfo call and read by that call's background and result steps.
   */
  private Preferences preferences;
  /**
   * Together with DortarixBrowserFragment.shouldLoseDynamicConfig, decides whether
   * updateDynamicConfig discards the dynamic script.
   */
  private boolean staticOnly = false;

  /**
   * Emits one JS var declaration per value, each wrapped in single quotes, e.g. clientId abc gives
   * var clientId = 'abc';. Every session data entry becomes such a quoted var.
   */
  private String buildJsPreamble(String clientId) {
    StringBuilder jsPreamble = new StringBuilder();
    jsPreamble.append("var clientId = '" + clientId + "';");
    jsPreamble.append("var dortarixDeviceId = '" + GodelSession.getInstance().getDeviceId(CryptoManager.getInstance().getContext()) + "';");
    jsPreamble.append("var godelRemotesVersion = '" + GodelSession.getInstance().getRemotesVersion() + "';");
    jsPreamble.append("var godelVersion = '" + GodelSession.getInstance().getGodelVersion() + "';");
    jsPreamble.append("var buildVersion = '" + GodelSession.getInstance().getBuildVersion() + "';");
    Map<String, String> sessionData = Analytics.getInstance().createSessionData();
    for (Map.Entry<String, String> entry : sessionData.entrySet()) {
      jsPreamble.append("var " + entry.getKey() + " = '" + entry.getValue() + "';");
    }
    // Redeclares device_location without quotes so the later declaration wins and the value is
    // read as a JS literal; a missing key concatenates as var device_location = null;.
    jsPreamble.append("var device_location = " + sessionData.get("device_location") + ";");
    return jsPreamble.toString();
  }

  /**
   * The map is assigned before parsing, so a missing key or bad regex part way through leaves a
   * partial or empty map that is kept and never rebuilt. Pattern keys compare by identity, so two
   * entries with the same URL regex are both kept.
   */
  private HashMap<Pattern, Pattern> getSuppressAlertPatterns() {
    if (this.config != null && this.suppressAlertPatterns == null) {
      try {
        this.suppressAlertPatterns = new HashMap<Pattern, Pattern>();
        JSONObject SuppressAlterConfig = this.config.getJSONObject("suppress_js_alert");
        if (JsonUtils.isNonNullObject(SuppressAlterConfig)) {
          JSONArray suppressJsAlerts = SuppressAlterConfig.getJSONArray("js_alert_object");
          if (suppressJsAlerts != null && suppressJsAlerts.length() > 0) {
            for (int idx = 0; idx < suppressJsAlerts.length(); idx++) {
              if (suppressJsAlerts.getJSONObject(idx).getString("url") != null && suppressJsAlerts.getJSONObject(idx).getString("alertText") != null) {
                this.suppressAlertPatterns.put(
                    Pattern.compile(suppressJsAlerts.getJSONObject(idx).getString("url")),
                    Pattern.compile(suppressJsAlerts.getJSONObject(idx).getString("alertText")));
              }
            }
          }
        }

      } catch (Exception e) {
        Logger.logException(TAG, "Exeption while getting SuppressAlterConfig", e);
      }
    }
    return suppressAlertPatterns;
  }

  /**
   * Takes the class lock so concurrent first callers receive the same instance.
   */
  public static ConfigManager getInstance() {
    synchronized (ConfigManager.class) {
      if (instance == null) {
        instance = new ConfigManager();
      }
      return instance;
    }
  }

  /**
   * Walks all but the last dot-separated segment of featureName from the root config, then writes
   * featureValue under the last segment, typed by valueType. Example: a.b.c reads config.a, then
   * .b, then puts c; a.b puts b on config.a; x puts x on the root. A missing intermediate object
   * means nothing is written, and an unknown valueType also writes nothing. Changes land in the
   * live config object that other callers hold.
   */
  public void applyFeature(JSONObject piConfigObj) {
    String featurePath = piConfigObj.optString("featureName");
    String[] featureNameArray = featurePath.split("\\.");
    JSONObject jsonObj = null;
    if (ConfigManager.getInstance() != null) {
      try {
        jsonObj = featureNameArray.length == 1 ? ConfigManager.getInstance().getConfig()
            : ConfigManager.getInstance().getConfig().optJSONObject(featureNameArray[0]);
        if (JsonUtils.isNonNullObject(jsonObj)) {
          for (int i = 1; i < featureNameArray.length - 1; i++) {
            jsonObj = jsonObj.optJSONObject(featureNameArray[i]);
          }
          if (JsonUtils.isNonNullObject(jsonObj)) {
            if (piConfigObj.optString("valueType").equals("int")) {
              jsonObj.put(featureNameArray[featureNameArray.length - 1], piConfigObj.optInt("featureValue"));
            } else if (piConfigObj.optString("valueType").equals("string")) {
              jsonObj.put(featureNameArray[featureNameArray.length - 1], piConfigObj.optString("featureValue"));
            } else if (piConfigObj.optString("valueType").equals("double")) {
              jsonObj.put(featureNameArray[featureNameArray.length - 1], piConfigObj.optDouble("featureValue"));
            } else if (piConfigObj.optString("valueType").equals("long")) {
              jsonObj.put(featureNameArray[featureNameArray.length - 1], piConfigObj.optLong("featureValue"));
            } else if (piConfigObj.optString("valueType").equals("boolean")) {
              jsonObj.put(featureNameArray[featureNameArray.length - 1], piConfigObj.optBoolean("featureValue"));
            }
          }
        }
      } catch (Exception e) {
        Logger.logException(TAG, "Exception while getting json object from config", e);
      }
    }
  }

  public void setStaticOnly(Boolean staticOnly) {
    // A null argument throws on unboxing.
    this.staticOnly = staticOnly;
  }

  public boolean shouldSuppressAlert(String url, String alert) {
    getSuppressAlertPatterns();
    if (suppressAlertPatterns != null) {
      for (Map.Entry<Pattern, Pattern> entry : suppressAlertPatterns.entrySet()) {
        if (entry.getKey().matcher(url).matches() && entry.getValue().matcher(alert).matches()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Only a non-null result other than undefined that parses as JSON replaces the config; each
   * outcome is reported with the dynamic_config label.
   */
  public void updateDynamicConfig(final Context context, String dynamicConfigJsStr, final DortarixBrowserFragment fragment) {
    if (getConfig() != null) {
      if (dynamicConfigJsStr != null) {
        if (staticOnly && DortarixBrowserFragment.shouldLoseDynamicConfig()) {
          Analytics.getInstance().logMessage("Losing dynamic config");
        } else {
          // The current config serialises to a JSON literal, so the dynamic script can read it as
          // staticConfig.
          String js = "var staticConfig = " + getConfig();
          js += "; " + dynamicConfigJsStr;
          JsEvaluator evaluator = new JsEvaluator(context);
          // The callback runs later, so the config swap happens after this method returns.
          evaluator.evaluate(js, new JsResultCallback() {
            @Override
            public void onResult(String result) {
              final AnalyticsEvent dynamicConfigResponse = new AnalyticsEvent();
              dynamicConfigResponse.setCategory(EventSource.GODEL);
              dynamicConfigResponse.setAction(EventAction.INFO);
              dynamicConfigResponse.setLabel("dynamic_config");
              if(result != null && !result.equals("undefined")){
                try {
                  JSONObject dynamicConfig = new JSONObject(result);
                  dynamicConfigResponse.setValue("updating_static_config");
                  // The config is set before refreshWeblab so that weblab attributes are read from
                  // the new config.
                  setConfig(dynamicConfig);
                  refreshWeblab(context, fragment);
                  AnalyticsEvent dynamicConfigVersionEvent = new AnalyticsEvent();
                  dynamicConfigVersionEvent.setCategory(EventSource.GODEL);
                  dynamicConfigVersionEvent.setAction(EventAction.INFO);
                  dynamicConfigVersionEvent.setLabel("dynamic_config_version");
                  dynamicConfigVersionEvent.setValue(getConfig().optString("dynamicConfigVersion","unknown"));
                  Analytics.getInstance().trackEvent(dynamicConfigVersionEvent);
                  AnalyticsEvent abExperimentId = new AnalyticsEvent();
                  abExperimentId.setCategory(EventSource.GODEL);
                  abExperimentId.setAction(EventAction.INFO);
                  abExperimentId.setLabel("experiment_id");
                  abExperimentId.setValue(getConfig().optString("abExperimentId", "null"));
                  Analytics.getInstance().trackEvent(abExperimentId);
                } catch (JSONException e) {
                  dynamicConfigResponse.setValue("corrupt_json_response");
                }
              }else{
                dynamicConfigResponse.setValue("no_value_returned");
              }
              Analytics.getInstance().trackEvent(dynamicConfigResponse);
            }
          });
        }
      } else {
        AnalyticsEvent dynamicConfigUpdateEvent = new AnalyticsEvent();
        dynamicConfigUpdateEvent.setCategory(EventSource.GODEL);
        dynamicConfigUpdateEvent.setAction(EventAction.INFO);
        dynamicConfigUpdateEvent.setLabel("dynamic_config");
        dynamicConfigUpdateEvent.setValue("dynamic_config_not_available");
        Analytics.getInstance().trackEvent(dynamicConfigUpdateEvent);
      }
    } else {
      AnalyticsEvent dynamicConfigUpdateEvent = new AnalyticsEvent();
      dynamicConfigUpdateEvent.setCategory(EventSource.GODEL);
      dynamicConfigUpdateEvent.setAction(EventAction.INFO);
      dynamicConfigUpdateEvent.setLabel("dynamic_config");
      dynamicConfigUpdateEvent.setValue("static_config_not_available");
      Analytics.getInstance().trackEvent(dynamicConfigUpdateEvent);
    }
  }

  /**
   * Applies each entry of pi_config[event] in array order, so a later entry for the same path
   * overwrites an earlier one. A non-object entry reaches applyFeature as null and throws outside
   * its try; this catch then skips the remaining entries.
   */
  public void applyPiConfig(String event) {
    try {
      JSONObject piConfig = config.optJSONObject("pi_config");
      if (JsonUtils.isNonNullObject(piConfig)) {
        JSONArray piConfigArray = piConfig.optJSONArray(event);
        if (JsonUtils.isNonNullArray(piConfigArray) && piConfigArray.length() > 0)
          for (int i = 0; i < piConfigArray.length(); i++) {
            applyFeature(piConfigArray.optJSONObject(i));
          }
      }
    } catch (Exception e) {
      Logger.logException(TAG, "Exception while getting PI config", e);
    }
  }

  /**
   * Defaults to true and returns false only when keyboard_config is readable and a flag is false.
   * Since && short-circuits, keyboards_enabled false gives false even when the label key is
   * missing. Any other missing key throws before the event is tracked, leaving true.
   */
  public boolean isKeyboardEnabled(String label) {
    boolean result = true;
    if (this.config != null) {
      try {
        JSONObject KeyboardConfig = this.config.getJSONObject("keyboard_config");
        AnalyticsEvent keyboardConfigEvent = new AnalyticsEvent();
        keyboardConfigEvent.setCategory(EventSource.UI);
        keyboardConfigEvent.setAction(EventAction.INFO);
        keyboardConfigEvent.setLabel(label);
        keyboardConfigEvent.setValue(
            (KeyboardConfig.getBoolean("keyboards_enabled") && KeyboardConfig.getBoolean(label)) + "");
        Analytics.getInstance().trackEvent(keyboardConfigEvent);
        result = (KeyboardConfig.getBoolean("keyboards_enabled") && KeyboardConfig.getBoolean(label)) ? true : false;
      } catch (Exception e) {
        Logger.logException(TAG, "Exception while getting keyboard config", e);
      }
    }
    return result;
  }

  public void resetConfigId() {
    this.configId = null;
  }

  /**
   * Caches only on success; when black_list is missing or not an array, a new empty array is
   * returned and the next call retries.
   */
  public JSONArray getBlackList() {
    if (this.blackList == null) {
      JSONArray list = new JSONArray();
      try {
        list = (JSONArray) this.config.getJSONObject("logging_level_config").get("black_list");
        this.blackList = list;
      } catch (Exception e) {
      }
      return list;
    }
    return blackList;
  }

  public JSONObject getConfig() {
    return this.config;
  }

  public JSONObject getWaitingDialogConfig() {
    if (this.config != null) {
      try {
        // Returns null when the key is missing or is not an object.
        return this.config.getJSONObject("waiting_dialog_config");
      } catch (Exception e) {
        Logger.logException(TAG, "Exception while getting waiting_dialog config", e);
      }
    }
    return null;
  }

  public JSONObject getConfigLoseConditions() {
    if (this.config != null) {
      try {
        // optJSONObject returns null, rather than throwing, when the key is missing.
        return this.config.optJSONObject("config_lose_conditions");
      } catch (Exception e) {
        Logger.logException(TAG, "Exception while getting config lose conitions", e);
      }
    }
    return null;
  }

  /**
   * Returns 0 when log_level is missing or not an int, and leaves the tracked level unchanged. An
   * event fires only when the level differs from the last one seen: reading 3 twice after start
   * fires once.
   */
  public int getLogLevel() {
    Integer log_level = 0;
    try {
      log_level = this.config.getJSONObject("logging_level_config").getInt("log_level");
      if (log_level != logLevel) {
        logLevel = log_level;
        AnalyticsEvent logLevelPreference = new AnalyticsEvent();
        logLevelPreference.setCategory(EventSource.GODEL);
        logLevelPreference.setAction(EventAction.INFO);
        logLevelPreference.setLabel("log_level_set");
        logLevelPreference.setValue(String.valueOf(log_level));
        Analytics.getInstance().trackEvent(logLevelPreference);
      }
    } catch (Exception e) {
    }
    return log_level;
  }

  public String getConfigId() {
    return this.configId;
  }

  /**
   * Returns null only when config is null; otherwise a list is returned that may be empty, or
   * filled up to the first entry that fails to compile. Patterns are compiled afresh on each call.
   */
  public List<Pattern> getExcludeUrlPatterns() {
    List<Pattern> excludeUrlPatterns = null;
    if (this.config != null) {
      try {
        excludeUrlPatterns = new LinkedList<Pattern>();
        JSONArray excludeUrlPatternArray = this.config.getJSONArray("exclude_url_patterns");
        if (JsonUtils.isNonNullArray(excludeUrlPatternArray)) {
          for (int i = 0; i < excludeUrlPatternArray.length(); i++) {
            excludeUrlPatterns.add(Pattern.compile(excludeUrlPatternArray.get(i).toString()));
          }
        }
      } catch (JSONException e) {
        Logger.logException(TAG, "Json Exception while fetching excludeUrlPatterns from config", e);
      } catch (Exception e) {
        Logger.logException(TAG, "Exception while compiling patterns in excludeUrlPatterns from config", e);
      }
    }
    return excludeUrlPatterns;
  }

  public JSONArray getConfigArray(String key) throws JSONException {
    // Returns null when the key is missing or holds a non-array.
    return this.config.optJSONArray(key);
  }

  public JSONObject getConfigObject(String key) throws JSONException {
    return this.config.optJSONObject(key);
  }

  /**
   * On success appends two label entries to the array taken from config, so the config itself
   * gains them; because the array is cached afterwards, they are added once per instance.
   */
  public JSONArray getWhiteList() {
    if (this.whiteList == null) {
      JSONArray list = new JSONArray();
      try {
        list = (JSONArray) this.config.getJSONObject("logging_level_config").get("white_list");
        this.whiteList = list;
        // The org.json parser accepts unquoted keys and values, so this yields
        // {"label":"log_level_set"}.
        JSONObject logLevelPreference = new JSONObject("{label:log_level_set}");
        whiteList.put(logLevelPreference);
        JSONObject initGodel = new JSONObject("{label:godel_engine_initialized}");
        whiteList.put(initGodel);
      } catch (Exception e) {
      }
      return list;
    }
    return whiteList;
  }

  /**
   * Loads the stored generated config without any JS evaluation; on failure the previous config
   * stays in place.
   */
  public void initFromAssets(Context context){
    try {
      String configJSAssetData = AssetLoader.getInstance().readAsset("config.gen.jsa", context);
      this.setConfig(new JSONObject(configJSAssetData));
      staticConfigJs = DortarixBrowserFragment.getConfigJsPath();
    } catch (Exception e) {
      Logger.logException(TAG, "Error when initializing config", e);
    }
  }

  public void refreshWeblab(Context context, DortarixBrowserFragment fragment){
    // FragmentConfig is initialised before weblab attributes are set from this manager.
    FragmentConfig.init();
    Weblab weblab = Weblab.getInstance();
    if (weblab != null) {
      if (context != null) {
        weblab.setAttributes(context, this);
        // Only when this weblab feature is on does the fragment re-check its disable flags.
        if (weblab.isFeatureEnabled("CHECK_WEBLAB_AFTER_RENEW")) {
          if(fragment != null){
            fragment.checkFeaturesForDisableFlag();
          }else{
            Analytics.getInstance().logMessage("Couldn't call checkFeaturesForDisableFlag after dynamic config update," +
                "browser fragment is null");
          }
        }
      } else {
        Analytics.getInstance().logMessage("Couldn't update weblab service " +
            "after dynamic config update,context was null");
      }
    }
  }

  /**
   * Fetches or reads config in the background, then on the main thread evaluates config.jsa and
   * stores TTL preferences before onSuccess. Preferences are recreated per call. A failed fetch,
   * an exception while starting evaluation, or config JSON that does not parse calls onFailure.
   */
  public void renewInfo(final boolean remoteAssetsEnabled, final String clientId, final Context context, final Runnable onSuccess, final Runnable onFailure) {
    Logger.logDebug(TAG, "renew info called");
    // Overlapping calls share this field, so each callback reads the most recently created
    // Preferences.
    preferences = new Preferences(context);
    // doInBackground runs off the main thread; onPostExecute runs on the main thread.
    new AsyncTask() {
      Exception exception;
      String configContent;

      // Passes the stored config TTL, defaulting to 30000 ms, to the fetch. On failure it records
      // the exception that handleResult later logs.
      private boolean loadConfig(String jsPath) {
        Logger.logDebug(TAG, "renew info loadConfig");
        Logger.logDebugMessage(TAG, "configTTL: " + preferences.getLong("CONFIG_TTL_MILLISECONDS", 30000L));
        try {
          RemoteConfig.getInstance().fetchConfig(jsPath, context, preferences.getLong("CONFIG_TTL_MILLISECONDS", 30000L));
        } catch (Exception e) {
          Logger.logException(TAG, "Exception trying to read weblab config file: " + jsPath, e);
          exception = e;
          return false;
        }
        return true;
      }

      // Copies a long from config into preferences, so the next renewInfo uses it: a config with
      // CONFIG_TTL_MILLISECONDS 60000 makes the next fetch pass 60000. A non-numeric value is
      // logged and skipped.
      private void storeConfigAsPreference(String key) {
        Logger.logDebug(TAG, "renew info storeConfigAsPreference");
        if (config.has(key)) {
          try {
            if (preferences != null) {
              preferences.putLong(key, config.getLong(key));
              Logger.logDebugMessage(TAG, key + " stored preference is updated with value " + config.getLong(key));
            }
          } catch (JSONException e) {
            Logger.logException(TAG, "Unable to read " + key + " from rules", e);
          }
        } else {
          Logger.logDebugMessage(TAG, key + " - key not present in rules config.");
        }
      }


      public Boolean loadFromAssets(String fileName, Context context){
        try{
          Logger.logDebug(TAG, "renew info loadFromAssets");
          Logger.logTrace(TAG, "Using config from assets.. ");
          // handleResult later overwrites this content with its own read of config.jsa.
          this.configContent = AssetLoader.getInstance().readAsset(fileName, context);
          return true;
        } catch (Exception e){
          Logger.logException(TAG, "There is a problem in loading config from assets", e);
          return false;
        }
      }

      // With remote assets disabled this still returns true, so handleResult evaluates the locally
      // available config.jsa.
      protected Boolean runInBackground(Object... args) {
        Logger.logDebug(TAG, "renew info doInBackground");
        if (remoteAssetsEnabled) {
          if (GodelSession.getInstance().shouldUseLocalAssets(context)) {
            return loadFromAssets("config.jsa", context);
          } else {
            try {
              return loadConfig(staticConfigJs);
            } catch (Exception e) {
              Logger.logException(TAG, "Something went wrong when renewing.. ", e);
              exception = e;
              return false;
            }
          }
        } else {
          Logger.logDebugMessage(TAG, "isRemoteAssetsDownloadEnabled set to false by Merchant");
          AnalyticsEvent merchantPrefereceEvent = new AnalyticsEvent();
          merchantPrefereceEvent.setValue("isRemoteAssetsDownloadEnabled set to false by Merchant");
          merchantPrefereceEvent.setLabel("merchant_pref");
          merchantPrefereceEvent.setCategory(EventSource.GODEL);
          Analytics.getInstance().trackEvent(merchantPrefereceEvent);
          return true;
        }
      }

      protected void handleResult(Boolean result) {
        Logger.logDebug(TAG, "renew info onPostExecute - " + result);
        if (result) {
          try{
            // A missing file or an error thrown while starting evaluation lands in the catch below
            // and calls onFailure.
            this.configContent = AssetLoader.getInstance().readAssetOrCache("config.jsa", context, true);
            renewWithJs(clientId, context, this.configContent, new Runnable() {
              @Override
              public void run() {
                Logger.logDebug(TAG, "renewWithJs callback - " + config.toString());
                Logger.logDebug(TAG, "config: " + config);
                String version = config.optString("version");
                Logger.logTrace(TAG, "Config version:" + version);
                Analytics analytics = Analytics.getInstance();
                AnalyticsEvent configVersionEvent = new AnalyticsEvent();
                configVersionEvent.setAction(EventAction.INFO);
                configVersionEvent.setCategory(EventSource.CONFIG);
                configVersionEvent.setLabel("version");
                configVersionEvent.setValue(version);
                analytics.trackEvent(configVersionEvent);
                // onSuccess runs only after all three TTL values have been copied into
                // preferences.
                if (config != null) {
                  if (preferences != null) {
                    storeConfigAsPreference("CONFIG_TTL_MILLISECONDS");
                    storeConfigAsPreference("REMOTE_ASSET_TTL_MILLISECONDS");
                    storeConfigAsPreference("WEBLAB_PROBABLISTIC_STICKINESS_MILLISECONDS");
                  }
                  if(onSuccess != null){
                    onSuccess.run();
                  }
                }
              }
            }, onFailure);
          }catch (Exception e){
            Logger.logException(TAG, "There was an issue converting config.jsa to config.gen.jsa!", e);
            if(onFailure != null) {
              onFailure.run();
            }
          }
        } else {
          Logger.logException(TAG, "There was an issue renewing the config!", exception);
          if(onFailure != null) {
            onFailure.run();
          }
        }
      }

      @Override
      protected Object doInBackground(Object[] args) {
        return runInBackground(args);
      }

      @Override
      protected void onPostExecute(Object result) {
        // runInBackground returns only Boolean values, so this cast holds.
        handleResult((Boolean) result);
      }
    }.execute(null, null, null);

  }

  /**
   * Evaluates the preamble plus config JS and expects config JSON text back. A returned result is
   * encrypted and stored as config.gen.jsa, then becomes the config. onSuccess runs after
   * setConfig; onFailure, when given, runs when the result (or, without one, the stored config)
   * does not parse.
   */
  public void renewWithJs(final String clientId, final Context context, String configJs, final Runnable onSuccess, final Runnable onFailure) {
    Logger.logDebug(TAG, "renewWithJs called");
    JsEvaluatorApi evaluator = new JsEvaluator(context);
    Logger.logDebug(TAG, "Loading configJs:" + configJs);
    // Logs the last quarter of the script, e.g. characters 75 to 99 of a 100-character script; a
    // null script throws here.
    Logger.logDebug(TAG, "renewWithJs Loading configJs:" + configJs.substring(configJs.length() * 3 / 4));

    class AssetConfigCallback implements JsResultCallback{
      private String callbackId;


      AssetConfigCallback(String callbackId){
        Logger.logDebug(TAG, "renewWithJs AssetConfigCallback - " + callbackId);
        this.callbackId = callbackId;
      }

      @Override
      public void onResult(String configData){
        Logger.logDebug(TAG, "renewWithJs AssetConfigCallback onResult - " + configData);
        Logger.logDebug(TAG, "Received value from js evaluation: " + configData + " for id: " + this.callbackId);
        // With no usable result, the previously saved config.gen.jsa becomes the config instead.
        if(configData == null || configData.equals("undefined")){
          //read the previous config from assets or internal storage
          try {
            configData = AssetLoader.getInstance().readAssetOrCache("config.gen.jsa", context, true);
            setConfig(new JSONObject(configData));
            onSuccess.run();
            Logger.logInfo(TAG, "Reading stale config json");
            return;
          } catch (JSONException ex) {
            Logger.logException(TAG, "Exception when parsing JSON from assets/internal storage", ex);
            if(onFailure != null) {
              onFailure.run();
            }
            return;
          }
        }
        // Parsing first means invalid JSON is never written; the encrypted copy is saved before
        // the config is swapped in.
        try {
          JSONObject parsedConfig = new JSONObject(configData);
          byte[] encryptedConfig = CryptoManager.getInstance().encrypt(configData.getBytes());
          AssetLoader.getInstance().writeAsset("config.gen.jsa", encryptedConfig, context);
          setConfig(parsedConfig);
          onSuccess.run();
        } catch (JSONException ex) {
          Logger.logException(TAG, "Exception when parsing JSON for AssetConfigCallback id:" + this.callbackId, ex);
          if(onFailure != null) {
            onFailure.run();
          }
        }
      }
    }

    // The preamble comes first so that the config script can read its variables.
    evaluator.evaluate(buildJsPreamble(clientId) + configJs,
        new AssetConfigCallback("config_js_eval"), "getConfigString");
  }

  public void resetInstance() {
    // The next getInstance builds a fresh manager with an empty config, while existing references
    // keep the old one.
    instance = null;
  }

  /**
   * Replaces the config without clearing the cached alert patterns, the lists or the configId.
   */
  public synchronized void setConfig(JSONObject config) {
    this.config = config;
  }

  public void setConfigId(String configId) {
    this.configId = configId;
  }
}
