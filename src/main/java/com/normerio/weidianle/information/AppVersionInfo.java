/*
 * Reads the version name from the package manager and throws NameNotFoundException if the lookup
 * fails.
 */
package com.normerio.weidianle.information;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppVersionInfo {

	/**
	 * 取清单中的版本名称
	 */
	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
