/*
 * Static string and boolean getters and setters over the private preferences file named
 * LocalStorage, which is looked up anew on each call. The setters use apply, so a write is visible
 * to the next get at once and reaches disk in the background.
 */
package com.almevia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across launches, in one SharedPreferences file.
 */
public class LocalStorage {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("LocalStorage", Context.MODE_PRIVATE);
	}

	/** null when absent. */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static void setString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	/** false when absent. */
	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}
}
