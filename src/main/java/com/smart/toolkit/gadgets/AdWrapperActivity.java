/*
 * Base activity that collects ad-loading helpers for subclasses to call after they set their
 * layout. The banner loaders look up an AdView by id and request an ad. The interstitial flow
 * keeps one InterstitialAd in a field: loadAdmobInterstitial creates it, and either listener
 * setter then reads that same field, so it must run first. The listeners show the ad once loaded.
 * initMobileCore starts MobileCore, whose offer wall the fallback listener opens.
 */
package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.homesdk.iconad.IconAd;
import com.homesdk.interstitial.FullscreenAd;
import com.ironsource.mobilcore.MobileCore;

public class AdWrapperActivity extends Activity{
	public static final String MOBAD_PUBLISHER_ID = "YOUR_MOBAD_PUBLISHER_ID";
	public static final String MOBILECORE_ID = "YOUR_MOBILECORE_ID";
	AdView adView;
	InterstitialAd interstitial;
	FullscreenAd fullscreenAd;
	
	/**
	 * Looks up R.id.adViewbanner in the current layout. If that view is absent, findViewById
	 * returns null and no request is made, so call this after setContentView.
	 */
	void loadAdmobBanner(){
		adView = (AdView)findViewById(R.id.adViewbanner);
		if(adView!=null){
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}
	
	/**
	 * Works like the other overload but takes the view id from the caller. It replaces whatever
	 * adView held before.
	 */
	void loadAdmobBanner(int admobid){
		adView = (AdView)findViewById(admobid);
		if(adView!=null){
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}
	
	/**
	 * Only constructs the FullscreenAd from the publisher id and ad type and keeps it in
	 * fullscreenAd. Nothing else here calls it.
	 */
	void loadInHouseFullscreen(String adtype){
		fullscreenAd = new FullscreenAd(this, MOBAD_PUBLISHER_ID,
				adtype);
	}
	/**
	 * loads iconad that appears on the imageview you pass the id
	 * */
	void loadIconad(int imageviewid){
		// The IconAd is not stored, so the activity keeps no reference to it.
		new IconAd(this, MOBAD_PUBLISHER_ID, (ImageView)findViewById(imageviewid));
	}
	
	/**
	 * Makes a new InterstitialAd on each call and replaces the field. A listener set on an earlier
	 * object does not carry over.
	 */
	void loadAdmobInterstitial(){
		Log.d("test","loadAdmobInterstitial()");
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}
	
	/**
	 * shows the interstitial once loaded; falls back to the MobileCore offer wall
	 * */
	void setAdmobInterstitialListenerWithDefaultAd(){
		Log.d("test","setAdmobInterstitialListenerWithDefaultAd");
		// onAdOpened also opens the offer wall, so the offer wall follows both a failed load and a
		// shown interstitial.
		interstitial.setAdListener(new AdListener() {
		    public void onAdLoaded() {
		    	super.onAdLoaded();
		    	// The isLoaded check keeps show from being called on an interstitial that has
		    	// nothing to display.
		    	if (interstitial.isLoaded()) {
		    		Log.d("test","setAdmobInterstitialListenerWithDefaultAd show");
		    		interstitial.show();
		        }
		    }
			public void onAdFailedToLoad (int errorCode) {
				super.onAdFailedToLoad(errorCode);
				MobileCore.showOfferWall(AdWrapperActivity.this,  null);
			}
			public void onAdOpened () {
				super.onAdOpened();
				MobileCore.showOfferWall(AdWrapperActivity.this,  null);
			}
		});
	}
	
	/**
	 * shows the interstitial once loaded
	 * */
	void setAdmobInterstitialListener(){
		Log.d("test","setAdmobInterstitialListener()");
		// The failure and open callbacks only call super, so a failed load ends silently.
		interstitial.setAdListener(new AdListener() {
		    public void onAdLoaded() {
		    	super.onAdLoaded();
		    	if (interstitial.isLoaded()) {
		            interstitial.show();
		        }
		    }
			public void onAdFailedToLoad (int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
			public void onAdOpened () {
				super.onAdOpened();
			}
		});
	}

	/**
	 * adunit chooses which MobileCore units start, and PRODUCTION sets the log type.
	 */
	void initMobileCore(MobileCore.AD_UNITS adunit){
		MobileCore.init(this, MOBILECORE_ID, MobileCore.LOG_TYPE.PRODUCTION, adunit);
	}
	
}
