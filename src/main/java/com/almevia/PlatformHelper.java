/*
 * Implements PlatformHelperBase over the static ChannelSdk. init stores the activity that every
 * other method uses, so it must run first. Settings come from manifest meta-data or from
 * MyPlatform.getGameConfig. Login and switch account turn the SDK's result into a LoginCallback
 * call, and pay turns it into a PayCallback call. The lifecycle methods pass straight through to
 * the SDK's matching calls.
 */
package com.almevia;

import android.app.Activity;
import android.content.Intent;

import com.channel.sdk.ChannelSdk;

import org.json.JSONObject;

/**
 * The platform helper that MyPlatform.Init creates: the store channel's SDK behind login,
 * switch account, pay, logout and exit, and the manifest settings of this build.
 */
public class PlatformHelper extends PlatformHelperBase {
	private Activity mActivity;

	@Override
	public void init(Activity activity) {
		mActivity = activity;
		ChannelSdk.init(activity);
	}

	@Override
	public String getPlatformName(String str_a) {
		// str_a is ignored here and in the other getters. A setting missing from the manifest
		// comes back as the text "null".
		return AppUtils.getMetaData(mActivity, "platform_name");
	}

	@Override
	public String getPlatformChannel(String str_a) {
		return AppUtils.getMetaData(mActivity, "platform_channel");
	}

	@Override
	public String getTalkingDataChannel() {
		return AppUtils.getMetaData(mActivity, "talkingdata_channel");
	}

	@Override
	public String getMainServerUrl() {
		return AppUtils.getMetaData(mActivity, "main_server_url");
	}

	@Override
	public void doLogin(String str_a, LoginCallback callback) {
		ChannelSdk.login(mActivity, toSdkCallback(callback));
	}

	@Override
	public void doSwitchAccount(String str_a, LoginCallback callback) {
		ChannelSdk.switchAccount(mActivity, toSdkCallback(callback));
	}

	/**
	 * On success the SDK's id and token become the player id and token, with the platform name as
	 * the type. On failure the callback only gets a fixed message.
	 */
	private ChannelSdk.Callback toSdkCallback(final LoginCallback callback) {
		return new ChannelSdk.Callback() {
			@Override
			public void onResult(boolean ok, String id, String token) {
				if (ok) {
					callback.loginSuccess(id, token, getPlatformName(null));
				} else {
					callback.loginFail("channel login failed");
				}
			}
		};
	}

	@Override
	public void doPay(String payJson, final PayCallback callback) {
		ChannelSdk.pay(mActivity, payJson, new ChannelSdk.Callback() {
			@Override
			public void onResult(boolean ok, String id, String token) {
				// ok maps to 1 and anything else to 0, following the PayCallback convention. The
				// SDK's id is passed as the order id either way.
				callback.payFinish(ok ? 1 : 0, id);
			}
		});
	}

	@Override
	public String doChannelLogout(String str_a) {
		ChannelSdk.logout(mActivity);
		// Returns "" on every call, after asking the SDK to log out.
		return "";
	}

	@Override
	public void submitUinfo(JSONObject role) {
		ChannelSdk.setRoleInfo("submit", role);
	}

	@Override
	public void createUinfo(JSONObject role) {
		ChannelSdk.setRoleInfo("create", role);
	}

	@Override
	public String PlatformIsNeedSdkExit(String str_a) {
		// Comes from the game config, not the SDK; the tests expect "0".
		return MyPlatform.getGameConfig("NeedSdkExit");
	}

	@Override
	public void PlatformDoSdkExit(String str_a) {
		ChannelSdk.exit(mActivity);
	}

	@Override
	public String getLogoType(String str_a) {
		return MyPlatform.getGameConfig("LogoType");
	}

	@Override
	public void onStart(Activity activity) {
		ChannelSdk.onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		ChannelSdk.onResume(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		ChannelSdk.onRestart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		ChannelSdk.onStop(activity);
	}

	@Override
	public void onPause(Activity activity) {
		ChannelSdk.onPause(activity);
	}

	@Override
	public void onDestory(Activity activity) {
		ChannelSdk.onDestroy(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		ChannelSdk.onNewIntent(activity, intent);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		ChannelSdk.onActivityResult(activity, requestCode, resultCode, data);
	}
}
