/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which the host has
 * and Robolectric lacks. It keeps contacts and their phone numbers in an SQLite database held in
 * memory, answers the URIs that the app queries and takes inserts; tests and runs register it with
 * Robolectric.setupContentProvider and fill it with their own contacts.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

public class ContactsStandInProvider extends ContentProvider {

	private static final int CONTACTS = 1;
	private static final int CONTACT_ID = 2;
	private static final int PHONES = 3;
	private static final int PHONE_LOOKUP = 4;

	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT_ID);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
		MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
	}

	/** Contacts with has_phone_number worked out from their phone rows. */
	private static final String CONTACTS_VIEW = "(SELECT _id, display_name, "
			+ "EXISTS (SELECT 1 FROM phones WHERE phones.contact_id = contacts._id) AS has_phone_number FROM contacts)";

	/** Phone rows (number in data1, type in data2, label in data3) with their contact's name. */
	private static final String PHONES_VIEW = "(SELECT phones._id AS _id, contact_id, data1, data2, data3, data1 AS number, "
			+ "min_match, display_name FROM phones JOIN contacts ON contacts._id = phones.contact_id)";

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
				db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, data1 TEXT, "
						+ "data2 INTEGER, data3 TEXT, min_match TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** The last seven digits of a number, which the phone compares first. */
	private static String minMatch(String number) {
		String digits = PhoneNumberUtils.normalizeNumber(number);
		return digits.length() > 7 ? digits.substring(digits.length() - 7) : digits;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = helper.getReadableDatabase();
		switch (MATCHER.match(uri)) {
		case CONTACTS:
			return db.query(CONTACTS_VIEW, projection, selection, selectionArgs, null, null, sortOrder);
		case CONTACT_ID:
			return db.query(CONTACTS_VIEW, projection, "_id = ?", new String[] { uri.getLastPathSegment() }, null, null, sortOrder);
		case PHONES:
			return db.query(PHONES_VIEW, projection, selection, selectionArgs, null, null, sortOrder);
		case PHONE_LOOKUP:
			String number = uri.getLastPathSegment();
			String[] columns = projection != null ? projection : new String[] { "_id", "display_name", "number" };
			MatrixCursor found = new MatrixCursor(columns);
			Cursor rows = db.query(PHONES_VIEW, null, "min_match = ?", new String[] { minMatch(number) }, null, null, null);
			while (rows.moveToNext()) {
				if (PhoneNumberUtils.compare(number, rows.getString(rows.getColumnIndex("number")))) {
					Object[] row = new Object[columns.length];
					for (int i = 0; i < columns.length; i++) {
						row[i] = rows.getString(rows.getColumnIndexOrThrow(columns[i]));
					}
					found.addRow(row);
				}
			}
			rows.close();
			return found;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		switch (MATCHER.match(uri)) {
		case CONTACTS:
			return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, db.insertOrThrow("contacts", null, values));
		case PHONES:
			ContentValues phone = new ContentValues(values);
			phone.put("min_match", minMatch(values.getAsString(Phone.NUMBER)));
			return ContentUris.withAppendedId(Phone.CONTENT_URI, db.insertOrThrow("phones", null, phone));
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// This always returns 0 and changes nothing, unlike the phone's contacts provider, which
		// updates matching rows.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// This always returns 0 and deletes nothing, unlike the phone's contacts provider, which
		// removes matching rows.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// This returns null for every URI, where the phone's contacts provider gives the MIME type
		// of the contacts or phone rows.
		return null;
	}
}
