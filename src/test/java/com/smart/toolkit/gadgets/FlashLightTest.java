package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {
	FlashLight flash;

	@Before
	public void openWithACameraFlash() {
		Home.feature(PackageManager.FEATURE_CAMERA_FLASH);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		flash = Home.open(FlashLight.class, R.id.FlashActivity).get();
	}

	private void drag(float dy) {
		flash.toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 200, 0));
		flash.toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 200 + dy, 0));
	}

	private String rateAt(int scrollX) {
		flash.blinkRateScroll.scrollTo(scrollX, 0);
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
		Home.wait(0);
		float range = flash.scrollForRateLayout.getMeasuredWidth() - flash.width;
		float[] at = { 0.05f, 0.2f, 0.3f, 0.5f, 0.6f, 0.8f };
		int[] blink = { 50, 50, 250, 500, 800, 1200 };
		for (int band = 0; band < at.length; band++) {
			assertEquals("" + band, rateAt((int) (at[band] * range)));
			assertEquals(blink[band], flash.blinkRate);
		}
		assertEquals("5", rateAt(0)); // the strip's start is no band and keeps the rate
	}
}
