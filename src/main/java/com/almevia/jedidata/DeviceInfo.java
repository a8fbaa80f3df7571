/*
 * Formats the display's pixel size as width, "x", height; for example, a 1080 by 1920 display
 * gives "1080x1920". JediDataHelper sends this as screen_size.
 */
package com.almevia.jedidata;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DeviceInfo {
	/** The screen's size in pixels, "WIDTHxHEIGHT". */
	public static String getScreenSize(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}
}
