/*
 * Tests the contact category screen, which keeps four mutually exclusive boxes for the category
 * named in the contactCategory extra. Each tap stores a code, 1 to 4 in box order or 0 when
 * nothing is ticked, under callcontactscategory or smscontactscategory. Only the selected box
 * shows the entry to the selected contacts list.
 */
package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.quasavan.flashnotification.utils.MyPreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManageContactsActivityTest {

	/**
	 * Order matters: box i stores code i + 1, so all is 1, saved 2, unsaved 3 and selected 4.
	 */
	private static final int[] BOXES = { R.id.allContactsCheckBox, R.id.saveContactsCheckBox, R.id.unSaveContactsCheckBox,
			R.id.selectedContactsCheckBox };

	private static ManageContactsActivity open(String category) {
		Intent intent = new Intent().putExtra("contactCategory", category);
		return Robolectric.buildActivity(ManageContactsActivity.class, intent).setup().get();
	}

	/** Which boxes are ticked, as a string of 0 and 1 in the order all, saved, unsaved, selected. */
	private static String ticks(ManageContactsActivity screen) {
		StringBuilder ticks = new StringBuilder();
		for (int box : BOXES) {
			ticks.append(((CheckBox) screen.findViewById(box)).isChecked() ? 1 : 0);
		}
		return ticks.toString();
	}

	/**
	 * Reads the stored code as an Integer under the category's key.
	 */
	private static int code(ManageContactsActivity screen, String key) {
		return (Integer) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_INTEGER, key, screen);
	}

	@Test
	public void selectedCategoryShowsTheListEntry() {
		ManageContactsActivity screen = open("callContact");
		View listEntry = screen.findViewById(R.id.addSelectedContactsBtnLayout);
		assertEquals(View.GONE, listEntry.getVisibility());

		screen.findViewById(R.id.selectedContactsCheckBox).performClick();
		assertEquals(View.VISIBLE, listEntry.getVisibility());
		TestSupport.click(screen, "Selected contacts list");
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SelectedContactsListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("callContact", next.getStringExtra("contactCategory"));
	}

	@Test
	public void boxesAreExclusiveAndStoreTheirCodes() {
		ManageContactsActivity screen = open("callContact");
		// With nothing stored yet, the code reads as 1 and the all box is ticked.
		assertEquals("1000", ticks(screen));
		// The order 1, 2, 0, 3 moves between boxes both forward and back, so ticking one box must
		// untick the others in either direction.
		for (int i : new int[] { 1, 2, 0, 3 }) {
			screen.findViewById(BOXES[i]).performClick();
			assertEquals(i + 1, code(screen, "callcontactscategory"));
			// For i = 2 this expects 0010, with only the tapped box ticked.
			assertEquals("0000".substring(0, i) + "1" + "0000".substring(i + 1), ticks(screen));
		}
		// Unticking the only ticked box leaves none: code 0, and the list entry hides again.
		screen.findViewById(R.id.selectedContactsCheckBox).performClick();
		assertEquals(0, code(screen, "callcontactscategory"));
		assertEquals(View.GONE, screen.findViewById(R.id.addSelectedContactsBtnLayout).getVisibility());
		// A reopened screen reads code 0 and ticks no box.
		assertEquals("0000", ticks(open("callContact")));
	}

	@Test
	public void smsCategoryIsStoredApartFromCalls() {
		ManageContactsActivity screen = open("smsContact");
		screen.findViewById(R.id.unSaveContactsCheckBox).performClick();

		assertEquals(3, code(screen, "smscontactscategory"));
		// The call code was never touched, so it still reads its default of 1.
		assertEquals(1, code(screen, "callcontactscategory"));
		assertEquals("0010", ticks(open("smsContact")));
		// Each category's screen restores only its own boxes.
		assertEquals("1000", ticks(open("callContact")));
	}
}
