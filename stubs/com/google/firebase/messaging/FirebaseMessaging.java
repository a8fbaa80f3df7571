package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's token call; the push service can't be had here.
 * The token is one random id per process.
 */
public class FirebaseMessaging {
	private static final FirebaseMessaging sInstance = new FirebaseMessaging();
	private static final String sToken = UUID.randomUUID().toString();

	public static FirebaseMessaging getInstance() {
		return sInstance;
	}

	public Task<String> getToken() {
		return new Task<String>(sToken);
	}
}
