/*
 * Stores settings and per-difficulty progress in the app's default SharedPreferences through one
 * shared instance. init must run before put or get, since prefs is null until then. getPassedLevel
 * and savePassedLevel pick the key "easy_passed", "normal_passed" or "hard_passed" from the stored
 * "difficulty" string, which defaults to "normal".
 */
package com.fendetra.game.fire.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fendetra.game.fire.config.GameState;

public class PreferenceStore {
    private static PreferenceStore instance;
    private SharedPreferences prefs = null;

    public static PreferenceStore getInstance() {
        if (null == instance) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public void init( Context context ) {
        prefs = PreferenceManager.getDefaultSharedPreferences( context );
    }

    /**
     * Only Boolean, Integer, Float, Long and String values are written; any other type, or null,
     * writes nothing, yet the editor is still committed.
     */
    public void put( String key, Object value ) {
        SharedPreferences.Editor editor = prefs.edit();
        if ( value instanceof Boolean ) {
            editor.putBoolean( key, (Boolean)value );
        }
        else if ( value instanceof Integer ) {
            editor.putInt( key, (Integer)value );
        }
        else if ( value instanceof Float ) {
            editor.putFloat( key, (Float)value );
        }
        else if ( value instanceof Long ) {
            editor.putLong( key, (Long)value );
        }
        else if ( value instanceof String ) {
            editor.putString( key, (String)value );
        }

        editor.commit();
    }

    /**
     * Returns -1 when nothing has been saved for the current difficulty, or when the stored
     * difficulty is none of the three known strings.
     */
    public int getPassedLevel() {
        String diff = (String)get("difficulty", "normal");
        int level = -1;
        if ("easy".equals(diff)) {
            level = (Integer)get("easy_passed", -1);
        }
        else if ("normal".equals(diff)) {
            level = (Integer)get("normal_passed", -1);
        }
        else if ("hard".equals(diff)) {
            level = (Integer)get("hard_passed", -1);
        }
        return level;
    }

    /**
     * The default's runtime type decides which getter runs; a default of any other type, or null,
     * comes back unchanged without reading prefs. SharedPreferences throws ClassCastException if
     * the key was stored under a different type.
     */
    public Object get( String key, Object defaultValue ) {
        Object value = defaultValue;
        if ( defaultValue instanceof Boolean ) {
            value = prefs.getBoolean( key, (Boolean)defaultValue );
        }
        else if ( defaultValue instanceof Integer ) {
            value = prefs.getInt( key, (Integer)defaultValue );
        }
        else if ( defaultValue instanceof Float ) {
            value = prefs.getFloat( key, (Float)defaultValue );
        }
        else if ( defaultValue instanceof Long ) {
            value = prefs.getLong( key, (Long)defaultValue );
        }
        else if ( defaultValue instanceof String ) {
            value = prefs.getString( key, (String)defaultValue );
        }
        return value;
    }

    public void savePassedLevel() {
        int level = GameState.currentLevel;
        // A level ending in 8 is saved one higher: currentLevel 18 is saved as 19, while 17 stays
        // 17.
        if (level % 10 == 8) {
            level++;
        }
        PreferenceStore store = PreferenceStore.getInstance();
        String diff = (String)get("difficulty", "normal");
        if ("easy".equals(diff)) {
            store.put("easy_passed", level);
        }
        else if ("normal".equals(diff)) {
            store.put("normal_passed", level);
        }
        else if ("hard".equals(diff)) {
            store.put("hard_passed", level);
        }
    }
}
