/*
 * Robolectric tests for the sound meter. The Microphone shadow replaces MediaRecorder: it returns
 * a peak set by the test and can fail to start, as on a device. The tests check the decibel text,
 * the needle angle and the graph, and they check that a failed start reads zero until a resume
 * retries it and that destroy removes the ticker's runnable. A last test checks that both graph
 * classes keep only their latest twenty samples.
 */
package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundMeterTest.Microphone.class)
public class SoundMeterTest {

	/** The microphone's peak amplitude, as the test sets it; while busy, start fails as on a device. */
	@Implements(MediaRecorder.class)
	public static class Microphone extends ShadowMediaRecorder {
		/**
		 * The value getMaxAmplitude returns while recording, shared by every recorder in the test.
		 */
		static int peak;
		/**
		 * While set, start throws, so the meter has no running recorder.
		 */
		static boolean busy;

		@Implementation
		protected void start() {
			if (busy)
				throw new RuntimeException("start failed");
			super.start();
		}

		@Implementation
		protected int getMaxAmplitude() {
			// Reading the amplitude when not recording throws, so the meter must start the
			// recorder before it samples.
			if (getState() != STATE_RECORDING)
				throw new IllegalStateException();
			return peak;
		}
	}

	@Test
	public void peakGivesDecibelsNeedleAndGraphAndBackCloses() {
		Home.feature(PackageManager.FEATURE_MICROPHONE);
		// A peak of 1000 is expected to read 60 dB, move the needle to 120 and add one graph
		// sample of 60.
		Microphone.peak = 1000;
		SoundMeter meter = Home.open(SoundMeter.class, R.id.soundActivity).get();
		// Half a second of main-looper time lets the ticker take its first sample.
		Home.wait(500);
		assertEquals("60 dB", meter.soundLevel.getText().toString());
		assertEquals(120, meter.soundMeterView.angle, 0);
		assertEquals(Arrays.asList(60), meter.graph.y);
		assertEquals(1, meter.chartView.getChildCount());
		meter.onBackPressed();
		assertTrue(meter.isFinishing());
	}

	@Test
	public void aBusyMicrophoneReadsZeroUntilResumedAndClosingEndsTheTicker() {
		Home.feature(PackageManager.FEATURE_MICROPHONE);
		Microphone.busy = true;
		ActivityController<SoundMeter> controller = Home.open(SoundMeter.class, R.id.soundActivity);
		SoundMeter meter = controller.get();
		Home.wait(500);
		// With start failing, the level reads as " 0  dB".
		assertEquals(" 0  dB", meter.soundLevel.getText().toString());
		Microphone.busy = false;
		Microphone.peak = 1000;
		// Pausing and resuming retries the recorder, which now starts, so the next sample reads 60
		// dB.
		controller.pause().resume();
		Home.wait(500);
		assertEquals("60 dB", meter.soundLevel.getText().toString());
		controller.pause().stop().destroy();
		// Destroying the screen must remove the ticker's pending runnable from its handler.
		assertFalse(meter.hand.hasCallbacks(meter.run));
	}

	@Test
	public void graphsKeepTheLastTwentySamples() {
		Graph sound = new Graph();
		MagneticFeildGraph field = new MagneticFeildGraph();
		// Twenty-five samples go in, i from 0 to 24. The first five are dropped, so x keeps 5 to
		// 24, the sound graph starts at 40 + 5 = 45 and the field graph ends at 10 + 24 = 34.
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
