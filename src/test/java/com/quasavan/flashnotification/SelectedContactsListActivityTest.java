package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.quasavan.flashnotification.utils.ContactWrapper;
import com.quasavan.flashnotification.utils.FileUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class SelectedContactsListActivityTest {

	/**
	 * The file that the activity writes for the "callContact" category, which open() passes; the
	 * tests read it with FileUtility to see what was saved.
	 */
	private final File saved = new File(TestSupport.DATA_DIR + "/contactfiles/callContact");

	@Before
	public void registerContacts() {
		TestSupport.registerContacts();
	}

	@After
	public void deleteAppFiles() {
		TestSupport.deleteAppFiles();
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views exist and can be
	 * clicked as soon as this returns.
	 */
	private static ActivityController<SelectedContactsListActivity> open() {
		Intent intent = new Intent().putExtra("contactCategory", "callContact");
		return Robolectric.buildActivity(SelectedContactsListActivity.class, intent).setup();
	}

	/** Adds the contact through the Add button and the contact picker's answer. */
	private static void pick(SelectedContactsListActivity screen, Uri contact) {
		screen.findViewById(R.id.addContactsButtonimageView).performClick();
		// The Add button must start the picker itself; the two checks confirm it asked for
		// ACTION_PICK over all contacts before the answer is faked.
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
		// receiveResult hands the picker's answer to the activity's onActivityResult, as if the
		// user had chosen this contact.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
	}

	/** The list's row at the position, as the list lays it out on the screen. */
	private static View row(SelectedContactsListActivity screen, int position) {
		// Running the main looper's pending work lets the list lay out its rows first; getChildAt
		// counts only rows on screen, so the position must be a visible one.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) screen.findViewById(R.id.selectedContactsListView)).getChildAt(position);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void pickedContactsAreTickedSavedAndRemoved() {
		Uri ann = TestSupport.addContact("Ann", "555-0100", "555-0199");
		ActivityController<SelectedContactsListActivity> controller = open();
		SelectedContactsListActivity screen = controller.get();
		pick(screen, ann);
		// A contact with no phone numbers is not added, which is why the list still holds one
		// contact after two picks.
		pick(screen, TestSupport.addContact("No Number"));
		assertEquals(1, screen.contacts.size());

		View row = row(screen, 0);
		assertEquals("Ann", ((TextView) row.findViewById(R.id.nametextView)).getText().toString());
		// Clicking the name opens the row, which shows the numbers layout.
		row.findViewById(R.id.selectedContactsnameLayout).performClick();
		View numbers = row.findViewById(R.id.extendedNumbersLayout);
		assertEquals(View.VISIBLE, numbers.getVisibility());
		// Each number is a row of the number and, in a box of its own, its check box.
		ViewGroup secondNumber = (ViewGroup) ((ViewGroup) numbers).getChildAt(1);
		// Child 1 is the second number, 555-0199, the second one given to addContact.
		CheckBox second = (CheckBox) ((ViewGroup) secondNumber.getChildAt(1)).getChildAt(0);
		// The name is 15 dp and the number 12 dp high, on a screen of twice the base density.
		assertEquals(30f, ((TextView) row.findViewById(R.id.nametextView)).getTextSize(), 0.5f);
		assertEquals(24f, ((TextView) ((ViewGroup) secondNumber.getChildAt(0)).getChildAt(0)).getTextSize(), 0.5f);
		// A newly picked contact arrives with all its numbers ticked, so this is the one that gets
		// unticked.
		assertTrue(second.isChecked());
		second.performClick();
		// By the time the controller has gone through pause, the list has been written to saved;
		// the check at the end of the test relies on pause alone doing this.
		controller.pause().stop().destroy();

		Vector<ContactWrapper> stored = FileUtility.readAllContacts(saved);
		assertEquals("Ann", stored.get(0).getName());
		assertTrue(stored.get(0).getContactNumbers().get(0).isSelected());
		assertFalse(stored.get(0).getContactNumbers().get(1).isSelected());

		// Reopening builds the list from the saved file, and both numbers come back in their
		// original order, not only the ticked one.
		controller = open();
		screen = controller.get();
		assertEquals("555-0199", screen.contacts.get(0).getContactNumbers().get(1).getNumber());
		// Remove acts on the opened contact, so the row is opened first.
		row(screen, 0).findViewById(R.id.selectedContactsnameLayout).performClick();
		screen.findViewById(R.id.removeContactsButtonimageView).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.sure_to_remove),
				((TextView) confirm.findViewById(R.id.confirmationDialogMessegetextView)).getText().toString());
		// After OK, the contact is gone, and pausing writes the now empty list, so the file reads
		// back empty.
		confirm.findViewById(R.id.removeDialogOkButtonimageView).performClick();
		controller.pause();
		assertTrue(FileUtility.readAllContacts(saved).isEmpty());
	}

	@Test
	public void removeAsksToOpenAContactFirstAndNoKeepsIt() {
		// With no row opened, Remove only shows a toast; once a row is open, Cancel closes the
		// dialog and keeps the contact.
		SelectedContactsListActivity screen = open().get();
		pick(screen, TestSupport.addContact("Ann", "555-0100"));
		screen.findViewById(R.id.removeContactsButtonimageView).performClick();

		assertEquals("Open the Contact", ShadowToast.getTextOfLatestToast());
		row(screen, 0).findViewById(R.id.selectedContactsnameLayout).performClick();
		screen.findViewById(R.id.removeContactsButtonimageView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.removeDialogCancelButtonimageView).performClick();
		assertEquals(1, screen.contacts.size());
	}
}
