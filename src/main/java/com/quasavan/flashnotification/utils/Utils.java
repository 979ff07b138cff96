/*
 * Stateless helpers: a dp-to-pixel conversion, a foreground check, and the two contact tests that
 * the call and SMS paths use to match a number against saved contacts or against the ticked
 * numbers of a selected list.
 */
package com.quasavan.flashnotification.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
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
		// DENSITY_DEFAULT is 160, so 10 dp on a 480 dpi screen gives 10 × 480 / 160 = 30 px.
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
			// Asking for one task returns only the top one. Any failure, including a missing top
			// activity, is caught and reported as not on top.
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
		// The list file sits under contactfiles in the app's data folder and is named by the
		// category string, for example callContact, so the call and SMS lists stay apart.
		File contactsFile = new File("/data/data/" + context.getPackageName() + "/contactfiles", category);
		if (!contactsFile.exists()) {
			return false;
		}
		for (ContactWrapper contact : FileUtility.readAllContacts(contactsFile)) {
			for (PhoneNumber phone : contact.getContactNumbers()) {
				// PhoneNumberUtils.compare ignores formatting, so a stored (650) 555-0100 matches
				// an incoming +1 650 555 0100. Unticked numbers of a listed contact never match.
				if (phone.isSelected() && PhoneNumberUtils.compare(phone.getNumber(), number)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * This method tells whether PhoneLookup finds the number among the contacts. An empty number,
	 * such as a hidden caller's, is not looked up and is not found, nor is one whose lookup gives
	 * no cursor.
	 * 
	 * @param context
	 * @param number
	 * @return
	 */
	public static boolean isSavedContact(Context context, String number) {
		if (TextUtils.isEmpty(number)) {
			return false;
		}
		// Uri.encode escapes characters such as + and spaces, so the number stays one path
		// segment.
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "display_name" }, null, null, null);
		// A null cursor counts as not found. The cursor is closed before the result is returned.
		boolean found = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		return found;
	}
}
