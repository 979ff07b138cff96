package com.quasavan.flashnotification.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.Vector;

/**
 * This class is used to load the device contacts which have phone numbers.
 */
public class ContactsUtil
{

	/**
	 * This vector stores all the contacts
	 */
	private static Vector<ContactWrapper> contacts = new Vector<ContactWrapper>();

	/**
	 * Gt all the contacts in the application
	 * 
	 * @param context
	 * @return
	 */
	public static Vector<ContactWrapper> getAllContacts(Context context)
	{
		// Every call queries the provider again and refills the one shared static vector. The
		// vector returned is that shared instance, so earlier callers see it cleared and refilled.
		loadContacts(context);
		return contacts;
	}

	/**
	 * This method is used to get all the contacts which starts with passed name
	 * 
	 * @param name
	 * @return
	 */
	public static Vector<ContactWrapper> getContactsHavingNameStartsWith(String name)
	{
		// This searches only what the last getAllContacts call loaded, so it is empty before the
		// first call. The match is a case-insensitive prefix; an empty name matches every contact,
		// and a null name throws.
		Vector<ContactWrapper> contact = new Vector<ContactWrapper>();
		for (int i = 0; i < contacts.size(); i++)
		{
			if (contacts.get(i).getName().toLowerCase().startsWith(name.toLowerCase()))
			{
				contact.add(contacts.get(i));
			}
		}
		return contact;
	}

	/**
	 * This method is used to load all the contacts having a phone number
	 * 
	 * @param context
	 */
	private static void loadContacts(Context context)
	{
		ContentResolver contentResolver = context.getContentResolver();
		// Sorting by display name here keeps the loaded list, and every filtered result, in
		// alphabetical order.
		String order = "display_name ASC";
		String[] column = {
				ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER
		};

		Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, column, null, null, order);

		// Drop contacts of an earlier load so they are not listed twice
		contacts.clear();

		// Loop for every contact in the contact list
		if (cursor.moveToFirst())
		{
			while (!cursor.isAfterLast())
			{
				// Query and loop for every phone number of the contact
				if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0)
				{
					ContactWrapper contact = new ContactWrapper();
					String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					contact.setId(contact_id);
					String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					contact.setName(displayName);
					// This adds one extra provider query per kept contact, so loading time grows
					// with the number of contacts.
					Vector<PhoneNumber> phones = getNumbers(context, contact_id);
					contact.setContactNumbers(phones);
					contacts.add(contact);
				}

				cursor.moveToNext();
			}

		}
		cursor.close();
	}

	/**
	 * This method returns all phone numbers of a contact, each marked as
	 * selected.
	 * 
	 * @param context
	 *            this is application context
	 * @param contactId
	 *            this is id of the contact
	 * @return
	 */
	public static Vector<PhoneNumber> getNumbers(Context context, String contactId)
	{
		Vector<PhoneNumber> phones = new Vector<PhoneNumber>();
		ContentResolver contentResolver = context.getContentResolver();
		// Phone rows are matched by contact id through a bound argument. The null projection
		// returns every column, which covers NUMBER, TYPE and LABEL.
		Cursor phoneCursor = contentResolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=?", new String[] {
			contactId
		}, null);

		// Loop for every phone number of the contact
		if (phoneCursor.moveToFirst())
		{
			while (!phoneCursor.isAfterLast())
			{
				PhoneNumber phone = new PhoneNumber();
				String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
				phone.setNumber(phoneNumber);
				int type = phoneCursor.getInt(phoneCursor.getColumnIndex(Phone.TYPE));
				phone.setType(type);
				String label = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.LABEL));
				// This turns the type code into a readable label; for a custom type the stored
				// label text is used.
				label = (String) Phone.getTypeLabel(context.getResources(), type, label);
				phone.setLabel(label);
				// Every number starts out selected.
				phone.setSelected(true);
				phones.add(phone);
				phoneCursor.moveToNext();
			}

		}
		phoneCursor.close();
		return phones;
	}

	private void allSIMContact(Context context)
	{
		final String ICC_URI = "content://icc/adn";
		String PROJECTION[] = {
				"name", "number"
		};
		String name, number;
		try
		{
			Uri simUri;
			simUri = Uri.parse(ICC_URI);
			Cursor cursorSim = context.getContentResolver().query(simUri, null, null, null, null);

			while (cursorSim.moveToNext())
			{
				name = cursorSim.getString(cursorSim.getColumnIndex(PROJECTION[0]));
				number = cursorSim.getString(cursorSim.getColumnIndex(PROJECTION[1]));
				number.replaceAll("\\D", "");
				number.replaceAll("&", "");
				name.replace("|", "");
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();

		}
	}
}
