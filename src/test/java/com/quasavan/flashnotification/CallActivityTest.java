/*
 * Tests the call settings screen. The enable box and the speed slider write callNotify and
 * callFlashSpeed, Manage contacts opens ManageContactsActivity with the callContact category, and
 * a reopened screen shows the stored state.
 */
package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.quasavan.flashnotification.utils.MyPreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

	@Test
	public void storesCallSettingsAndOpensCallContacts() {
		CallActivity screen = Robolectric.buildActivity(CallActivity.class).setup().get();
		// callNotify starts false, so one tap turns it on.
		screen.findViewById(R.id.callenableDisablecheckBox).performClick();
		TestSupport.slide(screen.findViewById(R.id.callsliderView1), 75);

		assertEquals(true, MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_BOOLEAN, "callNotify", screen));
		assertEquals(75f, (Float) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, "callFlashSpeed", screen), 0.5f);

		TestSupport.click(screen, "Manage contacts");
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ManageContactsActivity.class.getName(), next.getComponent().getClassName());
		// The category extra is what keeps call contact choices apart from SMS ones on the next
		// screen.
		assertEquals("callContact", next.getStringExtra("contactCategory"));

		// A new instance ticks the box from storage, not from the first instance.
		CallActivity reopened = Robolectric.buildActivity(CallActivity.class).setup().get();
		assertTrue(((CheckBox) reopened.findViewById(R.id.callenableDisablecheckBox)).isChecked());
	}
}
