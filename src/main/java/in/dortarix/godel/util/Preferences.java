/*
 * Stores typed values under string keys in one SharedPreferences file. A boolean can carry its
 * write time under "key_entry_time_" plus its key. putBooleanWithTimestamp sets that time and
 * getBooleanIfFresh checks it, so cached flags can expire.
 */
package in.dortarix.godel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private "DortarixPreferences" file. Every write uses commit, which blocks until the
 * change is stored.
 */
public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(final Context c) {
        preferences = c.getSharedPreferences("DortarixPreferences",
                Context.MODE_PRIVATE);
    }

    // Returns the stored boolean only if it was written within the threshold, otherwise null
    public Boolean getBooleanIfFresh(final String key, final long freshnessThreshold) {
        String entryTimeKey = "key_entry_time_" + key;

        Boolean freshBooleanEntry = null;
        if (preferences.contains(entryTimeKey)) {

            // The freshness test is strict. An entry written at 1000 ms with a threshold of 500 is
            // fresh at 1499 and stale from 1500. An entry with no timestamp key, as plain
            // putBoolean leaves it, is never fresh.
            boolean isFresh = preferences.getLong(entryTimeKey, 0) + freshnessThreshold > System.currentTimeMillis();

            if (isFresh && preferences.contains(key)) {
                // The default false is never returned here, because the key was just checked to
                // exist.
                freshBooleanEntry = this.getBoolean(key, false);
            }
        }

        return freshBooleanEntry;
    }

    public Boolean getBoolean(final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putInt(final String key, final int value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putInt(key, value);
        e.commit();
    }

    /**
     * The Boolean is unboxed, so a null value throws NullPointerException before anything is
     * written. putLong behaves the same way.
     */
    public void putBoolean(final String key, final Boolean value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(key, value);
        e.commit();
    }

    public void putLong(final String key, final Long value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putLong(key, value);
        e.commit();
    }

    public void putString(final String key, final String value) {
        final SharedPreferences.Editor e = preferences.edit();
        e.putString(key, value);
        e.commit();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public int getInt(final String key, final int defaultInt) {
        return preferences.getInt(key, defaultInt);
    }

    public long getLong(final String key, final long defaultLong) {
        return preferences.getLong(key, defaultLong);
    }

    public String getString(final String key, final String defaultString) {
        return preferences.getString(key, defaultString);
    }

    /**
     * Removes only the key itself. A timestamp stored under its "key_entry_time_" key stays in
     * place.
     */
    public void remove(final String key) {
        final SharedPreferences.Editor e = preferences.edit();
        e.remove(key);
        e.commit();
    }

    public void putBooleanWithTimestamp(final String key, final Boolean value) {
        final SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(key, value);

        String entryTimeKey = "key_entry_time_" + key;
        e.putLong(entryTimeKey, System.currentTimeMillis());

        // The value and its timestamp are committed together in one edit, so neither is stored
        // without the other.
        e.commit();
    }

}
