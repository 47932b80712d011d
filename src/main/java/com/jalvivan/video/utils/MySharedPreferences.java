/*
 * Stores loosely typed values in one private preferences file and reads them back with a type
 * check against the caller's default. Because putValue only ever writes booleans or strings,
 * getValue returns either a Boolean or a String.
 */
package com.jalvivan.video.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper of one SharedPreferences file. A Boolean is stored as a boolean, anything else as its
 * string; a null value removes the key.
 */
public class MySharedPreferences {

    private final SharedPreferences mSharedPreferences;

    public MySharedPreferences(Context context, String name) {
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getValue right after already sees the change.
        editor.apply();
    }

    /**
     * Returns the stored value when it has the default's type, else the default.
     */
    public Object getValue(String key, Object defaultValue) {
        // Reading through getAll returns whatever type is stored, so a mismatch cannot throw the
        // ClassCastException that a typed getter would.
        Object value = mSharedPreferences.getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        // Example: putValue("level", 4) stores the string "4", and getValue("level", 0) then
        // returns 0 because a String is not an Integer. A null default skips this check, so any
        // stored value comes back.
        if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        return value;
    }

    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
