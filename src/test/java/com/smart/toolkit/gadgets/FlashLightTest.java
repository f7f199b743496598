/*
 * Robolectric tests for the flash-based light, opened after the camera-flash feature is declared.
 * drag moves a finger on the toggle: up turns the torch on, and down turns it off and releases the
 * camera. rateAt scrolls the blink-rate strip and lifts the finger, so the strip picks a band
 * whose index it shows and whose rate it stores. Together these check how the blink thread starts
 * and stops, how a busy camera is handled, and that click sounds and the camera are released.
 */
package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {
	/**
	 * The controller is kept so that a test can drive the pause, stop and destroy steps itself.
	 */
	ActivityController<FlashLight> controller;
	FlashLight flash;

	@Before
	public void openWithACameraFlash() {
		Home.feature(PackageManager.FEATURE_CAMERA_FLASH);
		// Every media source reports a 100 ms duration with no preparation delay, so a click sound
		// can finish within a short wait.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		controller = Home.open(FlashLight.class, R.id.FlashActivity);
		flash = controller.get();
	}

	/**
	 * The finger goes down at y 200 and moves to 200 + dy: a negative dy drags up and a positive
	 * one drags down.
	 */
	private void drag(float dy) {
		flash.toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 200, 0));
		flash.toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 200 + dy, 0));
	}

	/** Scrolls the rate strip to the given share of its range and lifts the finger there. */
	private String rateAt(float share) {
		// Idling the main looper first lets queued work run before the strip's width is read.
		Home.wait(0);
		// The strip can scroll by its content width less the screen width, so a share of 0.5
		// scrolls to half of that range.
		float range = flash.scrollForRateLayout.getMeasuredWidth() - flash.width;
		flash.blinkRateScroll.scrollTo((int) (share * range), 0);
		// Lifting the finger makes the strip choose a band from where it was scrolled.
		flash.blinkRateScroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		return flash.blinkValueIndicatior.getText().toString();
	}

	@Test
	public void dragUpLightsTheTorchDownSwitchesItOffAndBackReleasesTheCamera() {
		drag(-20);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash.mycam.getParameters().getFlashMode());
		assertSame(flash.torchClass.torchon, flash.torchClass.torch);
		drag(20);
		assertFalse(flash.flashOn);
		assertTrue(shadowOf(flash.mycam).isReleased());
		assertSame(flash.torchClass.torchoff, flash.torchClass.torch);
		drag(-20);
		flash.onBackPressed();
		assertTrue(shadowOf(flash.mycam).isReleased());
		assertTrue(flash.isFinishing());
	}

	@Test
	public void rateStripBandsPickTheBlinkRate() {
		// Shares 0.05 to 0.8 land in bands 0 to 5. Bands 0 and 1 both give a rate of 50, and bands
		// 2 to 5 give 250, 500, 800 and 1200.
		float[] at = { 0.05f, 0.2f, 0.3f, 0.5f, 0.6f, 0.8f };
		int[] blink = { 50, 50, 250, 500, 800, 1200 };
		for (int band = 0; band < at.length; band++) {
			// The indicator shows the band index as text.
			assertEquals("" + band, rateAt(at[band]));
			assertEquals(blink[band], flash.blinkRate);
		}
		assertEquals("5", rateAt(0)); // the strip's start is no band and keeps the rate
	}

	@Test
	public void theBlinkThreadEndsBeforeTheLightGoesOffOrTurnsSteady() throws Exception {
		// Band 5 sets a 1200 ms blink, so lighting the torch starts a blink thread that is still
		// alive.
		rateAt(0.8f);
		drag(-20);
		Thread blink = flash.thread;
		assertTrue(blink.isAlive());
		drag(20);
		// The thread is already dead when drag returns, so turning the light off waits for the
		// blink loop to end.
		assertFalse(blink.isAlive());
		drag(-20);
		blink = flash.thread;
		// Band 0 makes the light steady: the running blink thread ends, and 100 ms later the torch
		// is still lit and the camera still held.
		assertEquals("0", rateAt(0.05f));
		assertFalse(blink.isAlive());
		Thread.sleep(100);
		assertFalse(shadowOf(flash.mycam).isReleased());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash.mycam.getParameters().getFlashMode());
	}

	@Test
	@Config(shadows = Home.BusyCamera.class)
	public void aBusyCameraLeavesTheLightOffAndTheBlinkLoopRunning() throws Exception {
		// While busy is set, the shadow's Camera.open throws, so dragging up cannot light the
		// torch.
		Home.BusyCamera.busy = true;
		drag(-20);
		assertFalse(flash.flashOn);
		rateAt(0.2f);
		drag(-20);
		// With band 1 picked, the blink loop still runs 200 ms later even though the camera cannot
		// be opened.
		Thread.sleep(200);
		assertTrue(flash.thread.isAlive());
		Home.BusyCamera.busy = false;
		drag(20);
		assertFalse(flash.thread.isAlive());
	}

	@Test
	public void clickSoundsAndTheCameraAreReleased() {
		List<ShadowMediaPlayer> sounds = new ArrayList<>();
		// Every media player created from here on is recorded; three are expected, one for the
		// toggle drag and one for each lift on the strip.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		drag(-20);
		rateAt(0.01f);
		rateAt(0);
		// A 200 ms wait outlasts the 100 ms sounds, so each player should have reached its END
		// state.
		Home.wait(200);
		assertEquals(3, sounds.size());
		for (ShadowMediaPlayer sound : sounds)
			assertEquals(ShadowMediaPlayer.State.END, sound.getState());
		Camera torch = flash.mycam;
		// Taking the screen through pause, stop and destroy must release the camera that held the
		// torch.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(torch).isReleased());
	}
}
