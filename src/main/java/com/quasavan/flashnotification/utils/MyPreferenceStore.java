package com.quasavan.flashnotification.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one SharedPreferences file named after this class's full name. Renaming or
 * moving the class changes that name, and earlier settings are no longer found.
 */
public class MyPreferenceStore
{

	/**
	 * This field is reassigned on every get and set call, so nothing depends on its earlier value.
	 */
	private static SharedPreferences preferences;

	private static final String PREF_NAME = MyPreferenceStore.class.getName();

	/**
	 * This constansts is used to describe the type of flag for the values which
	 * is actually boolean type.
	 */
	public static final int TYPE_BOOLEAN = 10000001;

	/**
	 * This constansts is used to describe the type of flag for the values which
	 * is actually integer type.
	 */
	public static final int TYPE_INTEGER = 10000002;

	/**
	 * This constansts is used to describe the type of flag for the values which
	 * is actually string type.
	 */
	public static final int TYPE_STRING = 10000003;

	/**
	 * This constansts is used to describe the type of flag for the values which
	 * is actually float type.
	 */
	public static final int TYPE_FLOAT = 10000004;

	/**
	 * This constansts is used to describe the type of flag for the values which
	 * is actually string set type.
	 */
	public static final int TYPE_STRING_SET = 10000005;

	/**
	 * This constansts is used for key to chake there is no selection available
	 * for the contact for which it applicable
	 */
	public static final int NO_CONTACTS_CHECK = 0;

	/**
	 * This constansts is used for key to chake there is all contacts check
	 * contact category
	 */
	public static final int ALL_CONTACTS_CHECK = 1;

	/**
	 * This constansts is used for key to chake there is save contacts check
	 */
	public static final int SAVE_CONTACTS_CHECK = 2;

	/**
	 * This constansts is used for key to chake there is unsave contacts check
	 */
	public static final int UNSAVE_CONTACTS_CHECK = 3;

	/**
	 * This constansts is used for key to chake there is selected contacts check
	 */
	public static final int SELECTED_CONTACTS_CHECK = 4;

	/**
	 * This constansts is used for key to represent the sms flash notification
	 * speed used in sms screen
	 */
	public static final String SMS_FLASH_SPEED = "smsFlashSpeed";

	/**
	 * this constansts represent the flash the how many times you want to flash
	 * notification. Used in sms screen
	 */
	public static final String SMS_FLASH_COUNT = "smsFlashCount";

	/**
	 * This constansts represents whetehr notification enabled or disbaled in
	 * sms screen
	 */
	public static final String SMS_NOTIFY_ENABLED = "smsNotify";

	/**
	 * This constansts represent the call flash notification speed
	 */
	public static final String CALL_FLASH_SPEED = "callFlashSpeed";

	/**
	 * This constansts represents whether call notification enabled or disabled
	 */
	public static final String CALL_NOTIFY_ENABLED = "callNotify";

	/**
	 * This constansts is used to check which call contacts category has been
	 * selected.
	 */
	public static final String CONTACTS_CATEGORY_CHECKED_FOR_CALL = "callcontactscategory";

	/**
	 * Thhis constansts is used to check which sms contacts category has been
	 * selected.
	 */
	public static final String CONTACTS_CATEGORY_CHECKED_FOR_SMS = "smscontactscategory";

	/**
	 * This constansts represents Selcetd apps packages.
	 */
	public static final String SELECTED_APPS_PACKAGES = "selectedAppsPackages";

	/**
	 * This constansts represents whether apps notification enabled or disabled
	 */
	public static final String APPS_NOTIFY_ENABLED = "appsNotify";

	/**
	 * This constansts represent the flash speed for the applications selected
	 * or all installed by user.
	 * 
	 */
	public static final String APP_FLASH_SPEED = "appFlashSpeed";

	/**
	 * this constansts represent the flash the how many times you want to flash
	 * notification
	 */
	public static final String APP_FLASH_COUNT = "appFlashCount";

	/**
	 * This method returns the stored value of the given type for the key, or a
	 * default value if none is stored
	 * 
	 * @param type
	 * @param key
	 * @param context
	 * @return
	 */
	public static Object getStoreValus(int type, String key, Context context)
	{
		preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		if (type == TYPE_BOOLEAN)
		{
			return preferences.getBoolean(key, false);
		}
		else if (type == TYPE_INTEGER)
		{
			// Both contact-category keys default to ALL_CONTACTS_CHECK (1). Any other integer key
			// defaults to NO_CONTACTS_CHECK (0).
			if (key.equals(MyPreferenceStore.CONTACTS_CATEGORY_CHECKED_FOR_CALL) || key.equals(MyPreferenceStore.CONTACTS_CATEGORY_CHECKED_FOR_SMS))
			{
				return preferences.getInt(key, MyPreferenceStore.ALL_CONTACTS_CHECK);
			}
			return preferences.getInt(key, MyPreferenceStore.NO_CONTACTS_CHECK);
		}
		else if (type == TYPE_STRING)
		{
			return preferences.getString(key, "");
		}
		else if (type == TYPE_FLOAT)
		{
			// Unstored defaults are 30 for the flash counts, 50 for the flash speeds and 0 for any
			// other float key. SharedPreferences throws ClassCastException if a key was stored
			// with a different type.
			if (key.equals(MyPreferenceStore.SMS_FLASH_COUNT) || key.equals(MyPreferenceStore.APP_FLASH_COUNT))
			{
				return preferences.getFloat(key, 30f);
			}
			else if (key.equals(MyPreferenceStore.SMS_FLASH_SPEED) || key.equals(MyPreferenceStore.APP_FLASH_SPEED) || key.equals(MyPreferenceStore.CALL_FLASH_SPEED))
			{
				return preferences.getFloat(key, 50f);
			}
			return preferences.getFloat(key, 0f);
		}
		// Any other type, including TYPE_STRING_SET, returns null. A caller that unboxes the
		// result, as SmsActivity does, then throws NullPointerException.
		return null;
	}

	/**
	 * Thsi method is used to store values.
	 * 
	 * @param value
	 * @param type
	 * @param context
	 */
	public static void setValues(Object value, int type, Context context, String key)
	{
		preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The value must match the type code, otherwise the cast throws before commit. An unknown
		// type commits an empty edit, so nothing changes.
		if (type == TYPE_BOOLEAN)
		{
			editor.putBoolean(key, (Boolean) value);
		}
		else if (type == TYPE_INTEGER)
		{
			editor.putInt(key, (Integer) value);
		}
		else if (type == TYPE_STRING)
		{
			editor.putString(key, (String) value);
		}
		else if (type == TYPE_FLOAT)
		{
			editor.putFloat(key, (Float) value);
		}
		// commit() writes synchronously on the calling thread, and its success result is ignored.
		editor.commit();
	}
}
