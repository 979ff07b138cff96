/*
 * Renders each saved contact as a collapsible row: a name header that toggles a panel listing the
 * contact's phone numbers, each with a checkbox. openedStates holds one open flag per contact and
 * selectedPosition the last row opened, or -1; setChangedData rebuilds both whenever the list
 * changes. Taps and checkbox changes are reported through SelectChangeListener, which the activity
 * uses to close other rows and mark the list for saving. Checkbox changes write straight into the
 * PhoneNumber objects of the shared Vector.
 */
package com.quasavan.flashnotification;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavan.flashnotification.utils.ContactWrapper;
import com.quasavan.flashnotification.utils.PhoneNumber;
import com.quasavan.flashnotification.utils.Utils;

import java.util.List;
import java.util.Vector;

public class SelectedContactsListAdapter extends ArrayAdapter<ContactWrapper> {
	private int selectedPosition=-1;
	private Vector<ContactWrapper> contacts;
	/**
	 * Sized to the list when it is set; each index matches a contact position.
	 */
	private boolean[] openedStates;
	private SelectChangeListener changeListener;

	public SelectedContactsListAdapter(Context context, int resource) {
		super(context, resource);
	}

	public SelectedContactsListAdapter(Context context, int resource,
			int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	public SelectedContactsListAdapter(Context context, int resource,
			int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public SelectedContactsListAdapter(Context context, int resource,
			int textViewResourceId, Vector<ContactWrapper> objects) {
		super(context, resource, textViewResourceId, objects);
		// Only this constructor fills contacts and openedStates, which getView and closeAllOthers
		// read.
		contacts = objects;
		openedStates = new boolean[objects.size()];
	}

	/**
	 * changeSelect fires after a row is toggled; onDataUpdate fires after a number's checkbox
	 * changes.
	 */
	public static interface SelectChangeListener {
		public void changeSelect(int position);
		public void onDataUpdate();
		
	}

	public void setOnSelectChangeListener(SelectChangeListener listener) {
		changeListener = listener;
	}

	public void setChangedData(Vector<ContactWrapper> contacts) {
		this.contacts = contacts;
		openedStates = new boolean[contacts.size()];
		// all items are closed again, so nothing stays selected
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int pos, View convertview, ViewGroup parent) {
		// A new row is inflated on every call and convertview is not reused, so the open state is
		// restored from openedStates rather than kept in the view.
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.selected_contact_list_item_layout, null);
		final LinearLayout nameLayout = (LinearLayout) v
				.findViewById(R.id.selectedContactsnameLayout);
		final LinearLayout numbersLayout = (LinearLayout) v
				.findViewById(R.id.extendedNumbersLayout);
		// Positions past the end of openedStates keep the layout's own visibility for the numbers
		// panel.
		if (pos < openedStates.length) {
			if (openedStates[pos] == true) {
				numbersLayout.setVisibility(View.VISIBLE);
			} else
				numbersLayout.setVisibility(View.GONE);
		}

		nameLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening a row makes it the selected one and closing it resets the selection to
				// -1. Example: with row 2 open, tapping row 0 sets openedStates[0] true and
				// selectedPosition 0, then the activity's closeAllOthers(0) clears row 2.
				if (openedStates[pos] == false) {
					numbersLayout.setVisibility(View.VISIBLE);
					openedStates[pos] = true;
					selectedPosition = pos;
				} else {
					numbersLayout.setVisibility(View.GONE);
					openedStates[pos] = false;
					selectedPosition = -1;
				}
				// The listener must be set before any tap, since it is called here without a
				// check.
				changeListener.changeSelect(pos);

			}
		});

		TextView name = (TextView) v.findViewById(R.id.nametextView);
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPixel(15, getContext()));
		name.setText(contacts.get(pos).getName());

		if (numbersLayout.getChildCount() > 0)
			numbersLayout.removeAllViewsInLayout();
		final Vector<PhoneNumber> numbers = contacts.get(pos).getContactNumbers();
		for (int i = 0; i < numbers.size(); i++) {
			LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout parentLayout = new LinearLayout(getContext());
			parentLayout.setGravity(Gravity.CENTER_VERTICAL);
			parentLayout.setLayoutParams(parentParams);

			// Both children ask for the full width, so the weights share out the shortfall in
			// reverse: the number gets about 80% of the row and the checkbox about 20%.
			LinearLayout.LayoutParams numberLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
			LinearLayout numberLayout = new LinearLayout(getContext());
			numberLayout.setLayoutParams(numberLayoutParams);

			int padding = (int) Utils.convertDpToPixel(10, getContext());

			numberLayout.setPadding(padding, padding, padding, padding);

			TextView number = new TextView(getContext());
			number.setText(numbers.get(i).getNumber());
			number.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPixel(12, getContext()));
			number.setTextColor(Color.BLACK);

			numberLayout.addView(number);

			parentLayout.addView(numberLayout);

			LinearLayout.LayoutParams checkLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
			LinearLayout checkLayout = new LinearLayout(getContext());
			checkLayout.setLayoutParams(checkLayoutParams);

			checkLayout.setPadding(padding, padding, padding, padding);

			CheckBox checkBox = new CheckBox(getContext());
			checkBox.setButtonDrawable(R.drawable.selected_contact_checkbox_selector);

			checkBox.setBackgroundResource(R.drawable.selected_contact_checkbox_selector);
			// The saved state is applied before the listener is attached, so restoring a checked
			// box does not report a data update.
			if (numbers.get(i).isSelected())
				checkBox.setChecked(true);
			// Copied into a final so each listener updates its own number.
			final int index = i;
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					numbers.get(index).setSelected(isChecked);
					changeListener.onDataUpdate();

				}
			});
			checkLayout.addView(checkBox);
			parentLayout.addView(checkLayout);

			numbersLayout.addView(parentLayout);
		}

		return v;
	}

	public void closeAllOthers(int index) {
		// Leaves the given row's flag and selectedPosition as they are.
		for (int i = 0; i < openedStates.length; i++) {
			if (i != index)
				openedStates[i] = false;
		}
	}
	
	public int getSelectedPosition(){
		return selectedPosition;
	}

}
