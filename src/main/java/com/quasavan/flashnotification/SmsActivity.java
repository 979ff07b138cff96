/*
 * Lets the user set the SMS flash speed, the flash count and an on/off switch, and shows a banner
 * ad and an interstitial ad. onCreate builds the ads first, then restores both sliders and the
 * checkbox from MyPreferenceStore. After that it attaches listeners that write each change
 * straight back under the same key it was read from. The interstitial appears once it has loaded,
 * but only while Utils.isRunningOnTop reports this package on top. onDestroy tears down the banner
 * that initializeAdds created.
 */
package com.quasavan.flashnotification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.quasavan.flashnotification.utils.Constants;
import com.quasavan.flashnotification.utils.MyPreferenceStore;
import com.quasavan.flashnotification.utils.Utils;
import com.quasavan.flashnotification.views.SliderView;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class SmsActivity extends Activity {

	private SliderView delaySlider;
	private SliderView countSlider;
	private CheckBox enableCheckBox;
	private LinearLayout addsLayout;
	private static final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	private static final String interadUnitId = "ca-app-pub-0000000000000000/1111111111";
	private AdView adView;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initializeAdds, because that method finds addsLayout with
		// findViewById and adds the banner to it.
		setContentView(R.layout.sms_screen);

		initializeAdds();

		delaySlider = (SliderView) findViewById(R.id.smsspeedsliderView1);
		countSlider = (SliderView) findViewById(R.id.smsCountsliderView11);

		// The Float cast depends on reading with MyPreferenceStore.TYPE_FLOAT.
		// A key that was never stored comes back as 50 for speed and 30 for count. Both thumbs are
		// restored before any listener is attached, so restoring them cannot reach the listeners.
		delaySlider.setThumb((Float) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, MyPreferenceStore.SMS_FLASH_SPEED, getApplicationContext()));
		countSlider.setThumb((Float) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, MyPreferenceStore.SMS_FLASH_COUNT, getApplicationContext()));

		delaySlider.setOnSliderChangeListener(new SliderView.sliderChangeListener() {

			@Override
			public void onPositionChangeStop() {
			}

			@Override
			public void onPositionChangeStart() {

			}

			@Override
			public void onPositionChange(float position) {
				// Each reported position is written and committed at once, so the stored speed
				// follows the thumb while it is dragged, not only when it stops.
				MyPreferenceStore.setValues(position, MyPreferenceStore.TYPE_FLOAT, getApplicationContext(), MyPreferenceStore.SMS_FLASH_SPEED);
			}
		});

		countSlider.setOnSliderChangeListener(new SliderView.sliderChangeListener() {

			@Override
			public void onPositionChangeStop() {

			}

			@Override
			public void onPositionChangeStart() {

			}

			@Override
			public void onPositionChange(float position) {
				MyPreferenceStore.setValues(position, MyPreferenceStore.TYPE_FLOAT, getApplicationContext(), MyPreferenceStore.SMS_FLASH_COUNT);
			}
		});

		enableCheckBox = (CheckBox) findViewById(R.id.smsenableDisablecheckBox);
		// The Boolean cast depends on reading with TYPE_BOOLEAN. A key that was never stored reads
		// as false, so on a first run the checkbox starts unchecked. The listener is attached only
		// after setChecked, so restoring the box does not write the value back.
		enableCheckBox.setChecked((Boolean) MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_BOOLEAN, MyPreferenceStore.SMS_NOTIFY_ENABLED, getApplicationContext()));

		enableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MyPreferenceStore.setValues(isChecked, MyPreferenceStore.TYPE_BOOLEAN, getApplicationContext(), MyPreferenceStore.SMS_NOTIFY_ENABLED);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The banner goes with the screen that holds it.
		adView.destroy();
		super.onDestroy();
	}

	private void initializeAdds() {
		interstitialAd = new InterstitialAd(this, interadUnitId);
		AdRequest interadRequest = new AdRequest();
		interstitialAd.loadAd(interadRequest);

		// Create the adView
		adView = new AdView(this, AdSize.SMART_BANNER, adUnitId);

		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		addsLayout = (LinearLayout) findViewById(R.id.addsLayout);
		addsLayout.addView(adView);

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				// onReceiveAd can fire at any time after the request. The interstitial is shown
				// only if this check passes for the app's own package name.
				if (Utils.isRunningOnTop(getApplicationContext(), getPackageName())) {
					showInterstitialAds();
				}
			}

			@Override
			public void onPresentScreen(Ad ad) {
			}

			@Override
			public void onLeaveApplication(Ad ad) {
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			}

			@Override
			public void onDismissScreen(Ad ad) {
			}
		});
	}

	public void showInterstitialAds() {
		// Guards show against an ad that has not finished loading, since this public method can be
		// called at any time.
		if (interstitialAd.isReady()) {
			interstitialAd.show();
		}
	}

	/**
	 * This method opens the contact manager for the sms contact category
	 * 
	 * @param v
	 */
	public void manageContacts(View v) {
		Intent in = new Intent(getApplicationContext(), ManageContactsActivity.class);
		// The extra is sent under CONTACTS_CATEGORY with the value CONTACTS_SMS, so the contacts
		// screen is opened for the SMS category.
		in.putExtra(Constants.CONTACTS_CATEGORY, Constants.CONTACTS_SMS);
		startActivity(in);
	}
}
