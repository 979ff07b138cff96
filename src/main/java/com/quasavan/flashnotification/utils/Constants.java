package com.quasavan.flashnotification.utils;

/**
 * This class is used to declare all the constants used in this application
 */
public class Constants
{
	/**
	 * This constant represent the folder name for storing files for apps.
	 */
	public static final String APPS_FILE_FOLDER_NAME = "appsFiles";

	/**
	 * thhs constant reppresent the name of the file in which selected apps
	 * packages names.
	 */
	public static final String SELECTED_APPS_FILE_NAME = "selectedAppsFile";
	/**
	 * This constansts is the key under which the contacts category is passed
	 * to the manage contacts activity.
	 */
	public static final String CONTACTS_CATEGORY = "contactCategory";

	/**
	 * This constansts represents the contacts category call.
	 */
	public static final String CONTACTS_CALL = "callContact";

	/**
	 * This constansts represents the contacts category sms.
	 */
	public static final String CONTACTS_SMS = "smsContact";

	/**
	 * This file contains all contacts file name
	 */
	public static final String ALL_CONTACTS_FILE_NAME = "contact_all";

}
