/*
 * Hands out Store wrappers over private SharedPreferences files by name. The single instance keeps
 * the Application given to init, and get uses it to open each file. Stores are plain wrappers, so
 * any number of them may point at the same file and share its data.
 */
package com.seldatec.base.settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named key-value stores ("data_user", "data_device") backed by SharedPreferences. init must run
 * before the first get. Reached as HawaMmkvHelper.instance or HawaMmkvHelper.getInstance().
 */
public class HawaMmkvHelper {

    /**
     * Created when the class loads, so instance and getInstance() always return the same object.
     */
    public static final HawaMmkvHelper instance = new HawaMmkvHelper();

    private Application application;

    private HawaMmkvHelper() {
    }

    public static HawaMmkvHelper getInstance() {
        return instance;
    }

    /**
     * Must run once before get; calling it again just replaces the Application that is kept.
     */
    public void init(Application application) {
        this.application = application;
    }

    /**
     * Builds a new Store on every call, but the platform returns the same SharedPreferences object
     * for the same name. Before init, application is null and this throws NullPointerException.
     */
    public Store get(String name) {
        return new Store(application.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * One store. The put methods write at once and return nothing.
     */
    public static class Store {
        private final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * The getters return defaultValue when the key is absent; a key stored as another type
         * throws ClassCastException.
         */
        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        public int getInt(String key, int defaultValue) {
            return preferences.getInt(key, defaultValue);
        }

        public long getLong(String key, long defaultValue) {
            return preferences.getLong(key, defaultValue);
        }

        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public void putBoolean(String key, boolean value) {
            // apply updates memory at once, so the next get sees the value; the disk write
            // finishes in the background.
            preferences.edit().putBoolean(key, value).apply();
        }

        public void putInt(String key, int value) {
            preferences.edit().putInt(key, value).apply();
        }

        public void putLong(String key, long value) {
            preferences.edit().putLong(key, value).apply();
        }

        public void putString(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
