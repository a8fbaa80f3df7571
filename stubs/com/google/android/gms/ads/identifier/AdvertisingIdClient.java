package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising id, an ad service: one random id per process.
 */
public class AdvertisingIdClient {
	private static final String sId = UUID.randomUUID().toString();

	public static Info getAdvertisingIdInfo(Context context) {
		return new Info();
	}

	public static class Info {
		public String getId() {
			return sId;
		}
	}
}
