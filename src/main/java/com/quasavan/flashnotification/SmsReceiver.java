/*
 * Receives SMS broadcasts and checks the enabled flag and the sender's contact code before any
 * flash. If both pass, it posts a Runnable on the main looper that reschedules itself. That
 * Runnable keeps the open Camera between its runs, so each run flips the torch on or off, and the
 * last run releases the camera.
 */
package com.quasavan.flashnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;

import com.quasavan.flashnotification.utils.Constants;
import com.quasavan.flashnotification.utils.MyPreferenceStore;
import com.quasavan.flashnotification.utils.Utils;

/**
 * Flashes the torch when an SMS arrives, if "smsNotify" is enabled and the sender belongs to the
 * stored SMS contact code, which has the meaning MyPhoneStateListener gives the call codes. The
 * blinks follow smsFlashCount and smsFlashSpeed as MyAccessibility follows the app keys.
 */
public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// This returns before the message is parsed, so nothing is read while SMS flashing is off.
		if (!(Boolean) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_BOOLEAN, MyPreferenceStore.SMS_NOTIFY_ENABLED, context)) {
			return;
		}
		// Only the sender of the first message in the intent is checked.
		String sender = Telephony.Sms.Intents.getMessagesFromIntent(intent)[0].getOriginatingAddress();
		int contactCategory = (Integer) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_INTEGER,
				MyPreferenceStore.CONTACTS_CATEGORY_CHECKED_FOR_SMS, context);
		// Only the four category codes can match; any other stored value, such as 0, makes no
		// flash. The contacts lookup runs only for the saved and unsaved codes.
		if (contactCategory == MyPreferenceStore.ALL_CONTACTS_CHECK
				|| (contactCategory == MyPreferenceStore.SAVE_CONTACTS_CHECK && Utils.isSavedContact(context, sender))
				|| (contactCategory == MyPreferenceStore.UNSAVE_CONTACTS_CHECK && !Utils.isSavedContact(context, sender))
				|| (contactCategory == MyPreferenceStore.SELECTED_CONTACTS_CHECK && Utils.isSelectedContact(context, sender, Constants.CONTACTS_SMS))) {
			blink(context);
		}
	}

	/**
	 * Blinks smsFlashCount / 10 times, at least once, with 10 × (100 − smsFlashSpeed) ms between
	 * toggles, at least 10 ms. Each flash opens the camera and releases it again.
	 */
	private static void blink(Context context) {
		// With smsFlashCount 35, 35 / 10 = 3.5 truncates to 3 flashes. Any value below 10 still
		// gives 1.
		final int count = Math.max(1, (int) ((Float) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT,
				MyPreferenceStore.SMS_FLASH_COUNT, context) / 10.0f));
		// With smsFlashSpeed 75, 100 − 75 = 25 gives 250 ms. A speed of 99.5 truncates to 0, is
		// raised to 1 and gives 10 ms.
		final long delay = 10 * Math.max(1, (long) (100 - (Float) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT,
				MyPreferenceStore.SMS_FLASH_SPEED, context)));
		// Posting to the main looper lets the timed toggles run after onReceive has returned,
		// instead of blocking it.
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			private Camera camera;
			private int toggles;

			@Override
			public void run() {
				try {
					// A null camera means the torch is off, so this run opens it and lights it.
					// The next run stops it and releases it.
					if (camera == null) {
						camera = Camera.open();
						camera.startPreview();
						Camera.Parameters params = camera.getParameters();
						params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(params);
					} else {
						camera.stopPreview();
						camera.release();
						camera = null;
					}
				} catch (Exception e) {
					// The failure is only logged and the toggle still counts toward 2 × count, so
					// the runs stop on schedule.
					e.printStackTrace();
				}
				// Each flash is an on and an off toggle, so the last one releases the camera.
				if (++toggles < 2 * count) {
					// With count 3 there are 6 runs. The first runs at once and each later one
					// follows a delay after the last.
					handler.postDelayed(this, delay);
				}
			}
		});
	}
}
