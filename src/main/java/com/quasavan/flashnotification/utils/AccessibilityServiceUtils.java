/*
 * Decides whether MyAccessibility is enabled by reading two secure settings: the global
 * accessibility switch, then the colon-separated list of enabled service components.
 */
package com.quasavan.flashnotification.utils;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.quasavan.flashnotification.MyAccessibility;

/**
 * This class tells whether this app's accessibility service is turned on.
 */
public class AccessibilityServiceUtils {

	/**
	 * This method returns true when accessibility is on and MyAccessibility is among the enabled
	 * accessibility services.
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isAccessibilitySettingsOn(Context context) {
		// A missing setting reads as 0, so a device that never set it answers false.
		if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
			return false;
		}
		String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		if (services == null) {
			return false;
		}
		ComponentName service = new ComponentName(context, MyAccessibility.class);
		for (String name : TextUtils.split(services, ":")) {
			// Comparing parsed ComponentNames matches both the short form, with a leading dot as
			// in com.quasavan.flashnotification/.MyAccessibility, and the full class name. An
			// entry without a slash parses to null and never matches.
			if (service.equals(ComponentName.unflattenFromString(name))) {
				return true;
			}
		}
		return false;
	}
}
