/*
 * Checks that the speed and count sliders of the apps settings screen store their positions under
 * appFlashSpeed and appFlashCount.
 */
package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;

import com.quasavan.flashnotification.utils.MyPreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsSettingsActivityTest {

	@Test
	public void storesAppFlashSpeedAndCount() {
		AppsSettingsActivity screen = Robolectric.buildActivity(AppsSettingsActivity.class).setup().get();
		// The 0.5 tolerance in the checks allows a slide to land near 60 or 40 rather than exactly
		// on them.
		TestSupport.slide(screen.findViewById(R.id.appsspeedsliderView1), 60);
		TestSupport.slide(screen.findViewById(R.id.appsCountsliderView11), 40);

		assertEquals(60f, (Float) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, "appFlashSpeed", screen), 0.5f);
		assertEquals(40f, (Float) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, "appFlashCount", screen), 0.5f);
	}
}
