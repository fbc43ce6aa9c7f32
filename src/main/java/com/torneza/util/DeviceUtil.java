/*
 * Builds a user-agent string from the package name, its version name, the Android release and the
 * device model.
 */
package com.torneza.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceUtil {

	/**
	 * package/version (Android release; model), e.g. "com.cydetec.calplugin/1.0 (Android 15; Pixel)".
	 */
	public static String getUserAgent(Context context) {
		String version = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; "
				+ Build.MODEL + ")";
	}
}
