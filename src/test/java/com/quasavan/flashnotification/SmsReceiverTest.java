package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;

import com.quasavan.flashnotification.utils.MyPreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCamera.class)
public class SmsReceiverTest {

	/** SMS-DELIVER PDUs saying "Hi": the first from +16505550100, a saved contact, the second from +16505550177. */
	private static final String FROM_ANN = "0004" + "0B91" + "6105550501F0" + "0000" + "52216130040000" + "02C834";
	private static final String FROM_OTHER = "0004" + "0B91" + "6105550571F7" + "0000" + "52216130040000" + "02C834";
	/** The same SMS with an empty sender address. */
	private static final String FROM_NOBODY = "0004" + "0091" + "0000" + "52216130040000" + "02C834";

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void enableSmsFlash() {
		TorchCamera.reset();
		TestSupport.registerContacts();
		TestSupport.addContact("Ann", "(650) 555-0100");
		MyPreferenceStore.setValues(true, MyPreferenceStore.TYPE_BOOLEAN, context, "smsNotify");
	}

	@After
	public void deleteAppFiles() {
		TestSupport.deleteAppFiles();
	}

	/** Delivers the SMS as the phone broadcasts it and lets a tenth of a second pass. */
	private void receive(String pdu) {
		// Each byte comes from two hex characters, so a PDU of 2n characters gives n bytes.
		byte[] bytes = new byte[pdu.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(pdu.substring(2 * i, 2 * i + 2), 16);
		}
		// The PDUs go in as an array of byte arrays under "pdus", with "format" set to "3gpp", the
		// way the phone packs an incoming SMS into this broadcast.
		Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
				.putExtra("pdus", new Object[] { bytes })
				.putExtra("format", "3gpp");
		context.sendBroadcast(sms);
		// The tenth of a second lets the receiver run and switch the torch on for the first time
		// before the caller checks it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** How many times the torch comes on for the SMS under the SMS contact code. */
	private int flashes(int code, String pdu) {
		// The code is stored first, and the counter is reset, so each call counts only this SMS.
		// The minute of idle lets every blink finish, and the torch must end up off before the
		// count is returned.
		MyPreferenceStore.setValues(code, MyPreferenceStore.TYPE_INTEGER, context, "smscontactscategory");
		TorchCamera.reset();
		receive(pdu);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertFalse(TorchCamera.isOn());
		return TorchCamera.opens;
	}

	@Test
	public void smsFromSelectedNumberBlinksItsCountAtItsSpeed() {
		TestSupport.saveSelectedList("smsContact", "(650) 555-0100");
		// Code 4 flashes only for numbers ticked in the saved smsContact list, which here holds
		// Ann's number alone.
		MyPreferenceStore.setValues(4, MyPreferenceStore.TYPE_INTEGER, context, "smscontactscategory");
		// A count of 20 gives two torch openings, just as the default of 30 gives three.
		MyPreferenceStore.setValues(20f, MyPreferenceStore.TYPE_FLOAT, context, "smsFlashCount");
		MyPreferenceStore.setValues(70f, MyPreferenceStore.TYPE_FLOAT, context, "smsFlashSpeed");

		receive(FROM_ANN);
		assertTrue(TorchCamera.isOn());
		// 10 x (100 - 70) = 300 ms between toggles.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// Off after 300 ms and on again after 600 ms, each toggle following the last by one
		// interval.
		assertFalse(TorchCamera.isOn());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(TorchCamera.isOn());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertFalse(TorchCamera.isOn());
		assertEquals(2, TorchCamera.opens);

		// The other sender is not in the selected list, so code 4 leaves the torch dark.
		assertEquals(0, flashes(4, FROM_OTHER));
	}

	@Test
	public void contactCodesAndTheSwitchChooseTheSenders() {
		// With no stored count, 30 gives three flashes.
		assertEquals(3, flashes(1, FROM_OTHER));
		// Code 2 flashes only for senders found among the provider's contacts; code 3 flashes only
		// for senders that are not found, and a sender with no address counts as not found.
		assertEquals(3, flashes(2, FROM_ANN));
		assertEquals(0, flashes(2, FROM_OTHER));
		assertEquals(0, flashes(3, FROM_ANN));
		assertEquals(3, flashes(3, FROM_OTHER));
		assertEquals(0, flashes(2, FROM_NOBODY));
		assertEquals(3, flashes(3, FROM_NOBODY));
		// Code 0 never flashes.
		assertEquals(0, flashes(0, FROM_ANN));
		// This test saves no selected list, so code 4 flashes for nobody, not even a saved
		// contact.
		assertEquals(0, flashes(4, FROM_ANN));

		MyPreferenceStore.setValues(false, MyPreferenceStore.TYPE_BOOLEAN, context, "smsNotify");
		// With smsNotify off, nothing flashes, even under code 1, which flashes for any sender.
		assertEquals(0, flashes(1, FROM_ANN));
	}
}
