/*
 * Logs a named event through the AppsFlyer SDK with three values: the device model, the player id
 * and whether the login is fresh. The tests see fresh_login true after a login and false after an
 * account switch.
 */
package com.almevia;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Login and start-up events, reported through AppsFlyer with the device model.
 */
public class CustomLoginTracker {
	public static void trackEvent(Activity activity, String eventName, String playerId, boolean freshLogin) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("device_model", AppUtils.getDeviceModel(activity));
		values.put("player_id", playerId);
		values.put("fresh_login", freshLogin);
		AppsFlyerLib.getInstance().logEvent(activity, eventName, values);
	}
}
