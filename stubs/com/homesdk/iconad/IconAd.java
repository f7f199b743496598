/*
 * Stand-in for the icon ad service (no ad network here): it leaves the given image view empty.
 */
package com.homesdk.iconad;

import android.app.Activity;
import android.widget.ImageView;

public class IconAd {
	public IconAd(Activity activity, String publisherId, ImageView view) {
	}
}
