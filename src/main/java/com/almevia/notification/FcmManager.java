package com.almevia.notification;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Keeps this device's Firebase Cloud Messaging token, the push id.
 */
public class FcmManager {
	private static FcmManager sInstance;
	private String mToken = "";

	public FcmManager(Activity activity) {
		sInstance = this;
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
			@Override
			public void onComplete(Task<String> task) {
				if (task.isSuccessful()) {
					mToken = task.getResult();
				}
			}
		});
	}

	public static FcmManager getInstance() {
		return sInstance;
	}

	/** The token, "" until it has come. */
	public String getNotificationDeviceId() {
		return mToken;
	}
}
