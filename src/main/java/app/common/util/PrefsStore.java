/*
 * Wraps one named SharedPreferences file per PrefsStore and caches one instance per name, so
 * callers share one object through getInstance. Writes go through putValue, which picks the typed
 * editor call from the value's runtime class. Reads go through getValue, which picks the typed
 * getter from the class of the default value, and the typed getters cast its result back to a
 * primitive. The no-default getters supply fixed fallbacks: an empty string, defaultInt, -1, -1f
 * and false.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.talrozo.medical.FairyApplication;

import java.util.HashMap;
import java.util.Map;

public class PrefsStore {

    /**
     * Filled lazily by getInstance and never emptied, so a name keeps the same instance, and with
     * it the same SharedPreferences object, for the life of the process.
     */
    public static Map<String, PrefsStore> instances = new HashMap<>();
    /**
     * Left at Java's default of 0 unless it is assigned. Both getInt(key) and isDefaultInt read
     * the current value, so changing it changes what a missing int key reports.
     */
    public static int defaultInt;
    public static final boolean isDefaultInt(int number) {return number == defaultInt;}    //是否缺省
    public SharedPreferences prefs;

    /**
     * The file is opened through the application-wide instance, so the store does not depend on
     * any Activity's lifetime.
     */
    public PrefsStore(String spName) {
        prefs = FairyApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(String spName) {
        PrefsStore store = instances.get(spName);
        if (store == null) {
            store = new PrefsStore(spName);
            instances.put(spName, store);
        }
        return store;
    }

    /**
     * A null value is ignored, so it cannot clear a key; use remove for that. Types other than
     * the five listed are stored as their toString text.
     */
    public void putValue(String key, Object value) {
        if (value == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after this call already sees the new value.
        editor.apply();
    }




    public String getString(@NonNull String name) {
        return getString(name, "");
    }

    public int getInt(@NonNull String key) {
        return getInt(key, defaultInt);
    }

    public long getLong(@NonNull String key) {
        return getLong(key, -1L);
    }

    public float getFloat(@NonNull String key) {
        return getFloat(key, -1f);
    }

    /**
     * 缺省值 false
     */
    public boolean getBoolean(@NonNull String name) {
        return getBoolean(name, false);
    }


    public void remove(@NonNull String name) {
        prefs.edit().remove(name).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }



    /**
     * The class of defaultObject, not what is stored under the key, chooses the getter. If the key
     * holds a value of another type, SharedPreferences throws ClassCastException. A default of any
     * other type, including null, returns null.
     */
    public Object getValue(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return prefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public String getString(@NonNull String key, @NonNull String defaultValue) {
        return (String) getValue(key, defaultValue);
    }

    public int getInt(@NonNull String key, int defaultValue) {
        // getValue was given a boxed Integer, so it returns an Integer, and the cast unboxes it.
        return (int) getValue(key, defaultValue);
    }

    public long getLong(@NonNull String key, long defaultValue) {
        return (long) getValue(key, defaultValue);
    }

    public float getFloat(@NonNull String key, float defaultValue) {
        return (float) getValue(key, defaultValue);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return (boolean) getValue(key, defaultValue);
    }

}
