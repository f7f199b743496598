package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundMeterTest.Microphone.class)
public class SoundMeterTest {

	/** The microphone's peak amplitude, as the test sets it. */
	@Implements(MediaRecorder.class)
	public static class Microphone extends ShadowMediaRecorder {
		static int peak;

		@Implementation
		protected int getMaxAmplitude() {
			return peak;
		}
	}

	@Test
	public void peakGivesDecibelsNeedleAndGraphAndBackCloses() {
		Home.feature(PackageManager.FEATURE_MICROPHONE);
		Microphone.peak = 1000;
		SoundMeter meter = Home.open(SoundMeter.class, R.id.soundActivity).get();
		Home.wait(500);
		assertEquals("60 dB", meter.soundLevel.getText().toString());
		assertEquals(120, meter.soundMeterView.angle, 0);
		assertEquals(Arrays.asList(60), meter.graph.y);
		assertEquals(1, meter.chartView.getChildCount());
		meter.onBackPressed();
		assertTrue(meter.isFinishing());
	}

	@Test
	public void graphsKeepTheLastTwentySamples() {
		Graph sound = new Graph();
		MagneticFeildGraph field = new MagneticFeildGraph();
		for (int i = 0; i < 25; i++) {
			sound.setValue(40 + i);
			field.setValue(10 + i);
		}
		assertEquals(20, sound.y.size());
		assertEquals(5, (int) sound.x.get(0));
		assertEquals(24, (int) sound.x.get(19));
		assertEquals(45, (int) sound.y.get(0));
		assertEquals(20, field.y.size());
		assertEquals(5, (int) field.x.get(0));
		assertEquals(34, (int) field.y.get(19));
	}
}
