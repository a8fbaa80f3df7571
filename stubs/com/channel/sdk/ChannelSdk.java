package com.channel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the store channel's sign-in, billing and exit SDK, which can't be had here.
 * The account is an id made once on this device and kept; each login makes a new session
 * token. A purchase answers unpaid unless a test's own call to setPaidForTest says paid.
 */
public class ChannelSdk {
	private static final String TAG = "ChannelSdk";
	private static boolean sPaid = false;

	public interface Callback {
		/** id is the account id, or the order id of a purchase; token is null for a purchase. */
		void onResult(boolean ok, String id, String token);
	}

	public static void setPaidForTest(boolean paid) {
		sPaid = paid;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void login(Activity activity, Callback callback) {
		String account = prefs(activity).getString("account", null);
		if (account == null) {
			switchAccount(activity, callback);
			return;
		}
		Log.i(TAG, "login " + account);
		callback.onResult(true, account, UUID.randomUUID().toString());
	}

	public static void switchAccount(Activity activity, Callback callback) {
		String account = UUID.randomUUID().toString();
		prefs(activity).edit().putString("account", account).commit();
		Log.i(TAG, "login new account " + account);
		callback.onResult(true, account, UUID.randomUUID().toString());
	}

	public static void logout(Activity activity) {
		Log.i(TAG, "logout");
	}

	public static void pay(Activity activity, String params, Callback callback) {
		String orderId = UUID.randomUUID().toString();
		Log.i(TAG, "pay " + params + " order " + orderId + (sPaid ? " paid" : " unpaid"));
		callback.onResult(sPaid, orderId, null);
	}

	public static void exit(Activity activity) {
		Log.i(TAG, "exit");
		activity.finish();
	}

	public static void setRoleInfo(String event, JSONObject role) {
		Log.i(TAG, "role " + event + " " + role);
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
