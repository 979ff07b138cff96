/*
 * Tests that MyAccessibility flashes only for notifications from apps listed in selectedAppsFile,
 * counting camera opens through the TorchCamera shadow. The settings and the file are written
 * before the service is set up, and files are removed after each test.
 */
package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.quasavan.flashnotification.utils.InputOutputUtils;
import com.quasavan.flashnotification.utils.MyPreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCamera.class)
public class MyAccessibilityTest {

	@After
	public void deleteAppFiles() {
		TestSupport.deleteAppFiles();
	}

	private static void post(MyAccessibility service, String packageName) {
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		event.setPackageName(packageName);
		event.setParcelableData(new Notification());
		service.onAccessibilityEvent(event);
		// Idling through a minute of fake time runs every delayed toggle of a blink, so the torch
		// is settled when this returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
	}

	@Test
	public void notificationOfASelectedAppBlinksItsCount() {
		Context context = RuntimeEnvironment.getApplication();
		MyPreferenceStore.setValues(true, MyPreferenceStore.TYPE_BOOLEAN, context, "appsNotify");
		// A count of 20 is expected to open the camera twice, one open per flash.
		MyPreferenceStore.setValues(20f, MyPreferenceStore.TYPE_FLOAT, context, "appFlashCount");
		File folder = new File(TestSupport.DATA_DIR, "appsFiles");
		folder.mkdirs();
		InputOutputUtils.writeSelectedAppsInFile(new File(folder, "selectedAppsFile"), new Vector<String>(Collections.singleton("com.example.mail")));
		MyAccessibility service = Robolectric.setupService(MyAccessibility.class);
		// The counter is reset after setup, so only opens caused by the posted events count.
		TorchCamera.reset();

		post(service, "com.example.chat");
		assertEquals(0, TorchCamera.opens);
		post(service, "com.example.mail");
		// Both flashes open and then release the camera, leaving the torch off.
		assertEquals(2, TorchCamera.opens);
		assertFalse(TorchCamera.isOn());
	}
}
