/*
 * Flashes the torch while a call rings, if "callNotify" is on and the caller fits the choice
 * stored under "callcontactscategory". Ringing posts the blink Runnable, which toggles the torch
 * and reposts itself with no end count. When the call is answered or ends, stopBlink drops the
 * pending run and turns the light off. camera and isOn are static, so flashLightOff needs no
 * instance.
 */
package com.quasavan.flashnotification;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.quasavan.flashnotification.utils.MyPreferenceStore;
import com.quasavan.flashnotification.utils.Utils;

public class MyPhoneStateListener extends PhoneStateListener {

	private static boolean isOn;
	public Handler handler = new Handler();
	public Runnable runnable;
	private static Camera camera = null;
	private Camera.Parameters mParams;
	private Context context;

	public MyPhoneStateListener(Context context) {
		this.context = context;

		runnable = new Runnable() {

			@Override
			public void run() {
				blink();
			}
		};
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {

		super.onCallStateChanged(state, incomingNumber);
		if (state == TelephonyManager.CALL_STATE_RINGING
				&& (Boolean) MyPreferenceStore
						.getStoreValus(
								MyPreferenceStore.TYPE_BOOLEAN,
								"callNotify",
								context)) {

			// NO_CONTACTS_CHECK, or any other value, matches no branch, so the phone rings without
			// flashing.
			int contactCategory = (Integer) MyPreferenceStore
					.getStoreValus(
							MyPreferenceStore.TYPE_INTEGER,
							"callcontactscategory",
							context);

			if (contactCategory == MyPreferenceStore.ALL_CONTACTS_CHECK) {

				handler.post(runnable);

			} else if (contactCategory == MyPreferenceStore.SAVE_CONTACTS_CHECK) {

				if (Utils.isSavedContact(context, incomingNumber)) {

					handler.post(runnable);
				}

			} else if (contactCategory == MyPreferenceStore.UNSAVE_CONTACTS_CHECK) {
				if (!Utils.isSavedContact(context, incomingNumber)) {

					handler.post(runnable);
				}

			} else if (contactCategory == MyPreferenceStore.SELECTED_CONTACTS_CHECK) {
				if (Utils.isSelectedContact(context, incomingNumber,
						"callContact")) {
					handler.post(runnable);
				}
			}

		}

		if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
			stopBlink();
		}

		if (state == TelephonyManager.CALL_STATE_IDLE) {
			stopBlink();
		}
	}

	public void stopBlink() {
		handler.removeCallbacks(runnable);
		flashLightOff();
	}

	public static void flashLightOff() {
		try {
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		isOn = false;
	}

	private void blink() {

		try {

			// The camera is opened once and kept open across toggles. Only the flash mode flips,
			// until flashLightOff releases the camera.
			if (camera == null) {
				camera = Camera.open();
				camera.startPreview();
				mParams = camera.getParameters();
			}

			if (!isOn) {

				mParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

				isOn = true;
			} else {

				mParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

				isOn = false;
			}

			camera.setParameters(mParams);
		} catch (Exception e) {
		}

		handler.removeCallbacks(runnable);

		// Example: a callFlashSpeed of 90 gives 10, so the torch toggles every 100 ms.
		long number = (long) (100 - ((Float) MyPreferenceStore.getStoreValus(
				MyPreferenceStore.TYPE_FLOAT,
				"callFlashSpeed", context)));

		if (number == 0) {
			number += 1;
		}

		handler.postDelayed(runnable, 10 * number);

	}
}
