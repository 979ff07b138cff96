package com.quasavan.flashnotification;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.contacts.ContactsStandInProvider;
import com.quasavan.flashnotification.utils.ContactWrapper;
import com.quasavan.flashnotification.utils.FileUtility;
import com.quasavan.flashnotification.utils.PhoneNumber;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.Vector;

/** Helpers that the tests share: clicks, slider touches, stand-in contacts, the app's files. */
final class TestSupport {

	/**
	 * The app's data folder under Robolectric; saved lists live in its contactfiles folder, in a
	 * file named after the category.
	 */
	static final String DATA_DIR = "/data/data/com.quasavan.flashnotification";

	/** Clicks the view on the activity's screen whose text is the given word. */
	static void click(Activity activity, String word) {
		// The search starts at the window's decor view, so it covers the whole activity layout but
		// not views in a separate dialog window.
		View view = find(activity.getWindow().getDecorView(), word);
		if (view == null) {
			// An AssertionError makes a missing label fail the test with its text, instead of
			// failing later with a NullPointerException.
			throw new AssertionError("no view with text " + word);
		}
		view.performClick();
	}

	/**
	 * The search goes depth first and checks a view before its children, returning the first match
	 * in child order, or null if there is none. contentEquals compares the shown CharSequence, so
	 * styled text matches as well.
	 */
	private static View find(View view, String word) {
		if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), word);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Drags a slider's thumb from its start to the given value, 0 to 100. */
	static void slide(View slider, float value) {
		// The thumb is taken as a circle as tall as the slider, so its centre runs from radius to
		// width minus radius. For a view 500 wide and 50 high, radius is 25 and a value of 20
		// gives x = 25 + 450 × 20 / 100 = 115. A value above 100 puts x past the track's end.
		float radius = slider.getHeight() / 2f;
		float x = radius + (slider.getWidth() - 2 * radius) * value / 100;
		long now = SystemClock.uptimeMillis();
		// The touch presses at the start of the track, moves to x and lifts there, all at the same
		// time and at half the height, so the slider sees one drag.
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, radius, radius, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, radius, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, radius, 0));
	}

	/** Registers the contacts provider stand-in, as a run on the phone would find the real one. */
	static void registerContacts() {
		Robolectric.setupContentProvider(ContactsStandInProvider.class, ContactsContract.AUTHORITY);
	}

	/** Adds a contact with the given numbers and returns its URI, as the contact picker gives it. */
	static Uri addContact(String name, String... numbers) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues contact = new ContentValues();
		contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
		// The new contact's id is the last path segment of the returned URI, and each phone row
		// points to it through CONTACT_ID.
		Uri uri = resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact);
		// Every number is stored as a mobile number. With no numbers the contact has no phone
		// rows, as the "No Number" contact in the tests shows.
		for (String number : numbers) {
			ContentValues phone = new ContentValues();
			phone.put(Phone.CONTACT_ID, uri.getLastPathSegment());
			phone.put(Phone.NUMBER, number);
			phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
			resolver.insert(Phone.CONTENT_URI, phone);
		}
		return uri;
	}

	/**
	 * Saves a contact's numbers as SelectedContactsListActivity saves the category's list: the
	 * first number ticked, the others unticked.
	 */
	static void saveSelectedList(String category, String ticked, String... unticked) {
		ContactWrapper contact = new ContactWrapper();
		// Starting at -1 puts the ticked number first and the unticked ones after it in order; for
		// instance ("smsContact", "a", "b") saves a ticked and b unticked.
		for (int i = -1; i < unticked.length; i++) {
			PhoneNumber phone = new PhoneNumber();
			phone.setNumber(i < 0 ? ticked : unticked[i]);
			phone.setSelected(i < 0);
			contact.getContactNumbers().add(phone);
		}
		File folder = new File(DATA_DIR, "contactfiles");
		// The folder is made first so that the write has somewhere to go. The saved list holds
		// this single contact, whose name is never set.
		folder.mkdirs();
		FileUtility.writeAllContacts(new File(folder, category), new Vector<ContactWrapper>(Collections.singleton(contact)));
	}

	/** Removes what the app wrote under its data folder. */
	static void deleteAppFiles() {
		delete(new File(DATA_DIR));
	}

	/**
	 * Children are deleted before their folder, since a folder that is not empty is not deleted.
	 * listFiles gives null for a plain file or a missing path, which ends the recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
