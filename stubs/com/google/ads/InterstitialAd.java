/*
 * Stand-in for the ad service's client library: a full-screen ad that never loads, so isReady stays
 * false and the listener is never called.
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public boolean isReady() {
		return false;
	}

	/**
	 * Nothing is fetched here, unlike the library's ad, which starts loading one.
	 */
	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void show() {
	}
}
