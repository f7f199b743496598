/*
 * Samples the microphone's peak amplitude every 500 ms and converts it to decibels. Each reading
 * is shown as text, fed as a point to a Graph whose chart view is rebuilt on every tick, and used
 * to turn the needle of a SounMeterView. A MediaRecorder writing to /dev/null supplies the
 * amplitude; it is started in onCreate and onResume and released in onPause. The Handler loop runs
 * from onCreate until onDestroy. The first tick is posted only after every view that the tick
 * touches has been looked up.
 */
package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.text.NumberFormat;

public class SoundMeter extends Activity {
	Graph graph;
	NumberFormat format;
	float width;
	SounMeterView soundMeterView;
	LinearLayout soundMeterLayout;
	float height;
	LinearLayout chartView;
	TextView soundLevel;
	MediaRecorder mMediaRecoder;
	private static final long GET_DATA_INTERVAL = 500;
	Handler hand = new Handler();
	/**
	 * Holds the raw peak amplitude briefly, then the rounded decibel value that the text, the
	 * graph and the needle use.
	 */
	int soundValue = 0;
	CallbackResponse callbackResponse = new CallbackResponse() {
		
		@Override
		public void onConfirmation(CallbackResponse.TYPE confirmationType) {

			// Leaving the offer wall, quitting it or having no connection all end the activity;
			// other confirmation types leave it open.
			if (confirmationType.equals(CallbackResponse.TYPE.OFFERWALL_BACK)
					||confirmationType.equals(CallbackResponse.TYPE.OFFERWALL_QUIT)) {
				finish();
			} else if (confirmationType
					.equals(CallbackResponse.TYPE.OFFERWALL_NO_CONNECTION)) {
				finish();
			}
		}
	};
	/**
	 * Each tick reposts itself, so once posted it keeps running every 500 ms until onDestroy. The
	 * graph view is rebuilt on every tick.
	 */
	Runnable run = new Runnable() {

		@Override
		public void run() {
			getSoundAmplitude();
			chartView.removeAllViews();
			chartView.addView(graph.getChartView(SoundMeter.this));
			hand.postDelayed(run, GET_DATA_INTERVAL);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sound_meter);
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",
				MobileCore.LOG_TYPE.PRODUCTION);
		// Shows a dialog only when there is no microphone; the rest of onCreate still runs, and
		// the activity closes when OK is pressed.
		showDialog();
		graph = new Graph();
		format = NumberFormat.getNumberInstance();
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		chartView = (LinearLayout) findViewById(R.id.chartViewLayout);
		// Change Height layout
		chartView.getLayoutParams().height = (int) (0.48f * height);
		start();
		soundMeterView = new SounMeterView(SoundMeter.this, width, height);
		soundMeterLayout = (LinearLayout) findViewById(R.id.soundMeterViewLayout);
		soundMeterLayout.addView(soundMeterView);
		soundLevel = (TextView) findViewById(R.id.soundValue);
		hand.postDelayed(run, GET_DATA_INTERVAL);
	}

	@Override
	public void onBackPressed() {
	
		MobileCore.showOfferWall(SoundMeter.this, callbackResponse);
	
	}

	void showDialog() {
		PackageManager pm = getPackageManager();
		if (!pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					SoundMeter.this);
			alertDialogBuilder.setMessage(
					"Error Sound Meter Can't work..."
							+ " Your Device Does not have Required Hardware.... ")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									SoundMeter.this.finish();
								}
							});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	}

	public void start() {
		if (mMediaRecoder == null) {
			try {
				mMediaRecoder = new MediaRecorder();
				mMediaRecoder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mMediaRecoder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				mMediaRecoder
						.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// The recording is thrown away; it runs only so that getMaxAmplitude has samples
				// to report.
				mMediaRecoder.setOutputFile("/dev/null");
				mMediaRecoder.prepare();
				mMediaRecoder.start();
			} catch (Exception e) {
				// A recorder that did not start is released and cleared, so no reading is taken from it.
				stop();
			}
		}
	}

	public void getSoundAmplitude() {
		if (mMediaRecoder != null) {
			// getMaxAmplitude returns the peak since its previous call, so each tick reads the
			// loudest sample of the last interval.
			soundValue = mMediaRecoder.getMaxAmplitude();
		} else {
			soundValue = 0;
		}
		if (soundValue != 0) {
			// Decibels relative to an amplitude of 1: an amplitude of 1000 gives 20 × 3 = 60 dB
			// and a needle angle of 120°, while 10 gives 20 dB and 40°.
			soundValue = (int) Math.round(20 * Math.log10(soundValue));
			soundLevel.setText(soundValue+" dB");
			graph.setValue(soundValue);
		} else {
			// Zero is kept out of log10, which would give negative infinity; the graph gets no new
			// point and the needle goes back to 0°.
			soundLevel.setText(" 0 "+" dB");
		}
		soundMeterView.setAngle(soundValue * 2);
	}

	public void stop() {
		if (mMediaRecoder != null) {
			try {
				mMediaRecoder.stop();
				mMediaRecoder.release();
				mMediaRecoder = null;
			} catch (Exception e) {
				mMediaRecoder.release();
				mMediaRecoder = null;
			}
		}
	}

	/**
	 * Releasing the recorder frees the microphone; the Handler loop keeps ticking while paused and
	 * reads 0 until onResume restarts recording.
	 */
	protected void onPause() {
		if (mMediaRecoder != null) {
			stop();
		}
		super.onPause();
	}

	protected void onResume() {
		if (mMediaRecoder == null) {
			start();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the self-reposting tick, which would otherwise keep running against this
		// activity's views.
		hand.removeCallbacks(run);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_sound_meter, menu);
		return true;
	}

}
