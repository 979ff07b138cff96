/*
 * Stand-in for the ad service's client library: the banner size that the app asks for.
 */
package com.google.ads;

public class AdSize {

	/**
	 * This size has no width or height, unlike the library's AdSize.
	 */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
