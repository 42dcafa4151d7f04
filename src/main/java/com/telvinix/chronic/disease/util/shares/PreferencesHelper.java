/*
 * Wraps one private SharedPreferences file in static getters and setters. Every accessor first
 * checks ph and, if it is null, creates it and opens the file through the application instance, so
 * callers need no setup step. Writes use apply, which updates the in-memory values at once and
 * persists to disk asynchronously. Missing keys read as 0 for int and long, an empty string for
 * strings, and true for booleans.
 */
package com.telvinix.chronic.disease.util.shares;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvinix.chronic.disease.ChronicApplication;

/**
 * SharedPreferences的帮助类
 */
public class PreferencesHelper {

	/**
	 * Changing this name points the helper at a new, empty file, leaving earlier saved values
	 * unread.
	 */
	public static final String P_NAME = "share_preference_name_dabingchou"; // 配置的文件名
	/**
	 * Shared by every static method and set together with ph, so it is non-null once ph is.
	 */
	private static SharedPreferences sp;
	private static PreferencesHelper ph;

	private PreferencesHelper() {

	}

	public static PreferencesHelper getPreferences(Context ctx) {
		if (ph == null) {
			ph = new PreferencesHelper(); 
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		return ph;
	}

	/**
	 * Returns null until some other accessor has initialized ph.
	 */
	public static PreferencesHelper getPreferences() {
		return ph;
	}

	/**
	 * set方法
	 * 
	 * @param key
	 * @param target
	 */
	public static void setInfo(String key, String target) {
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putString(key, target).apply();
	}

	/**
	 * set方法
	 * 
	 * @param key
	 * @param target
	 */
	public static void setInfo(String key, int target) {
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}

		sp.edit().putInt(key, target).apply();
	}

	/**
	 * set方法
	 * 
	 * @param key
	 * @param target
	 */
	public static void setInfo(String key, boolean target) {
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}

		sp.edit().putBoolean(key, target).apply();
	}

	public static int getIntData(String key) {
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}

		// Returns 0 when the key is absent, so a stored 0 and a missing entry look the same.
		return sp.getInt(key, 0);
	}

	public static String getStringData(String key) {
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}

		return sp.getString(key, "");
	}

	public static String getStringData(String key, String defaultValue) {
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		} else {
			// This overload fetches the preferences from the application on every call, not only
			// the first.
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		if (sp == null) {
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}

		return sp.getString(key, defaultValue);
	}

	public static boolean getBooleanData(String key) {
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}

		// Defaults to true, so a boolean that was never saved reads as set.
		return sp.getBoolean(key, true);
	}

	/**
	 * set方法
	 * 
	 * @param key
	 * @param target
	 */
	public static void setInfo(String key, long target) {
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}

		sp.edit().putLong(key, target).apply();
	}

	public static long getLongData(String key) {
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}

		return sp.getLong(key, 0);
	}

	/**
	 * 清除数据
	 */
	public static void clearData(){
		if (ph == null) {
			ph = new PreferencesHelper();
			sp = ChronicApplication.getInstance().getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		// Removes every key in the file, not only the login-related ones.
		sp.edit().clear().apply();
	}

	
}
