/*
 * Tests MyPhoneStateListener through the listener that MainActivity registers with the shadow
 * TelephonyManager. A ringing call turns the TorchCamera shadow on until the call is answered or
 * ends, and the stored call contact code decides which callers flash. Each test starts with one
 * saved contact, call flashing on and a freshly registered listener.
 */
package com.quasavan.flashnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.quasavan.flashnotification.utils.MyPreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCamera.class)
public class MyPhoneStateListenerTest {

	/**
	 * SAVED is the saved contact's number, while UNSAVED matches no contact.
	 */
	private static final String SAVED = "(650) 555-0100";
	private static final String UNSAVED = "+16505550177";
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void openHome() {
		TorchCamera.reset();
		TestSupport.registerContacts();
		TestSupport.addContact("Ann", SAVED);
		MyPreferenceStore.setValues(true, MyPreferenceStore.TYPE_BOOLEAN, context, "callNotify");
		// The listener is registered once per process: a new test starts a new one.
		MainActivity.phoneStateListener = null;
		// Setting up the home screen is what registers the listener under test.
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void deleteAppFiles() {
		TestSupport.deleteAppFiles();
	}

	private ShadowTelephonyManager telephony() {
		return shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
	}

	private void callState(int state, String number) {
		telephony().setCallState(state, number);
		// Idling the main looper delivers the state change to the listener before the torch is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a ringing call from the number turns the torch on under the call contact code. */
	private boolean flashes(int code, String number) {
		MyPreferenceStore.setValues(code, MyPreferenceStore.TYPE_INTEGER, context, "callcontactscategory");
		callState(TelephonyManager.CALL_STATE_RINGING, number);
		boolean on = TorchCamera.isOn();
		// Each call ends with IDLE and a check that the torch is off, so the next case starts
		// dark.
		callState(TelephonyManager.CALL_STATE_IDLE, null);
		assertFalse(TorchCamera.isOn());
		return on;
	}

	@Test
	public void ringingFlashesUntilAnswered() {
		PhoneStateListener registered = telephony().getListener();
		Robolectric.buildActivity(MainActivity.class).setup();
		// Opening the home screen again keeps the same listener, so a call is handled once.
		assertSame(registered, telephony().getListener());

		// This is the saved number written another way; under the default code it flashes.
		callState(TelephonyManager.CALL_STATE_RINGING, "+16505550100");
		assertTrue(TorchCamera.isOn());
		callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
		assertFalse(TorchCamera.isOn());
		// Ringing and then answering opens the camera exactly once.
		assertEquals(1, TorchCamera.opens);
	}

	@Test
	public void contactCodesChooseTheCallers() {
		assertTrue(flashes(1, UNSAVED));
		// Code 2 still finds the contact when the ringing number is formatted differently from the
		// stored one.
		assertTrue(flashes(2, "+16505550100"));
		assertFalse(flashes(2, UNSAVED));
		assertFalse(flashes(3, SAVED));
		assertTrue(flashes(3, UNSAVED));
		assertFalse(flashes(0, SAVED));
		// A hidden number comes in empty, and is no saved contact.
		assertFalse(flashes(2, ""));
		// Under code 3 the same empty number counts as unsaved and flashes.
		assertTrue(flashes(3, ""));
		// Code 4 with no saved list flashes for nobody.
		assertFalse(flashes(4, SAVED));

		// The second number is in the list but must not flash under code 4.
		TestSupport.saveSelectedList("callContact", SAVED, "650-555-0199");
		// PhoneNumberUtils.compare matches the ticked SAVED against this spaced international
		// form.
		assertTrue(flashes(4, "+1 650 555 0100"));
		assertFalse(flashes(4, "6505550199"));
		assertFalse(flashes(4, UNSAVED));

		MyPreferenceStore.setValues(false, MyPreferenceStore.TYPE_BOOLEAN, context, "callNotify");
		// With callNotify off, even code 1 flashes for nobody.
		assertFalse(flashes(1, SAVED));
	}
}
