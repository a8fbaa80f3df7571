package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for AppsFlyer's SDK; its attribution service is an ad service and isn't rebuilt.
 * Each call is one log line.
 */
public class AppsFlyerLib {
	private static final AppsFlyerLib sInstance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return sInstance;
	}

	public void init(String devKey, Context context) {
		Log.i("AppsFlyer", "init " + devKey);
	}

	public void start(Context context) {
		Log.i("AppsFlyer", "start");
	}

	public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.i("AppsFlyer", "event " + eventName + " " + eventValues);
	}
}
