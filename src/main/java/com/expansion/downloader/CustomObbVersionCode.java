package com.expansion.downloader;

import android.content.Context;

import com.almevia.AppUtils;

public class CustomObbVersionCode {
	/** The OBB file's version, the manifest's obb_version setting (not the app's version code). */
	public static int getObbFileVersion(Context context) {
		return Integer.parseInt(AppUtils.getMetaData(context, "obb_version"));
	}
}
