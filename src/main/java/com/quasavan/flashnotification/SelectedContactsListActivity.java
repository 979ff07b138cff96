/*
 * Shows and edits the contacts saved for one category, read from and written back to a file named
 * after the category in the app's private contactfiles folder. onCreate loads that file into the
 * contacts Vector, which is the same Vector the adapter holds, so adds and removals here appear in
 * the list once setChangedData is called. Adding goes through the system contact picker and
 * onActivityResult, while removing needs a row opened in the adapter first. Each change, including
 * checkbox edits reported by the adapter, only sets isToWriteFile, and onPause does the write.
 * Banner and interstitial ads are set up before anything else.
 */
package com.quasavan.flashnotification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quasavan.flashnotification.utils.ContactWrapper;
import com.quasavan.flashnotification.utils.ContactsUtil;
import com.quasavan.flashnotification.utils.FileUtility;
import com.quasavan.flashnotification.utils.Utils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.util.Vector;

public class SelectedContactsListActivity extends Activity {
	/**
	 * Comes from the contactCategory extra and is also the name of the file the list is saved
	 * under.
	 */
	private String category;
	private String path;
	public Vector<ContactWrapper> contacts = new Vector<ContactWrapper>();
	
	private static final int CONTACT_PICK = 0;
	private ListView listView;
	private SelectedContactsListAdapter adapter;
	private File folder;
	/**
	 * Set by any add, remove or number checkbox change; onPause reads it to decide whether to
	 * write.
	 */
	private boolean isToWriteFile;
	
	private LinearLayout addsLayout;
	
	private AdView adView;
	private InterstitialAd interstitialAd;
	private static final String adUnitId ="BANNER_AD_UNIT_ID";
	private static final String interadUnitId ="INTERSTITIAL_AD_UNIT_ID";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selected_contacts_list_layout);
		initializeAdds();
		
		category = getIntent().getStringExtra("contactCategory");
		path = "/data/data/"+getPackageName()+"/contactfiles";
		folder = new File(path);
		// Creates the folder on first run, so the later read and write have a parent directory.
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File AddedContactsFile = new File(folder, category);
		// With no file yet, the list starts empty.
		if (AddedContactsFile.exists()) {
			contacts = FileUtility.readAllContacts(AddedContactsFile);
		}
		listView = (ListView) findViewById(R.id.selectedContactsListView);
		adapter = new SelectedContactsListAdapter(getApplicationContext(),
				R.layout.selected_contact_list_item_layout,
				R.id.nametextView, contacts);
		listView.setAdapter(adapter);
		
		adapter.setOnSelectChangeListener(new SelectedContactsListAdapter.SelectChangeListener() {
			
			@Override
			public void changeSelect(int position) {
				// Keeps at most one row open: the adapter has already toggled the tapped row, so
				// the others are closed and invalidateViews redraws every row from the updated
				// states.
				adapter.closeAllOthers(position);
				listView.invalidateViews();
			}

			@Override
			public void onDataUpdate() {
				// Checkbox edits change the shared PhoneNumber objects directly, so only the flag
				// is needed here.
				isToWriteFile = true;
			}
		});

		

	}
	
	private void initializeAdds(){
		interstitialAd = new InterstitialAd(this, interadUnitId);
		AdRequest interadRequest = new AdRequest();
		interstitialAd.loadAd(interadRequest);
		
		adView = new AdView(this, AdSize.SMART_BANNER, adUnitId);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		addsLayout = (LinearLayout) findViewById(R.id.addsLayout);
		addsLayout.addView(adView);
		
		interstitialAd.setAdListener(new AdListener() {			
			
		     @Override
		     public void onDismissScreen(Ad ad) {
		     }			

		     @Override
		     public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		     }			

		     @Override
		     public void onLeaveApplication(Ad ad) {
		     }			

		     @Override
		     public void onPresentScreen(Ad ad) {
		     }			

		     @Override
		     public void onReceiveAd(Ad ad) {
		        // Shows the interstitial as soon as it loads, but only when Utils.isRunningOnTop
		        // returns true for this package.
		        if(Utils.isRunningOnTop(getApplicationContext(), getPackageName())){
		        	showInterstitialAds();
		        }		        
		     }
		     

		  });
	}
	
	public void showInterstitialAds(){
		// Calling show is skipped until a load has finished.
		if(interstitialAd.isReady()){
			interstitialAd.show();
		}
	}

	@Override
	protected void onPause() {
		// This runs before super.onPause and only when something changed. The flag is cleared once
		// the list is written, so a later pause with no edits skips the write, and one after a
		// failed write tries again.
		if (isToWriteFile) {
			File AddedContactsFile = new File(folder, category);
			isToWriteFile = !FileUtility.writeAllContacts(AddedContactsFile, contacts);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The banner goes with the screen that holds it.
		adView.destroy();
		super.onDestroy();
	}

	public void addContactsToList(View view) {

		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		// The chosen contact comes back in onActivityResult under CONTACT_PICK.
		startActivityForResult(contactPickerIntent, CONTACT_PICK);

	}
	
	public void removeContactsFromList(View v){
		// The adapter reports -1 unless a row is open, so removal acts on the currently expanded
		// contact.
		if(adapter.getSelectedPosition() >= 0){
			showRemoveConfirmationDialog();
		}else {
			Toast.makeText(this, "Open the Contact", Toast.LENGTH_SHORT).show();
		}
			
	}
	
	private void showRemoveConfirmationDialog(){
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		View v = LayoutInflater.from(this)
				.inflate(R.layout.add_contact_dialog_layout, null);
		dialog.setContentView(v);
		TextView messegeTextView = (TextView) v
				.findViewById(R.id.confirmationDialogMessegetextView);
		messegeTextView.setText(R.string.sure_to_remove);
		ImageView ok = (ImageView) v.findViewById(R.id.removeDialogOkButtonimageView);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes by the adapter's selected index; setChangedData then closes all rows and
				// resets that index to -1, so another removal needs a row opened again.
				contacts.remove(adapter.getSelectedPosition());
				isToWriteFile = true;
				adapter.setChangedData(contacts);
				dialog.dismiss();
			}
		});
		ImageView cancel = (ImageView) v
				.findViewById(R.id.removeDialogCancelButtonimageView);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Cancelled picks and other request codes skip straight to super.
		if (resultCode == RESULT_OK && requestCode == CONTACT_PICK) {
			Uri contactData = intent.getData();
			Cursor c = getContentResolver().query(contactData, null, null,
					null, null);
			if (c.moveToFirst()) {
				// A contact without a phone number is ignored: nothing is added and no message is
				// shown.
				if (c.getInt(c
						.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
					ContactWrapper contactWrapper = new ContactWrapper();
					String id = c.getString(c
							.getColumnIndex(ContactsContract.Contacts._ID));
					contactWrapper.setId(id);
					String name = c
							.getString(c
									.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					contactWrapper.setName(name);

					contactWrapper
							.setContactNumbers(ContactsUtil.getNumbers(getApplicationContext(), id));
					// Nothing checks the list first, so picking a contact that is already saved
					// adds a second entry.
					contacts.add(contactWrapper);
					// This also collapses every row, since openedStates is rebuilt at the new
					// size.
					adapter.setChangedData(contacts);
					isToWriteFile = true;

				}
			}
			c.close();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	

}
