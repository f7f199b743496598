/*
 * Stand-in for the offer-wall service's callback (no ad network here): how the offer wall ended.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE {
		OFFERWALL_BACK, OFFERWALL_QUIT, OFFERWALL_NO_CONNECTION
	}

	void onConfirmation(TYPE confirmationType);
}
