/*
 * Home screen that launches each tool activity. Every tool has a button and an icon, and both
 * route to one shared click listener that starts the matching activity. The mirror entry is hidden
 * on devices without a front camera or below Gingerbread, and the flash entry falls back to a
 * Screen activity when there is no camera flash. Pressing back asks for a rating until a flag in
 * shared preferences is set, then opens the offer wall, whose callback closes this screen. Ad
 * setup runs at the top of onCreate, before the views are looked up.
 */
package com.smart.toolkit.gadgets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.homesdk.iconad.IconAd;
import com.homesdk.interstitial.FullscreenAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public class WelcomeScreen extends AdWrapperActivity {
	Intent intent;
	ImageButton flash;
	ImageButton sound;
	ImageButton magneticField;
	ImageButton compass;
	ImageButton measure;
	ImageButton level;
	ImageButton magnify;
	ImageButton mirror;
	FullscreenAd interstitialAd;



	/**
	 * Every confirmation type from the offer wall closes this screen, unlike SoundMeter, which
	 * checks the type.
	 */
	CallbackResponse callbackResponse = new CallbackResponse() {

		@Override
		public void onConfirmation(CallbackResponse.TYPE confirmationType) {
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_screen);
		loadAdmobInterstitial();
		setAdmobInterstitialListenerWithDefaultAd();
		// Registers the offer wall ad unit, which onBackPressed and the rating dialog later show.
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",
				MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS,
				MobileCore.AD_UNITS.OFFERWALL);
		new IconAd(this, "YOUR_ICONAD_ID", (ImageView) findViewById(R.id.iconad));
		measure = (ImageButton) findViewById(R.id.distanceActivity);
		sound = (ImageButton) findViewById(R.id.soundActivity);
		flash = (ImageButton) findViewById(R.id.FlashActivity);
		magneticField = (ImageButton) findViewById(R.id.magneticFieldActivity);
		level = (ImageButton) findViewById(R.id.levelActivity);
		magnify = (ImageButton) findViewById(R.id.MagnifyActivity);
		mirror = (ImageButton) findViewById(R.id.mirrorActivity);
		compass = (ImageButton) findViewById(R.id.compassActivity);
		measure.setOnClickListener(buttonClickListner);
		sound.setOnClickListener(buttonClickListner);
		flash.setOnClickListener(buttonClickListner);
		magneticField.setOnClickListener(buttonClickListner);
		level.setOnClickListener(buttonClickListner);
		magnify.setOnClickListener(buttonClickListner);
		mirror.setOnClickListener(buttonClickListner);
		compass.setOnClickListener(buttonClickListner);

		// Either no front camera or an SDK older than Gingerbread hides both the mirror button and
		// its icon.
		if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) || Build.VERSION.SDK_INT< Build.VERSION_CODES.GINGERBREAD)
		{
			
			mirror.setVisibility(View.INVISIBLE);
			findViewById(R.id.mirrorActivityIcon).setVisibility(View.INVISIBLE);
		}
		// The icons share the listener with their buttons, so each case in the switch lists a
		// button id together with its icon id.
		findViewById(R.id.distanceActivityIcon).setOnClickListener(buttonClickListner);
		findViewById(R.id.compassActivityIcon).setOnClickListener(buttonClickListner);
		findViewById(R.id.magneticFieldActivityIcon).setOnClickListener(buttonClickListner);
		findViewById(R.id.MagnifyActivityIcon).setOnClickListener(buttonClickListner);
		findViewById(R.id.levelActivityIcon).setOnClickListener(buttonClickListner);
		findViewById(R.id.FlashActivityIcon).setOnClickListener(buttonClickListner);
		findViewById(R.id.soundActivityIcon).setOnClickListener(buttonClickListner);
		findViewById(R.id.mirrorActivityIcon).setOnClickListener(buttonClickListner);
	


	}

	/**
	 * Reads the flag from the "rate" preferences file; it is false if it was never written.
	 */
	boolean isRated()
	{	
		SharedPreferences pref=getSharedPreferences("rate",MODE_WORLD_WRITEABLE);
		return pref.getBoolean("rate", false);

	}
	/**
	 * commit writes synchronously and returns whether it succeeded; that result is ignored here.
	 */
	void rated(boolean rate)
	{
		SharedPreferences pref=getSharedPreferences("rate",MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor=pref.edit();
		editor.putBoolean("rate", rate);
		editor.commit();
	}
	/**
	 * There are three buttons. Rate 5 Star opens the store page, closes the screen and sets the
	 * flag. Need Work opens the offer wall and sets the flag. Cancel opens the offer wall without
	 * setting it, so the next back press asks again.
	 */
	void showRateOption() {
		Log.d("check", "ShowRateOption");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("Rate This App");
		builder.setMessage(
				"If you like the application please rate us 5 Star in the market")
				.setCancelable(false)
				.setNegativeButton("Rate 5 Star",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Uri marketUri = Uri.parse(String.format(
								"market://details?id=%s", getPackageName()));
						Intent marketIntent = new Intent(Intent.ACTION_VIEW)
						.setData(marketUri);

						startActivity(marketIntent);
						dialog.cancel();
						finish();
						// finish only schedules the close, so this write still runs.
						rated(true);


					}
				})
				.setNeutralButton("Need Work",
				new DialogInterface.OnClickListener() {


					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						MobileCore.showOfferWall(WelcomeScreen.this,
								callbackResponse);
						rated(true);

					}
				}).setPositiveButton("Cancel",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						MobileCore.showOfferWall(WelcomeScreen.this,
								callbackResponse);
					}
				});
		AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * Dispatches by view id; an id not listed does nothing.
	 */
	View.OnClickListener buttonClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.distanceActivity:
			case R.id.distanceActivityIcon:
				intent = new Intent(WelcomeScreen.this,
						HeightCameraActivity.class);
				startActivity(intent);

				break;
			case R.id.compassActivity:
			case R.id.compassActivityIcon:
				
				intent=new Intent(WelcomeScreen.this,Compass.class);
				startActivity(intent);

				break;
			case R.id.soundActivity:
			case R.id.soundActivityIcon:
				intent=new Intent(WelcomeScreen.this,SoundMeter.class);
				startActivity(intent);

				break;
			case R.id.levelActivity:
			case R.id.levelActivityIcon:
				intent = new Intent(WelcomeScreen.this, LevelScreenActivity.class);
				startActivity(intent);
				break;

			case R.id.MagnifyActivity:
			case R.id.MagnifyActivityIcon:
				intent = new Intent(WelcomeScreen.this, MagnifyActivity.class);
				startActivity(intent);
				break;
			case R.id.FlashActivity:
			case R.id.FlashActivityIcon:
				// Without a camera flash, the Screen activity is opened instead of FlashLight.
				if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
				{
					intent=new Intent(WelcomeScreen.this, Screen.class);
					startActivity(intent);

				}
				else
				{
					intent = new Intent(WelcomeScreen.this, FlashLight.class);
				startActivity(intent);}
				break;
			case R.id.magneticFieldActivity:
			case R.id.magneticFieldActivityIcon:
				intent=new Intent(WelcomeScreen.this, MagneticFieldMeasureActivity.class);
				startActivity(intent);	
				break;


			case R.id.mirrorActivity:
			case R.id.mirrorActivityIcon:
				intent=new Intent(WelcomeScreen.this,MirrorActivity.class);
				startActivity(intent);


				break;
			}

		}
	};



	@Override
	public void onBackPressed() {

		
		// Until the app is rated, back asks for a rating first; the dialog goes on to the offer wall.
		if (!isRated()) {
			showRateOption();
			return;
		}
		// Reached only once the rating flag is set; the offer wall's callback then closes this
		// screen.
		MobileCore.showOfferWall(WelcomeScreen.this, callbackResponse, true);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_welcome_screen, menu);
		return true;
	}
}
