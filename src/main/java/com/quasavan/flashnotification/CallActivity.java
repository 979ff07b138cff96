/*
 * Holds the call-flash settings: a slider for the flash speed and a checkbox that turns call
 * flashing on or off. Both are read from preferences and written back as they change. The screen
 * also opens contact management for the call category and shows a banner plus an interstitial ad.
 * Unlike the apps screen, turning the checkbox on needs no accessibility check.
 */
package com.quasavan.flashnotification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.quasavan.flashnotification.utils.MyPreferenceStore;
import com.quasavan.flashnotification.utils.Utils;
import com.quasavan.flashnotification.views.SliderView;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class CallActivity extends Activity
{

	private CheckBox enableCheckBox;
	private SliderView delaySlider;
	private InterstitialAd interstitialAd;
	private AdView adView;
	private static final String adUnitId ="ca-app-pub-0000000000000000/0000000004";
	private static final String interadUnitId ="ca-app-pub-0000000000000000/0000000005";
	private LinearLayout addsLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_screen);

		delaySlider=(SliderView)findViewById(R.id.callsliderView1);
		// Reads "callFlashSpeed" as TYPE_FLOAT, the same type the listener below writes with.
		// The cast requires a Float.
		delaySlider.setThumb((Float)MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, "callFlashSpeed", getApplicationContext()));
		delaySlider.setOnSliderChangeListener(new SliderView.sliderChangeListener() 
		{
			
			@Override
			public void onPositionChangeStop() 
			{}
			
			@Override
			public void onPositionChangeStart() 
			{}
			
			@Override
			public void onPositionChange(float status) 
			{
				// Saved on each movement of the thumb, so the last position touched becomes the
				// stored speed.
				MyPreferenceStore.setValues(status, MyPreferenceStore.TYPE_FLOAT,getApplicationContext(), "callFlashSpeed");	
			}
		});

		enableCheckBox=(CheckBox)findViewById(R.id.callenableDisablecheckBox);
		// The stored flag is applied before the listener is attached, so loading it does not write
		// it back.
		enableCheckBox.setChecked((Boolean)MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_BOOLEAN, "callNotify", getApplicationContext()));
		enableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) 
			{
				// Every change is saved directly, with no check on any system setting.
				MyPreferenceStore.setValues(isChecked, MyPreferenceStore.TYPE_BOOLEAN,getApplicationContext(), "callNotify");
			}
		});
		// Ads are loaded after the settings are wired here, while the two apps screens load them
		// first.
		initializeAdds();
	}

	@Override
	protected void onDestroy()
	{
		// The banner goes with the screen that holds it.
		adView.destroy();
		super.onDestroy();
	}


	/**
	 * this method will initialize the adds
	 */
	private void initializeAdds()
	{
		interstitialAd = new InterstitialAd(this, interadUnitId);
		AdRequest interadRequest = new AdRequest();
		interstitialAd.loadAd(interadRequest);

		adView = new AdView(this, AdSize.SMART_BANNER,adUnitId);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		addsLayout=(LinearLayout)findViewById(R.id.addsLayout);
		addsLayout.addView(adView);
		interstitialAd.setAdListener(new AdListener() 
		{

			@Override
			public void onReceiveAd(Ad ad)
			{
				// The interstitial is shown on arrival only when Utils.isRunningOnTop approves
				// this package name, the same rule as on the apps screen.
				if(Utils.isRunningOnTop(getApplicationContext(), getPackageName()))
				showInterstitialAds();
			}

			@Override
			public void onPresentScreen(Ad ad) {}
			@Override
			public void onLeaveApplication(Ad ad){}
			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode){}
			@Override
			public void onDismissScreen(Ad ad){}
		});
	}

	/**
	 * this method will show the Interstital Ad.
	 */
	public void showInterstitialAds()
	{
		// Does nothing until the interstitial has loaded.
		if(interstitialAd.isReady())
			interstitialAd.show();
	}


	/**
	 * this method call when manage contact button clicked.
	 */
	public void manageContacts(View view)
	{
		Intent intent=new Intent(getApplicationContext(),ManageContactsActivity.class);
		// The key contactCategory and the value callContact have to match what
		// ManageContactsActivity reads.
		intent.putExtra("contactCategory", "callContact");
		startActivity(intent);
	}
}
