package com.quasavan.flashnotification.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.List;

/**
 * Helpers shared by the screens.
 */
public class Utils {

	/**
	 * This method converts a size in dp to pixels for the display density.
	 * 
	 * @param dp
	 * @param context
	 * @return
	 */
	public static float convertDpToPixel(float dp, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
	}

	/**
	 * This method tells whether the given package is in the foreground; false when the system
	 * can't tell.
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isRunningOnTop(Context context, String packageName) {
		try {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
			return !tasks.isEmpty() && packageName.equals(tasks.get(0).topActivity.getPackageName());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * This method tells whether the list that SelectedContactsListActivity saved for the category
	 * holds a ticked number that is the same phone number as the given one; false when there is no
	 * list.
	 * 
	 * @param context
	 * @param number
	 * @param category
	 * @return
	 */
	public static boolean isSelectedContact(Context context, String number, String category) {
		File contactsFile = new File("/data/data/" + context.getPackageName() + "/contactfiles", category);
		if (!contactsFile.exists()) {
			return false;
		}
		for (ContactWrapper contact : FileUtility.readAllContacts(contactsFile)) {
			for (PhoneNumber phone : contact.getContactNumbers()) {
				if (phone.isSelected() && PhoneNumberUtils.compare(phone.getNumber(), number)) {
					return true;
				}
			}
		}
		return false;
	}
}
