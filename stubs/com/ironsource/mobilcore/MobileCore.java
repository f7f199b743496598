/*
 * Stand-in for the offer-wall service (no ad network here): init does nothing, and the offer
 * wall has no connection, which it tells a caller that passes a callback.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		ALL_UNITS, OFFERWALL
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		if (callback != null) {
			callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_NO_CONNECTION);
		}
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback, boolean showLoader) {
		showOfferWall(activity, callback);
	}
}
