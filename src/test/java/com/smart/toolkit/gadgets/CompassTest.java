/*
 * Robolectric tests for the compass screen. With an accelerometer and a magnetic sensor present,
 * readings sent to both set the dial's direction. Without the compass feature, the screen shows an
 * error dialog whose button closes it.
 */
package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

	@Test
	public void readingsTurnTheDialToTheHeading() {
		Home.feature("android.hardware.sensor.compass");
		Sensor acc = Home.sensor(Sensor.TYPE_ACCELEROMETER);
		Sensor magnet = Home.sensor(Sensor.TYPE_MAGNETIC_FIELD);
		Compass compass = Home.open(Compass.class, R.id.compassActivity).get();
		// Gravity lies along z alone, as when the phone lies flat, so the heading depends only on
		// the magnetic reading.
		Home.send(acc, 0, 0, 9.8f);
		Home.send(magnet, -20, 20, -40); // north lies 45 degrees to the left
		// The direction is in radians: pi/4 is the 45 degrees of the reading above.
		assertEquals(Math.PI / 4, compass.compassView.direction, 1e-4);
	}

	@Test
	public void withoutTheCompassAnErrorDialogCloses() {
		// No compass feature or sensors are declared here, so opening the screen brings up the
		// error dialog.
		Compass compass = Home.open(Compass.class, R.id.compassActivity).get();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the work queued by the button click run before finishing is
		// checked.
		Home.wait(0);
		assertTrue(compass.isFinishing());
	}
}
