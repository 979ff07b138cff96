/*
 * Lets the user turn app-notification flashing on or off and choose which installed apps take
 * part. onCreate loads the saved on/off flag, makes sure the storage folder exists and starts
 * LoadInstalledAppsTask. That task reads the installed packages and the saved selection off the UI
 * thread, then hands both to an InstalledAppsListAdapter. The adapter edits the same selection
 * vector as rows are ticked, and finish writes it back to the file. Banner and interstitial ads
 * are set up first, and the interstitial shows itself once it arrives.
 */
package com.quasavan.flashnotification;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quasavan.flashnotification.utils.AccessibilityServiceUtils;
import com.quasavan.flashnotification.utils.InputOutputUtils;
import com.quasavan.flashnotification.utils.InstalledAppUtils;
import com.quasavan.flashnotification.utils.InstalledPackegeInfo;
import com.quasavan.flashnotification.utils.MyPreferenceStore;
import com.quasavan.flashnotification.utils.Utils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class AppsActivity extends Activity 
{

	private CheckBox enableCheckBox;
	private ListView appsListView;
	private ArrayList<InstalledPackegeInfo> installedAppsInfo;
	private InstalledAppsListAdapter adapter;
	/**
	 * doInBackground replaces this with the vector read from the file. The adapter then keeps that
	 * same instance, so ticks in the list change it directly.
	 */
	private Vector<String> selectedAppsPackages=new Vector<String>();
	private String path;
	private File folder;
	private File selectedAppsfile;
	private AdView adView;
	private static final String adUnitId ="ca-app-pub-0000000000000000/0000000001";
	private static final String interadUnitId ="ca-app-pub-0000000000000000/0000000002";
	private InterstitialAd interstitialAd;
	private LinearLayout addsLayout;
	private LoadInstalledAppsTask loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_screen);
		initializeAdds();
		initializeXMLViews();
		setListenersOnXMLViews();
		enableCheckBox.setChecked((Boolean)MyPreferenceStore.getStoreValus(MyPreferenceStore.TYPE_BOOLEAN, "appsNotify", getApplicationContext()));
		// This is a folder named appsFiles under this package's data directory, created along with
		// any missing parents when absent. selectedAppsFile inside it is the file the task reads
		// and finish writes.
		path = "/data/data/" + this.getPackageName() + "/appsFiles";
		folder = new File(path);
		if(!folder.exists())
			folder.mkdirs();
		selectedAppsfile=new File(folder, "selectedAppsFile");
		loadTask=new LoadInstalledAppsTask();
		// The task has to start after selectedAppsfile is set, because doInBackground reads it.
		loadTask.execute();
	}

	@Override
	protected void onDestroy()
	{
		// The loading dialog and the banner belong to this screen, so they go with it.
		loadTask.dialog.dismiss();
		adView.destroy();
		super.onDestroy();
	}
	
	public void settings(View v)
	{
		Intent intent=new Intent(getApplicationContext(), AppsSettingsActivity.class);
		startActivity(intent);
	}

	@Override
	public void finish()
	{
		// Saves the adapter's selection, which is the same vector the rows edited, before the
		// screen closes. A false return only shows a short toast, and the activity still finishes.
		if(!InputOutputUtils.writeSelectedAppsInFile(selectedAppsfile, adapter .getSelectedApps()))
			Toast.makeText(getApplicationContext(), "The selected apps could not be saved", Toast.LENGTH_SHORT).show();
		super.finish();
	}

	/**
	 * this method will set listeners on the XML views
	 */
	private void setListenersOnXMLViews()
	{
		enableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) 
			{
				// Ticking the box while the accessibility service is off opens the prompt and
				// unticks the box again. That setChecked(false) runs this listener again with
				// false. The service is still off, so the save below is skipped and the stored
				// flag stays as it was.
				if(isChecked && !AccessibilityServiceUtils.isAccessibilitySettingsOn(getApplicationContext()))
				{
					showConfirmationDialog();
					enableCheckBox.setChecked(false);
				}
				// The flag is only written while the service is on, so both ticking and unticking
				// are saved only in that state.
				if(AccessibilityServiceUtils.isAccessibilitySettingsOn(getApplicationContext()))
				MyPreferenceStore.setValues(isChecked, MyPreferenceStore.TYPE_BOOLEAN,getApplicationContext(), "appsNotify");	
			}
		});
	}

    /**
     * this method will initialize the XML views
     */
	private void initializeXMLViews()
	{
		enableCheckBox=(CheckBox)findViewById(R.id.appsEnableDisablecheckBox);
		appsListView=(ListView)findViewById(R.id.appListlistView);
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

		addsLayout=(LinearLayout)findViewById(R.id.adsLinearLayout);
		addsLayout.addView(adView);
		interstitialAd.setAdListener(new AdListener() 
		{

			@Override
			public void onReceiveAd(Ad ad)
			{
				// The ad is shown as soon as it loads, but only when Utils.isRunningOnTop approves
				// this package name.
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
		// If the ad has not finished loading, nothing happens.
		if(interstitialAd.isReady())
			interstitialAd.show();
	}
	
	private class LoadInstalledAppsTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Kept as a field so that onDestroy can reach and dismiss it.
		 */
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			dialog=new ProgressDialog(AppsActivity.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog can't be cancelled, so the user waits until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.setMessage("Loading Installed Apps...");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			// Runs on a worker thread and only fills fields, leaving all view work to
			// onPostExecute.
			installedAppsInfo=InstalledAppUtils.getPackages(getApplicationContext());
			selectedAppsPackages=InputOutputUtils.getSelectedAppsFromFile(selectedAppsfile);	
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			dialog.dismiss();
			// The adapter is built here, on the UI thread, once both the package list and the
			// saved selection exist. Until then adapter is null.
			adapter=new InstalledAppsListAdapter(AppsActivity.this, R.layout.apps_list_layout,R.id.appNameTextView,installedAppsInfo, selectedAppsPackages);
			appsListView.setAdapter(adapter);
		}
	}
	
	
	/**
	 * this method will show confirmation dialog
	 */
	private void showConfirmationDialog()
	{
		// A full-screen translucent dialog built from a custom layout.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v=inflater.inflate(R.layout.add_contact_dialog_layout, null);
		dialog.setContentView(v);
		TextView messegeTextView=(TextView)v.findViewById(R.id.confirmationDialogMessegetextView);
		messegeTextView.setText("You must have to ON the Accessibility Settings for Flash Notification, to get the flash on application's notification\n Do you want to go to Accessibility Settings..?");
		ImageView ok = (ImageView)v.findViewById(R.id.removeDialogOkButtonimageView);
		ok.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				// Only opens the system Accessibility settings. The user has to come back and tick
				// the box again before the flag can be saved.
				Intent callIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
				startActivity(callIntent);
				dialog.dismiss();
			}
		});

		ImageView cancel = (ImageView)v.findViewById(R.id.removeDialogCancelButtonimageView);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) 
			{
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
