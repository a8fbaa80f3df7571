package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TalkingData's game analytics SDK, which can't be had here: each call is one log line.
 */
public class TalkingDataGA {
	public static void init(Context context, String appId, String channelId) {
		Log.i("TalkingData", "init " + appId + " " + channelId);
	}
}
