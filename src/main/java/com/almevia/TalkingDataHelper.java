package com.almevia;

import android.app.Activity;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

/**
 * TalkingData game analytics: the app id is a manifest setting; the account calls act on the
 * account last set.
 */
public class TalkingDataHelper {
	private static TDGAAccount sAccount;

	public static void init(Activity activity, String channel) {
		TalkingDataGA.init(activity, AppUtils.getMetaData(activity, "talkingdata_app_id"), channel);
	}

	public static void setAccount(String accountId) {
		sAccount = TDGAAccount.setAccount(accountId);
	}

	public static void setGameServer(String gameServer) {
		sAccount.setGameServer(gameServer);
	}

	public static void setLevel(int level) {
		sAccount.setLevel(level);
	}
}
