/*
 * Flashes the camera torch when one of the user's chosen apps posts a notification, provided the
 * "appsNotify" preference is on. Each matching event restarts one chain of Handler posts. Every
 * run bumps count and toggles the torch through blink, which reschedules itself until the count
 * from "appFlashCount" is reached, at a pace set by "appFlashSpeed".
 */
package com.quasavan.flashnotification;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityEvent;

import com.quasavan.flashnotification.utils.InputOutputUtils;
import com.quasavan.flashnotification.utils.MyPreferenceStore;

import java.io.File;
import java.util.Vector;

public class MyAccessibility extends AccessibilityService {

	private Camera camera = null;
	private boolean isOn;
	private Camera.Parameters mParams;
	private Handler handler;
	private Runnable runnable;
	private int count;
	private File folder;
	private String path;
	private File selectedAppsfile;

	/**
	 * Handler() binds to the looper of the thread that constructs the service, so every toggle
	 * runs there.
	 */
	public MyAccessibility() {
		if (handler == null) {
			handler = new Handler();
		}

		if (runnable == null) {
			runnable = new Runnable() {
				@Override
				public void run() {
					count++;
					blink();
				}
			};
		}
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
				&& (Boolean) MyPreferenceStore
						.getStoreValus(
								MyPreferenceStore.TYPE_BOOLEAN,
								"appsNotify",
								getApplicationContext())) {

			// Read the selected apps from their file
			path = "/data/data/" + getPackageName() + "/appsFiles";
			folder = new File(path);

			if (!folder.exists()) {
				folder.mkdirs();
			}

			// The chosen apps are read again from the file on every event.
			selectedAppsfile = new File(folder, "selectedAppsFile");

			Vector<String> selectedApps = InputOutputUtils
					.getSelectedAppsFromFile(selectedAppsfile);

			if (selectedApps.contains(event.getPackageName())) {

				Parcelable parcelable = event.getParcelableData();

				if (parcelable instanceof Notification) {
					// Removing any pending run before posting keeps only one chain going when
					// notifications arrive close together.
					handler.removeCallbacks(runnable);
					handler.post(runnable);
				}
			}

		}
	}

	@Override
	public void onInterrupt() {
	}

	public void flashLightOff() {
		try {
			isOn = false;
			camera.stopPreview();
			camera.release();
			camera = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void blink() {
		try {
			// When off, this opens the camera and sets torch mode. When on, it stops the preview
			// and releases the camera, so the camera is held only while the light is lit.
			if (!isOn) {
				camera = Camera.open();
				camera.startPreview();
				mParams = camera.getParameters();
				mParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(mParams);

				isOn = true;

			} else {
				camera.stopPreview();
				camera.release();
				camera = null;
				isOn = false;
			}
		} catch (Exception e) {
			// A camera opened before the failure is released, so the next flash can open it.
			if (camera != null) {
				camera.release();
				camera = null;
			}
			isOn = false;
		}

		handler.removeCallbacks(runnable);
		// Example: an appFlashCount of 30 gives 3 flashes, and a value under 10 is raised to 1.
		int flashes = (int) ((Float) MyPreferenceStore.getStoreValus(
				MyPreferenceStore.TYPE_FLOAT,
				"appFlashCount",
				getApplicationContext()) / 10.0f);

		if (flashes == 0) {
			flashes += 1;
		}

		// Example: an appFlashSpeed of 80 gives 20, so toggles are 200 ms apart. A speed of
		// exactly 100 gives 0, which is raised to 1, so toggles are 10 ms apart.
		long number = (long) (100 - ((Float) MyPreferenceStore.getStoreValus(
				MyPreferenceStore.TYPE_FLOAT,
				"appFlashSpeed",
				getApplicationContext())));

		if (number == 0) {
			number += 1;
		}

		// Each flash is an on and an off toggle
		if (this.count < 2 * flashes) {
			handler.postDelayed(runnable, 10 * number);
		} else {
			// Resetting count lets the next notification run a full set of flashes.
			this.count = 0;
		}
	}
}
