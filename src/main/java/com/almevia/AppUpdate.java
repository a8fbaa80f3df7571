package com.almevia;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Updates the game: "apk" downloads the package, "web" opens the page. A forced update
 * finishes the activity, since the game may not go on without it.
 */
public class AppUpdate {
	private Activity mActivity;

	public AppUpdate(Activity activity) {
		mActivity = activity;
	}

	public void callUpdate(String url, String mode, String title, int force, String description) {
		if (mode.equals("apk")) {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			if (title != null) {
				request.setTitle(title);
			}
			if (description != null) {
				request.setDescription(description);
			}
			((DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		} else if (mode.equals("web")) {
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			Log.e("AppUpdate", "can't update in mode " + mode + ": " + url);
		}
		if (force == 1) {
			mActivity.finish();
		}
	}
}
