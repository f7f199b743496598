/*
 * Robolectric tests for the magnetic-field meter, opened after the compass feature and a magnetic
 * sensor are set up. A sensor reading updates the text indicator and the chart data, and a
 * one-second timer on the screen's handler replaces the chart view. Pause and resume remove and
 * restore the sensor listener, and destroy removes the chart's pending runnable.
 */
package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MagneticFieldTest {

	@Test
	public void readingShowsAsTextAndInTheChartRebuiltEverySecond() {
		Home.feature(PackageManager.FEATURE_SENSOR_COMPASS);
		Sensor magnet = Home.sensor(Sensor.TYPE_MAGNETIC_FIELD);
		MagneticFieldMeasureActivity meter = Home.open(MagneticFieldMeasureActivity.class, R.id.magneticFieldActivity).get();
		// The current chart view is kept so that a later check can show it was replaced by a new
		// one.
		View chart = meter.magnetiFieldGraph.getChildAt(0);
		Home.send(magnet, -42.7f, 3, 5);
		// For this reading of (-42.7, 3, 5), the indicator and the first chart sample both read
		// 42.
		assertEquals(" 42\u00B5T ", meter.fieldIndicator.getText().toString());
		assertEquals(42, (int) meter.graph.y.get(0));
		// After one second of main-looper time, the chart has been rebuilt as a new child view.
		Home.wait(1000);
		assertNotSame(chart, meter.magnetiFieldGraph.getChildAt(0));
		meter.onBackPressed();
		assertTrue(meter.isFinishing());
	}

	@Test
	public void leavingStopsTheReadingsAndTheChartLoop() {
		Home.feature(PackageManager.FEATURE_SENSOR_COMPASS);
		Home.sensor(Sensor.TYPE_MAGNETIC_FIELD);
		ActivityController<MagneticFieldMeasureActivity> controller = Home.open(MagneticFieldMeasureActivity.class, R.id.magneticFieldActivity);
		MagneticFieldMeasureActivity meter = controller.get();
		// Pausing must drop the sensor listener, and resuming must add it again.
		controller.pause();
		assertFalse(shadowOf(Home.sensors()).hasListener(meter));
		controller.resume();
		assertTrue(shadowOf(Home.sensors()).hasListener(meter));
		controller.pause().stop().destroy();
		// Destroying the screen must remove the pending chart runnable from its handler, so the
		// loop stops.
		assertFalse(meter.hand.hasCallbacks(meter.run));
	}
}
