/*
 * Home screen that registers the process-wide call listener with the telephony service on its
 * first creation and opens one settings screen per button. The listener lives in a static field,
 * so a later MainActivity, or a rotated one, finds it set and skips registering.
 */
package com.quasavan.flashnotification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

/**
 * Home screen with the three entries: call, SMS and app notification settings.
 */
public class MainActivity extends Activity
{

	/**
	 * The one call listener of this process. It is registered the first time the home screen
	 * opens, so opening it again does not flash twice for one call.
	 */
	static MyPhoneStateListener phoneStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (phoneStateListener == null)
		{
			// The application context is handed over so that the listener, which outlives this
			// screen, is not given the activity itself.
			phoneStateListener = new MyPhoneStateListener(getApplicationContext());
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * this method call when call button clicked.
	 */
	public void showCallScreen(View view)
	{
		// The View argument is never read; it is only there for the click-handler signature.
		startActivity(new Intent(getApplicationContext(), CallActivity.class));
	}

	/**
	 * this method call when sms button clicked.
	 */
	public void showSmsScreen(View view)
	{
		startActivity(new Intent(getApplicationContext(), SmsActivity.class));
	}

	/**
	 * this method call when apps button clicked.
	 */
	public void showAppsScreen(View view)
	{
		startActivity(new Intent(getApplicationContext(), AppsActivity.class));
	}
}
