/*
 * Immutable holder, filled once by InstalledAppUtils.getPackages and read by the list through its
 * getters.
 */
package com.quasavan.flashnotification.utils;

import android.graphics.drawable.Drawable;

/**
 * Label, package name and icon of one installed app, as the apps list shows it.
 */
public class InstalledPackegeInfo {
	private String appname;
	private String packageName;
	private Drawable icon;

	/**
	 * Values are stored as given. The package name is the field that the saved app selection and
	 * the tests match on.
	 */
	public InstalledPackegeInfo(String appname, String packageName, Drawable icon) {
		this.appname = appname;
		this.packageName = packageName;
		this.icon = icon;
	}

	public String getAppname() {
		return appname;
	}

	public String getPackageName() {
		return packageName;
	}

	public Drawable getIcon() {
		return icon;
	}
}
