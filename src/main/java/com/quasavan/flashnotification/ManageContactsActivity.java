/*
 * Lets the user choose which contacts trigger the flash, for calls or for SMS as set by the
 * "contactCategory" intent extra, and stores that choice as one integer under
 * "callcontactscategory" or "smscontactscategory" through MyPreferenceStore. The four check boxes
 * act as one exclusive choice: each listener unchecks the other three, then writes its own
 * constant, or NO_CONTACTS_CHECK when it is unchecked. onCreate sets the layout, ads, views and
 * listeners before it restores the stored choice, because restoring calls setChecked and so runs
 * the listeners. A banner sits in the screen's ads layout, and an interstitial is shown when it
 * arrives while the app is on top.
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
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class ManageContactsActivity extends Activity {

	private CheckBox allContactsCheckBox;
	private CheckBox saveContactsCheckBox;
	private CheckBox unsaveContactsCheckBox;
	private CheckBox selectedContactsCheckBox;
	private LinearLayout selectContactAddButtonLayout;
	/**
	 * Holds either "callContact" or "smsContact". It picks the preference key that every read and
	 * write in this screen uses, and it is passed on to the selected-contacts list. Any other
	 * value leaves the boxes at their layout defaults, and the listeners then store nothing.
	 */
	private String category;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private LinearLayout addsLayout;
	private final static String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private final static String interadUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_contacts_screen);
		initializeAdds();
		initializeXMLViews();
		setListenersOnXMLViews();

		// This is read after the listeners are attached but before any setChecked call below,
		// because those calls run listeners that test category.
		category = getIntent().getStringExtra("contactCategory");

		// The stored value is fetched again for each branch. Only the matching box is checked.
		// setChecked runs a listener only when the state actually changes, so the true call runs
		// that box's listener, which writes the same value back. For the selected box, that
		// listener also shows the add-contacts layout. NO_CONTACTS_CHECK or an unknown value
		// matches no branch, so no box is changed.
		if (category.equals("callContact")) {
			if ((Integer) MyPreferenceStore.getStoreValus(
					MyPreferenceStore.TYPE_INTEGER,
					"callcontactscategory",
					getApplicationContext()) == MyPreferenceStore.ALL_CONTACTS_CHECK) {
				allContactsCheckBox.setChecked(true);
				saveContactsCheckBox.setChecked(false);
				unsaveContactsCheckBox.setChecked(false);
				selectedContactsCheckBox.setChecked(false);
			} else if ((Integer) MyPreferenceStore.getStoreValus(
					MyPreferenceStore.TYPE_INTEGER,
					"callcontactscategory",
					getApplicationContext()) == MyPreferenceStore.SAVE_CONTACTS_CHECK) {
				allContactsCheckBox.setChecked(false);
				saveContactsCheckBox.setChecked(true);
				unsaveContactsCheckBox.setChecked(false);
				selectedContactsCheckBox.setChecked(false);
			} else if ((Integer) MyPreferenceStore.getStoreValus(
					MyPreferenceStore.TYPE_INTEGER,
					"callcontactscategory",
					getApplicationContext()) == MyPreferenceStore.UNSAVE_CONTACTS_CHECK) {
				allContactsCheckBox.setChecked(false);
				saveContactsCheckBox.setChecked(false);
				unsaveContactsCheckBox.setChecked(true);
				selectedContactsCheckBox.setChecked(false);
			} else if ((Integer) MyPreferenceStore.getStoreValus(
					MyPreferenceStore.TYPE_INTEGER,
					"callcontactscategory",
					getApplicationContext()) == MyPreferenceStore.SELECTED_CONTACTS_CHECK) {
				allContactsCheckBox.setChecked(false);
				saveContactsCheckBox.setChecked(false);
				unsaveContactsCheckBox.setChecked(false);
				selectedContactsCheckBox.setChecked(true);
			}
		} else if (category.equals("smsContact")) {
			if ((Integer) MyPreferenceStore.getStoreValus(
					MyPreferenceStore.TYPE_INTEGER,
					"smscontactscategory",
					getApplicationContext()) == MyPreferenceStore.ALL_CONTACTS_CHECK) {
				allContactsCheckBox.setChecked(true);
				saveContactsCheckBox.setChecked(false);
				unsaveContactsCheckBox.setChecked(false);
				selectedContactsCheckBox.setChecked(false);
			} else if ((Integer) MyPreferenceStore.getStoreValus(
					MyPreferenceStore.TYPE_INTEGER,
					"smscontactscategory",
					getApplicationContext()) == MyPreferenceStore.SAVE_CONTACTS_CHECK) {
				allContactsCheckBox.setChecked(false);
				saveContactsCheckBox.setChecked(true);
				unsaveContactsCheckBox.setChecked(false);
				selectedContactsCheckBox.setChecked(false);
			} else if ((Integer) MyPreferenceStore.getStoreValus(
					MyPreferenceStore.TYPE_INTEGER,
					"smscontactscategory",
					getApplicationContext()) == MyPreferenceStore.UNSAVE_CONTACTS_CHECK) {
				allContactsCheckBox.setChecked(false);
				saveContactsCheckBox.setChecked(false);
				unsaveContactsCheckBox.setChecked(true);
				selectedContactsCheckBox.setChecked(false);
			} else if ((Integer) MyPreferenceStore.getStoreValus(
					MyPreferenceStore.TYPE_INTEGER,
					"smscontactscategory",
					getApplicationContext()) == MyPreferenceStore.SELECTED_CONTACTS_CHECK) {
				allContactsCheckBox.setChecked(false);
				saveContactsCheckBox.setChecked(false);
				unsaveContactsCheckBox.setChecked(false);
				selectedContactsCheckBox.setChecked(true);
			}
		}

	}

	/**
	 * Every listener follows the same order: it unchecks the others, then it stores its own
	 * constant for the current category.
	 */
	private void setListenersOnXMLViews() {
		allContactsCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// Unchecking another box runs that box's listener first, which stores
						// NO_CONTACTS_CHECK. Only afterwards does this listener store its own
						// value, so the last write wins. Example: with "save" ticked, ticking
						// "all" makes the save listener write NO_CONTACTS_CHECK, then this one
						// writes ALL_CONTACTS_CHECK, and that value stays stored.
						if (isChecked) {
							saveContactsCheckBox.setChecked(!isChecked);
							unsaveContactsCheckBox.setChecked(!isChecked);
							selectedContactsCheckBox.setChecked(!isChecked);
						}

						// When the user clears this box without ticking another, NO_CONTACTS_CHECK
						// remains stored and no category is chosen.
						if (category.equals("callContact")) {
							if (isChecked) {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.ALL_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"callcontactscategory");
							} else {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.NO_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"callcontactscategory");
							}
						} else if (category.equals("smsContact")) {
							if (isChecked) {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.ALL_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"smscontactscategory");
							} else {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.NO_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"smscontactscategory");
							}
						}
					}
				});

		saveContactsCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// Same pattern as the all-contacts box, with SAVE_CONTACTS_CHECK as the
						// stored value.
						if (isChecked) {
							allContactsCheckBox.setChecked(!isChecked);
							unsaveContactsCheckBox.setChecked(!isChecked);
							selectedContactsCheckBox.setChecked(!isChecked);
						}

						if (category.equals("callContact")) {
							if (isChecked) {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.SAVE_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"callcontactscategory");
							} else {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.NO_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"callcontactscategory");
							}
						} else if (category.equals("smsContact")) {
							if (isChecked) {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.SAVE_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"smscontactscategory");
							} else {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.NO_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"smscontactscategory");
							}
						}
					}
				});

		unsaveContactsCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// Same pattern, with UNSAVE_CONTACTS_CHECK as the stored value.
						if (isChecked) {
							allContactsCheckBox.setChecked(!isChecked);
							saveContactsCheckBox.setChecked(!isChecked);
							selectedContactsCheckBox.setChecked(!isChecked);
						}

						if (category.equals("callContact")) {
							if (isChecked) {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.UNSAVE_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"callcontactscategory");
							} else {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.NO_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"callcontactscategory");
							}
						} else if (category.equals("smsContact")) {
							if (isChecked) {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.UNSAVE_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"smscontactscategory");
							} else {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.NO_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"smscontactscategory");
							}
						}
					}
				});

		selectedContactsCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// This box also drives the add-contacts button layout. The layout is
						// visible while the box is checked and gone once it is unchecked,
						// including when another box unchecks it.
						if (isChecked) {
							selectContactAddButtonLayout.setVisibility(View.VISIBLE);
							allContactsCheckBox.setChecked(!isChecked);
							saveContactsCheckBox.setChecked(!isChecked);
							unsaveContactsCheckBox.setChecked(!isChecked);
						} else {
							selectContactAddButtonLayout.setVisibility(View.GONE);
						}

						if (category.equals("callContact")) {
							if (isChecked) {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.SELECTED_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"callcontactscategory");
							} else {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.NO_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"callcontactscategory");
							}
						} else if (category.equals("smsContact")) {
							if (isChecked) {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.SELECTED_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"smscontactscategory");
							} else {
								MyPreferenceStore
										.setValues(
												MyPreferenceStore.NO_CONTACTS_CHECK,
												MyPreferenceStore.TYPE_INTEGER,
												getApplicationContext(),
												"smscontactscategory");
							}
						}
					}
				});
	}

	/**
	 * Must run after setContentView, since these ids come from manage_contacts_screen. The
	 * listeners and the restore step in onCreate all use these fields.
	 */
	private void initializeXMLViews() {
		allContactsCheckBox = (CheckBox) findViewById(R.id.allContactsCheckBox);
		saveContactsCheckBox = (CheckBox) findViewById(R.id.saveContactsCheckBox);
		unsaveContactsCheckBox = (CheckBox) findViewById(R.id.unSaveContactsCheckBox);
		selectedContactsCheckBox = (CheckBox) findViewById(R.id.selectedContactsCheckBox);
		selectContactAddButtonLayout = (LinearLayout) findViewById(R.id.addSelectedContactsBtnLayout);
	}

	/**
	 * Opens the chosen-contacts list with the same "contactCategory" extra, so that screen works
	 * on the same call or SMS set as this one.
	 */
	public void showSelectedContacts(View v) {

		Intent intent = new Intent(getApplicationContext(),
				SelectedContactsListActivity.class);
		intent.putExtra("contactCategory", category);
		startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		// The banner goes with the screen that holds it.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Runs right after setContentView because it looks up the adsLayout container from that layout
	 * and adds the banner to it.
	 */
	private void initializeAdds() {
		// Create the interstitial.
		interstitialAd = new InterstitialAd(this, interadUnitId);

		// Create ad request.
		AdRequest interadRequest = new AdRequest();

		// Begin loading your interstitial.
		interstitialAd.loadAd(interadRequest);

		adView = new AdView(this, AdSize.SMART_BANNER, adUnitId);

		// Create an AdRequest to get a banner ad.
		AdRequest adRequest = new AdRequest();

		// Load the banner and add it to the ads layout.
		adView.loadAd(adRequest);
		addsLayout = (LinearLayout) findViewById(R.id.adsLayout);
		addsLayout.addView(adView);
		// Set the AdListener.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(Ad ad) {

				// The interstitial is shown on arrival only when Utils.isRunningOnTop reports this
				// package in front. An ad that arrives after the user has left is not shown by
				// this callback.
				if (Utils.isRunningOnTop(getApplicationContext(),
						getPackageName())) {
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

		// isReady guards calls made before the ad has loaded. Such a call shows nothing and
		// schedules no retry.
		if (interstitialAd.isReady()) {
			interstitialAd.show();
		}
	}

}
