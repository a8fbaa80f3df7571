package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

/**
 * Replacement for the APK expansion library's Helpers, which no registry here serves:
 * the OBB file names and place as Android's expansion file convention has them.
 */
public class Helpers {
	/** "main.VERSION.PACKAGE.obb", or "patch." for the patch file. */
	public static String getExpansionAPKFileName(Context context, boolean mainFile, int versionCode) {
		return (mainFile ? "main." : "patch.") + versionCode + "." + context.getPackageName() + ".obb";
	}

	/** EXTERNAL_STORAGE/Android/obb/PACKAGE/fileName */
	public static String generateSaveFileName(Context context, String fileName) {
		return Environment.getExternalStorageDirectory() + "/Android/obb/" + context.getPackageName() + "/" + fileName;
	}
}
