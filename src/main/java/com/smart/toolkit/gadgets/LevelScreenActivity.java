/*
 * Bubble level screen: onCreate builds a LevelScreenView sized to the display and looks up the
 * default accelerometer. onResume registers this activity for its readings and onPause unregisters
 * it, so the view moves only while the screen is in front. Each reading passes its x and y to the
 * view's setCenterXY.
 */
package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

/**
 * Bubble level: the accelerometer's x and y move the balls of a LevelScreenView.
 */
public class LevelScreenActivity extends Activity implements SensorEventListener {
	LevelScreenView levelView;
	SensorManager sensorManager;
	Sensor accSensor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		levelView = new LevelScreenView(this, getWindowManager().getDefaultDisplay().getWidth(),
				getWindowManager().getDefaultDisplay().getHeight());
		setContentView(levelView);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only values[0] and values[1] are passed; the z axis is ignored, so the view sees tilt
		// only in the screen's plane.
		levelView.setCenterXY(event.values[0], event.values[1]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, accSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		// This undoes the registration made in onResume, so no readings arrive while the activity
		// is paused.
		sensorManager.unregisterListener(this, accSensor);
		super.onPause();
	}
}
