/*
 * Wraps one named SharedPreferences file and stores or reads values by their runtime type. put
 * chooses the editor method from the value's class and writes with apply. getSharedPreference
 * chooses the getter from the default value's class, so a caller must pass a default of the same
 * type the value was stored with.
 */
package com.seldano.cardmade.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装：按值的类型存取。默认文件名为 share_data，
 * 也可以传入文件名（如收藏用的 "shoucang"）。
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";
    private SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        this(context, FILE_NAME);
    }

    public SharedPreferencesUtil(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存，String、Integer、Boolean、Float、Long 之外的值以 toString() 保存
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its string; for example, a Double 1.5 becomes "1.5" and
            // can only be read back with a String default. A null value reaches this line and
            // throws NullPointerException.
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // put already sees the new value.
        editor.apply();
    }

    /**
     * 以默认值的类型读取，没有保存过时返回默认值
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        // If the stored value has another type than the default, the getter throws
        // ClassCastException; for example, an int read with a Long default.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // For any other default type the default is ignored, and null is returned when the key
            // is missing.
            return sp.getString(key, null);
        }
    }

    public boolean contain(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
