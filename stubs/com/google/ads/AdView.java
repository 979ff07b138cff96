/*
 * Stand-in for the ad service's client library: a banner that stays an empty view, since no ad is
 * ever delivered.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * This sends no request, unlike the library's view, which fetches a banner.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No ad is ever delivered, so the banner takes no room.
		setMeasuredDimension(0, 0);
	}
}
