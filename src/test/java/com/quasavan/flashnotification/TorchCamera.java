/*
 * A Robolectric camera shadow for tests that name it in their config: every Camera.open is counted
 * and its camera kept, and isOn reads that camera's released state and flash mode.
 */
package com.quasavan.flashnotification;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/** Robolectric's camera, keeping the last camera opened and how many were opened, so that tests see the torch. */
@Implements(Camera.class)
public class TorchCamera extends ShadowCamera {

	/**
	 * Both fields are static and so outlive a single test; reset() must run before each test.
	 */
	static Camera last;
	static int opens;

	@Implementation
	protected static Camera open() {
		opens++;
		last = ShadowCamera.open();
		return last;
	}

	static void reset() {
		last = null;
		opens = 0;
	}

	/** The torch is on while the last camera opened is unreleased and set to torch. */
	static boolean isOn() {
		// Only the last camera opened counts, so an earlier camera that was left unreleased is
		// ignored.
		return last != null && !((ShadowCamera) Shadow.extract(last)).isReleased()
				&& Camera.Parameters.FLASH_MODE_TORCH.equals(last.getParameters().getFlashMode());
	}
}
