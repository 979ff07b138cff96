/*
 * Checks ContactsUtil against contacts added through TestSupport: the full list drops contacts
 * without numbers and sorts them by name, and the prefix filter ignores case.
 */
package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quasavan.flashnotification.utils.ContactWrapper;
import com.quasavan.flashnotification.utils.ContactsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ContactsUtilTest {

	private static String names(Vector<ContactWrapper> contacts) {
		StringBuilder names = new StringBuilder();
		for (ContactWrapper contact : contacts) {
			// Each entry is a name followed by its number count, so alan2 means alan with two
			// numbers.
			names.append(contact.getName()).append(contact.getContactNumbers().size()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void listsContactsWithNumbersSortedAndFiltersByNamePrefix() {
		TestSupport.registerContacts();
		TestSupport.addContact("Zoe", "555-0100");
		// This contact has no number and must not appear in either list.
		TestSupport.addContact("Nobody");
		TestSupport.addContact("alan", "555-0101", "555-0102");
		TestSupport.addContact("Alice", "555-0103");
		Context context = RuntimeEnvironment.getApplication();

		// Capitals sort before lowercase here, so the order is plain string order, not
		// case-folded.
		assertEquals("Alice1 Zoe1 alan2", names(ContactsUtil.getAllContacts(context)));
		// AL matches both names that start with al or Al.
		assertEquals("Alice1 alan2", names(ContactsUtil.getContactsHavingNameStartsWith("AL")));
		// Even a matching prefix finds nothing for a contact without numbers.
		assertEquals("", names(ContactsUtil.getContactsHavingNameStartsWith("No")));
	}
}
