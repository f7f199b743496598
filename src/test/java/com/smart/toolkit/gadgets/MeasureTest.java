/*
 * Robolectric tests for the distance and height tool. Before each test, the camera, compass and
 * accelerometer features are declared, the screen is opened from the home screen, and one magnetic
 * reading is sent. tilt then sends gravity for a chosen roll. The steps run in order: a tap fixes
 * the distance, the next tap fixes the height, and restart clears both. Other tests cover the
 * settings dialogs, help, the lifecycle's effect on the wake lock, location and sensors, a busy
 * camera, unit conversion and the position indicator.
 */
package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
	/**
	 * The accelerometer is kept so that tilt can send new readings to it.
	 */
	Sensor acc;
	/**
	 * The controller is kept so that the lifecycle test can pause, resume and destroy the screen.
	 */
	ActivityController<HeightCameraActivity> controller;
	HeightCameraActivity measure;

	@Before
	public void openWithCameraAndSensors() {
		Home.feature(PackageManager.FEATURE_CAMERA);
		Home.feature(PackageManager.FEATURE_SENSOR_COMPASS);
		Home.feature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
		acc = Home.sensor(Sensor.TYPE_ACCELEROMETER);
		Sensor magnet = Home.sensor(Sensor.TYPE_MAGNETIC_FIELD);
		controller = Home.open(HeightCameraActivity.class, R.id.distanceActivity);
		measure = controller.get();
		// A single magnetic reading is sent so that later accelerometer readings can be turned
		// into an orientation.
		Home.send(magnet, 0, 1, 0);
	}

	/** Tilts the phone to the given roll, in degrees. */
	private void tilt(double roll) {
		// Gravity is split between x and z by the roll: 0 degrees is flat, with all gravity on z,
		// and 90 degrees puts it all on -x.
		Home.send(acc, (float) -Math.sin(Math.toRadians(roll)), 0, (float) Math.cos(Math.toRadians(roll)));
	}

	private String text(int id) {
		return ((TextView) measure.findViewById(id)).getText().toString();
	}

	@Test
	public void tiltGivesTheDistanceThenTheHeight() {
		tilt(45);
		// At 45 degrees the distance reads 1.00m, so the distance equals the phone height of 1 m
		// here.
		assertEquals("1.00m", text(R.id.distanceIndicator));
		measure.distanceIndicator.performClick();
		assertEquals(View.VISIBLE, measure.capturedImage.getVisibility());
		assertEquals(measure.getString(R.string.heightHelp1), text(R.id.helpText1));
		tilt(30);
		// Tilting to 30 degrees aims 60 degrees below horizontal, where 1 - tan 60 is below zero,
		// so the height shows MIN and cannot be taken.
		assertEquals("MIN", text(R.id.heightIndicator));
		measure.heightIndicator.performClick();
		assertEquals("you can't measure the height", ShadowToast.getTextOfLatestToast());
		tilt(135);
		// At 135 degrees the aim is 45 degrees above horizontal: 1 + 1 × tan 45 gives 2.00m.
		assertEquals("2.00m", text(R.id.heightIndicator));
		measure.heightIndicator.performClick();
		assertEquals(measure.getString(R.string.resetHelp1), text(R.id.helpText1));
		tilt(60);
		// Once the height is taken, further tilts change neither reading until restart.
		assertEquals("2.00m", text(R.id.heightIndicator));
		assertEquals("1.00m", text(R.id.distanceIndicator));
		measure.restart.performClick();
		assertEquals("0.00m", text(R.id.heightIndicator));
		assertEquals("0.00m", text(R.id.distanceIndicator));
		assertEquals(View.INVISIBLE, measure.capturedImage.getVisibility());

		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(51.5);
		here.setLongitude(-0.125);
		// A simulated network fix should show its latitude with two decimals.
		shadowOf((LocationManager) measure.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		Home.wait(0);
		assertEquals("latitude:51.50", text(R.id.positonLat));
	}

	@Test
	public void heightBelowAndAboveHorizontal() {
		tilt(45);
		measure.distanceIndicator.performClick();
		tilt(60); // 30 degrees below horizontal: 1 - tan 30
		assertEquals("0.42m", text(R.id.heightIndicator));
		tilt(-135); // held the other way round, 45 degrees above horizontal: 1 + tan 45
		assertEquals("2.00m", text(R.id.heightIndicator));
	}

	@Test
	public void settingsChangeTheUnitAndTheHeldHeight() {
		tilt(45);
		measure.setting.performClick();
		Dialog settings = ShadowDialog.getLatestDialog();
		((Spinner) settings.findViewById(R.id.units)).setSelection(2);
		Home.wait(0);
		assertEquals("100.00cm", text(R.id.distanceIndicator));
		assertEquals("0.00cm", text(R.id.heightIndicator));
		// The explanation box hides the help text on the screen.
		settings.findViewById(R.id.explanationCheck).performClick();
		assertEquals(View.INVISIBLE, measure.helpTextLayout.getVisibility());

		settings.findViewById(R.id.editHeight).performClick();
		Dialog entry = ShadowDialog.getLatestDialog();
		((TextView) entry.findViewById(R.id.ageValue)).setText("170");
		entry.findViewById(R.id.submit).performClick();
		assertEquals(1.7f, measure.myheight, 1e-6);
		settings = ShadowDialog.getLatestDialog();
		assertEquals("170.00cm", ((TextView) settings.findViewById(R.id.editHeight)).getText().toString());
		settings.findViewById(R.id.settingSubmit).performClick();
		assertEquals("170.00cm", text(R.id.yourheightIndicator));

		ShadowDialog.getLatestDialog().findViewById(R.id.editHeight).performClick();
		// Submitting the entry dialog again without typing leaves the stored height at 1.7.
		ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
		assertEquals(1.7f, measure.myheight, 1e-6);
	}

	@Test
	public void helpOpensOnTheDistanceStepAndATapTurnsThePage() {
		// Help starts the pager on its distance page, and one tap on the flipper moves it to the
		// height page.
		measure.helpButton.performClick();
		Intent help = shadowOf(measure).getNextStartedActivity();
		ViewFlipper pages = Robolectric.buildActivity(PagerActivity.class, help).setup().get().pages;
		TextView first = (TextView) ((ViewGroup) pages.getCurrentView()).getChildAt(0);
		assertEquals(measure.getString(R.string.distanceHelp1), first.getText().toString());
		pages.performClick();
		TextView second = (TextView) ((ViewGroup) pages.getCurrentView()).getChildAt(0);
		assertEquals(measure.getString(R.string.heightHelp1), second.getText().toString());
	}

	@Test
	public void pauseLetsTheScreenDimAndDestroyEndsLocationUpdates() {
		// Pausing releases the wake lock so the screen can dim, and resuming takes it again.
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		LocationManager places = (LocationManager) measure.getSystemService(Context.LOCATION_SERVICE);
		// Destroying the screen must remove every location update listener.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(places).getLocationUpdateListeners().isEmpty());
	}

	@Test
	@Config(shadows = Home.BusyCamera.class)
	public void aCameraBusyAtStartOpensOnResumeAndPauseStopsTheSensors() {
		// The camera is busy only while the screen opens, so cam stays null until a later resume
		// opens it.
		Home.BusyCamera.busy = true;
		ActivityController<HeightCameraActivity> busy = Home.open(HeightCameraActivity.class, R.id.distanceActivity);
		Home.BusyCamera.busy = false;
		assertEquals(null, busy.get().cam);
		busy.pause();
		// Pausing must remove the sensor listener even though no camera was opened.
		assertFalse(shadowOf(Home.sensors()).hasListener(busy.get()));
		busy.resume();
		// On resume the camera opens and its preview becomes the first child of the preview
		// layout.
		assertSame(busy.get().cameraPreview, busy.get().previewLayout.getChildAt(0));
	}

	@Test
	public void unitConversionForEachUnit() {
		// Unit indices are 0 feet and inches, 1 metres, 2 centimetres, 3 millimetres with grouping
		// and 4 inches. For index 0, 1.8 m is 5 feet 10.87 inches and shows as 10. Index 5 has no
		// unit and gives "0.00 m".
		assertEquals("5 feet 10 Inch", measure.unitConversion(1.8f, 0));
		assertEquals("1.50m", measure.unitConversion(1.5f, 1));
		assertEquals("150.00cm", measure.unitConversion(1.5f, 2));
		assertEquals("1,500.00mm", measure.unitConversion(1.5f, 3));
		assertEquals("39.37Inch", measure.unitConversion(1f, 4));
		assertEquals("0.00 m", measure.unitConversion(1.5f, 5));
	}

	@Test
	public void setPhoneHeightStoresMetres() {
		// Each case is {unit index, value entered, expected metres}. For example, 6.56168 feet
		// gives 2 m, and unit 9 stores the value unchanged as metres.
		float[][] cases = { { 0, 6.56168f, 2 }, { 1, 1.5f, 1.5f }, { 2, 170, 1.7f }, { 3, 1200, 1.2f },
				{ 4, 39.3701f, 1 }, { 9, 3, 3 } };
		for (float[] c : cases) {
			measure.setPhoneHeight(c[1], (int) c[0]);
			assertEquals(c[2], measure.myheight, 1e-4);
		}
	}

	@Test
	public void positionIndicatorLabelsEachQuadrant() {
		// Each move of the indicator should give a bearing and a compass label, such as (-5, 5)
		// giving 44° NE and (5, 5) giving 316° SE.
		UserPostionView view = new UserPostionView(measure, 1000, 1000);
		float[][] moves = { { -5, 5 }, { -1, 5 }, { -5, -5 }, { 5, -5 }, { 5, 5 } };
		String[] labels = { "44° NE", "11° E", "135° NW", "225° SW", "316° SE" };
		for (int i = 0; i < moves.length; i++) {
			view.setCenterXY(moves[i][0], moves[i][1]);
			assertEquals(labels[i], view.position);
		}
	}
}
