/*
 * Exposes the "fragment_config" object from ConfigManager as a static map and applies its values
 * to views. getConfig builds the map lazily through init, and every getter goes through hasKey, so
 * the first lookup triggers loading. While the map is still null, each lookup runs init again.
 */
package in.dortarix.godel.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import in.dortarix.godel.core.ConfigManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentConfig {
    private static String tag = "in.dortarix.godel.d.d";
    public static String configKey = "fragment_config";
    public static Map<String, Object> config;

    public static String getString(final String key) {
        String value = null;
        if (hasKey(key)) {
            // String.valueOf turns any stored value into text. A key whose JSON value was null,
            // which JsonUtils maps to Java null, comes back as the string "null".
            value = String.valueOf(getConfig().get(key));
        } else {
            Logger.logDebug(tag, "Key: " + key + " not found..returning null");
        }
        return value;
    }

    public static String getStringOrDefault(final String key, final String defaultValue) {
        String value = defaultValue;
        if (hasKey(key)) {
            value = String.valueOf(getConfig().get(key));
        } else {
            Logger.logDebug(tag, "Key: " + key + " not found..returning null");
        }
        return value;
    }

    public static void init() {
        try {
            Logger.logDebugMessage(tag, "Init Fragment Config");
            final JSONObject configObj = ConfigManager.getInstance().getConfig();
            // When there is no overall config, init returns without logging anything and config
            // stays null.
            if (configObj != null) {
                JSONObject fragmentConfigObj = ConfigManager.getInstance().getConfigObject(configKey);
                if (fragmentConfigObj != null) {
                    config = JsonUtils.toMap(fragmentConfigObj);
                    Logger.logDebug(tag, "Fragment Config Map " + config.toString());
                } else {
                    Logger.logError(tag, "Fragment Config was not initialized correctly");
                }
            }
        } catch (JSONException e) {
            Logger.logException( tag, "Exception - Trying to read fragment_config", e);
        }
    }

    public static void setBackgroundColor(final String key, final View view) {
        final int color = getColor(key);
        // 0 also means "no color" here, so a configured fully transparent "#00000000" leaves the
        // background unchanged.
        if (color != 0) {
            view.setBackgroundColor(color);
        }
    }

    public static void setText(final String key, final TextView textView) {
        final String text = getString(key);
        if (text != null) {
            textView.setText(text);
        }
    }

    public static int getColor(final String key) {
        int color = 0;
        if (hasKey(key)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A value it cannot
            // parse throws IllegalArgumentException out of this method.
            color = Color.parseColor(String.valueOf(getConfig().get(key)));
        } else {
            Logger.logDebug(tag, "Key: " + key + " not found..returning null");
        }
        return color;
    }

    public static Map<String, Object> getConfig() {
        if (config == null) {
            init();
        }
        return config;
    }

    private static boolean hasKey(final String key) {
        return (getConfig() != null && getConfig().containsKey(key));
    }
}
