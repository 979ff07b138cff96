/*
 * Checks that SmsActivity writes its switch and its two sliders to preferences under smsNotify,
 * smsFlashSpeed and smsFlashCount, and that "Manage contacts" opens ManageContactsActivity for the
 * "smsContact" category.
 */
package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quasavan.flashnotification.utils.MyPreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsActivityTest {

	@Test
	public void storesSmsSettingsAndOpensSmsContacts() {
		SmsActivity screen = Robolectric.buildActivity(SmsActivity.class).setup().get();
		screen.findViewById(R.id.smsenableDisablecheckBox).performClick();
		// Dragging to 20 stores a speed of about 20; the half-unit tolerance allows for the thumb
		// landing on a whole pixel.
		TestSupport.slide(screen.findViewById(R.id.smsspeedsliderView1), 20);
		// A drag past the end of the bar holds the value at 100.
		TestSupport.slide(screen.findViewById(R.id.smsCountsliderView11), 140);

		assertEquals(true, MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_BOOLEAN, "smsNotify", screen));
		assertEquals(20f, (Float) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, "smsFlashSpeed", screen), 0.5f);
		assertEquals(100f, (Float) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, "smsFlashCount", screen), 0f);

		// The button is found by its text, since the test names no id for it.
		TestSupport.click(screen, "Manage contacts");
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ManageContactsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("smsContact", next.getStringExtra("contactCategory"));
	}
}
