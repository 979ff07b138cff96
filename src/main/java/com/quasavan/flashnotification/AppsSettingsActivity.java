/*
 * Lets the user set the flash speed and flash count for app notifications with two sliders, each
 * saved as a float preference. onCreate adds the banner, finds the sliders, attaches their
 * listeners and then moves each thumb to its stored value.
 */
package com.quasavan.flashnotification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.quasavan.flashnotification.utils.MyPreferenceStore;
import com.quasavan.flashnotification.views.SliderView;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AppsSettingsActivity extends Activity 
{

	private SliderView countSliderView;
	private SliderView speedSliderView;
	private AdView adView;
	private static final String adUnitId ="ca-app-pub-0000000000000000/0000000003";
	private LinearLayout addsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_settings_layout);
		initializeAdds();
		initializeXMLViews();
		setListenersOnXMLViews();
		// Both values use TYPE_FLOAT, the same type the listeners write with. The cast requires
		// a Float to be stored under each key.
		speedSliderView.setThumb((Float)MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, "appFlashSpeed", getApplicationContext()));
		countSliderView.setThumb((Float)MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_FLOAT, "appFlashCount", getApplicationContext()));
	}
	
	
	/**
	 * this method will set listeners on the XML views
	 */
	private void setListenersOnXMLViews() 
	{
		speedSliderView.setOnSliderChangeListener(new SliderView.sliderChangeListener() 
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
				// The value is written on every position change, not just when the drag stops, so
				// the stored speed follows the thumb as it moves.
				MyPreferenceStore.setValues(status, MyPreferenceStore.TYPE_FLOAT,getApplicationContext(), "appFlashSpeed");
			}
		});
		
		countSliderView.setOnSliderChangeListener(new SliderView.sliderChangeListener() 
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
				// The count is saved the same way as the speed, under its own key, on every
				// movement of the thumb.
				MyPreferenceStore.setValues(status, MyPreferenceStore.TYPE_FLOAT,getApplicationContext(), "appFlashCount");
			}
		});
	}


	/**
	 * this method will initialize the XML views.
	 */
	private void initializeXMLViews()
	{
		countSliderView=(SliderView)findViewById(R.id.appsCountsliderView11);
		speedSliderView=(SliderView)findViewById(R.id.appsspeedsliderView1);
	}
	
	/**
	 * this method will initialize the adds
	 */
	private void initializeAdds()
	{
		adView = new AdView(this,AdSize.SMART_BANNER,adUnitId);
		AdRequest adRequest = new AdRequest();
		// Marks the emulator as a test device, so requests made there get test ads. The banner
		// requests on the other two screens set no test device.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);
		// The layout has to contain addsLayout, because the banner is added to it directly.
		addsLayout=(LinearLayout)findViewById(R.id.addsLayout);
		addsLayout.addView(adView);
	}

}
