/*
 * Builds the apps list by asking PackageManager for every installed application and wrapping each
 * one in an InstalledPackegeInfo.
 */
package com.quasavan.flashnotification.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * This class is used to list the apps installed on the device.
 */
public class InstalledAppUtils {

	/**
	 * This method returns every installed package with its label, package name and icon.
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<InstalledPackegeInfo> getPackages(Context context) {
		PackageManager pm = context.getPackageManager();
		ArrayList<InstalledPackegeInfo> packages = new ArrayList<InstalledPackegeInfo>();
		// Flag 0 asks for no extra metadata. System apps are included, and the order is whatever
		// the package manager returns.
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			packages.add(new InstalledPackegeInfo(info.loadLabel(pm).toString(), info.packageName, info.loadIcon(pm)));
		}
		return packages;
	}
}
