/*
 * Shows each installed app as a row with its icon, name and a checkbox, and keeps the ticked
 * package names in a vector. getView ticks rows whose package is already in the vector, then adds
 * or removes the package as the user toggles the box. getSelectedApps returns that same vector so
 * it can be saved.
 */
package com.quasavan.flashnotification;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavan.flashnotification.utils.InstalledPackegeInfo;

import java.util.List;
import java.util.Vector;

public  class InstalledAppsListAdapter extends ArrayAdapter<InstalledPackegeInfo>
{
	private List<InstalledPackegeInfo> list;
	private Context context;
	private Vector<String> selectedAppsPackages=new Vector<String>();

	public InstalledAppsListAdapter(Context context, int resource)
	{
		super(context, resource);
	}

	public InstalledAppsListAdapter(Context context, int resource,int textViewResourceId)
	{
		super(context, resource, textViewResourceId);
	}

	public InstalledAppsListAdapter(Context context, int resource,int textViewResourceId, List objects, Vector<String> selectedApps) 
	{
		super(context, resource, textViewResourceId, objects);
		this.selectedAppsPackages=selectedApps;
		// The vector is kept as passed, not copied, so the caller sees every toggle. getCount
		// reads list, and only this constructor sets it.
		this.list=objects;
		this.context=context;
	}

	public Vector<String> getSelectedApps()
	{
		return selectedAppsPackages;
	}
	
	@Override
	public int getCount()
	{
		return this.list.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = LayoutInflater.from(this.context);
		// Each call inflates a new row and ignores convertView, so no listener from an earlier row
		// carries over.
		View v= inflater.inflate(R.layout.apps_list_layout, null);
		Log.d("DEBUG", "GET vIEW"+position);
		CheckBox checkBox=(CheckBox)v.findViewById(R.id.appSelectionCheckBox);
		// The box is ticked before its listener is attached, so marking a saved app does not add
		// its package to the vector again.
		if(selectedAppsPackages.contains(list.get(position).getPackageName()))
			checkBox.setChecked(true);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				if(isChecked)
				{
					// Vector allows duplicates, so the package is added each time the box goes
					// from unticked to ticked.
					selectedAppsPackages.add(list.get(position).getPackageName());
					Log.d("DEBUG", "App NAme :"+list.get(position).getPackageName()+" Checked");
				}
				else
				{
					// remove drops only the first matching entry.
					selectedAppsPackages.remove(list.get(position).getPackageName());
					Log.d("DEBUG", "App NAme :"+list.get(position).getPackageName()+" UnChecked");
				}
			}
		});
		TextView appName=(TextView)v.findViewById(R.id.appNameTextView);
		appName.setText(list.get(position).getAppname());
		ImageView icon=(ImageView)v.findViewById(R.id.appIconImageView);
		icon.setImageDrawable(list.get(position).getIcon());
		return v;
	}
}
