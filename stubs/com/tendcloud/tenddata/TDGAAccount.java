package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for TalkingData's game account, which can't be had here: each call is one log line.
 */
public class TDGAAccount {
	private final String mAccountId;

	private TDGAAccount(String accountId) {
		mAccountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i("TalkingData", "account " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setGameServer(String gameServer) {
		Log.i("TalkingData", mAccountId + " server " + gameServer);
	}

	public void setLevel(int level) {
		Log.i("TalkingData", mAccountId + " level " + level);
	}
}
