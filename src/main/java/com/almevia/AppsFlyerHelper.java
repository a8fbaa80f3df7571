/*
 * Reports game milestones to the AppsFlyer SDK. Building an instance initialises and starts the
 * SDK with the manifest's dev key and stores it as the instance getInstance returns. getInstance
 * gives null until one has been built, and the newest one after that. Each track method passes an
 * event name and key/value pairs to logEvent, which packs them into a map for the SDK.
 */
package com.almevia;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer's events, under AppsFlyer's own names. The dev key is a manifest setting.
 */
public class AppsFlyerHelper {
	private static AppsFlyerHelper sInstance;
	private Activity mActivity;

	public AppsFlyerHelper(Activity activity) {
		mActivity = activity;
		AppsFlyerLib.getInstance().init(AppUtils.getMetaData(activity, "appsflyer_dev_key"), activity);
		AppsFlyerLib.getInstance().start(activity);
		sInstance = this;
	}

	public static AppsFlyerHelper getInstance() {
		return sInstance;
	}

	/** keyValues: the event's values as key, value, key, value, ... */
	private void logEvent(String eventName, Object... keyValues) {
		Map<String, Object> values = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			// Keys sit at even indexes with their values right after. An odd count throws
			// ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
			values.put((String) keyValues[i], keyValues[i + 1]);
		}
		AppsFlyerLib.getInstance().logEvent(mActivity, eventName, values);
	}

	public void trackRegister() {
		logEvent("af_complete_registration");
	}

	public void trackLogin() {
		logEvent("af_login");
	}

	public void trackLevel(int level) {
		logEvent("af_level_achieved", "af_level", level);
	}

	public void trackTutorialCompletion() {
		logEvent("af_tutorial_completion");
	}

	public void trackPurchase(int usd, String currency, String channel) {
		logEvent("af_purchase", "af_revenue", usd, "af_currency", currency, "channel", channel);
	}

	public void trackEvent(String eventName, String eventValue) {
		// The event name doubles as the value's key, so ("level", "10") logs level with
		// {level=10}.
		logEvent(eventName, eventName, eventValue);
	}
}
