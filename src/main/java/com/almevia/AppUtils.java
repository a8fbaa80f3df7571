package com.almevia;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class AppUtils {
	public static String getDeviceModel(Context context) {
		return Build.MODEL;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/** The default locale's language code, e.g. "en". */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/** A manifest meta-data setting as text; "null" when it is not set. */
	public static String getMetaData(Context context, String name) {
		try {
			return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
