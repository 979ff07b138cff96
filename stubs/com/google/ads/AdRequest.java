/*
 * Stand-in for the ad service's client library: a request that is never sent anywhere.
 */
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR, INTERNAL_ERROR, INVALID_REQUEST
	}

	/**
	 * The device is ignored here, unlike the library's request, which records it as a test device.
	 */
	public AdRequest addTestDevice(String device) {
		return this;
	}
}
