/*
 * Stand-in for the fullscreen ad service (no ad network here): the ad is never ready, so
 * showing it does nothing.
 */
package com.homesdk.interstitial;

import android.app.Activity;

public class FullscreenAd {
	public static final String ADTYPE_SMARTFULSCREEN = "smartfullscreen";

	public FullscreenAd(Activity activity, String publisherId, String adType) {
	}

	public boolean isReady() {
		return false;
	}

	public void showInterstitialAd() {
	}
}
