/*
 * Checks that the launcher intent resolves to MainActivity and that each button, found by its
 * visible text, starts the matching settings screen.
 */
package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensEachSettingsScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quasavan.flashnotification");
		// Because the launch intent's component is MainActivity, this confirms the manifest makes
		// it the launcher entry.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		String[] words = { "Call", "SMS", "Apps" };
		Class<?>[] screens = { CallActivity.class, SmsActivity.class, AppsActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// screen its own click started.
			TestSupport.click(home, words[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
