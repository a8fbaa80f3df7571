/*
 * Lists what MyPlatform needs from a store channel: settings, login, account switch, pay, logout,
 * role reports, SDK exit and lifecycle forwarding. PlatformHelper is the implementation in this
 * build. Login and pay results arrive later through LoginCallback and PayCallback, while the
 * string getters answer at once.
 */
package com.almevia;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * What MyPlatform asks of the store channel's SDK, through sPlatformHelper.
 */
public abstract class PlatformHelperBase {
	public abstract void init(Activity activity);

	public abstract String getPlatformName(String str_a);

	public abstract String getPlatformChannel(String str_a);

	public abstract String getTalkingDataChannel();

	public abstract String getMainServerUrl();

	public abstract void doLogin(String str_a, LoginCallback callback);

	public abstract void doSwitchAccount(String str_a, LoginCallback callback);

	public abstract void doPay(String payJson, PayCallback callback);

	public abstract String doChannelLogout(String str_a);

	/**
	 * The role arrives as JSON. PlatformHelper forwards it to the SDK as a "submit" role report
	 * here and as a "create" one in createUinfo.
	 */
	public abstract void submitUinfo(JSONObject role);

	public abstract void createUinfo(JSONObject role);

	public abstract String PlatformIsNeedSdkExit(String str_a);

	public abstract void PlatformDoSdkExit(String str_a);

	public abstract String getLogoType(String str_a);

	public abstract void onStart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onDestory(Activity activity);

	public abstract void onNewIntent(Activity activity, Intent intent);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
