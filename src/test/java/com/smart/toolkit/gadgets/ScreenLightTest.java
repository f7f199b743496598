/*
 * A Robolectric test for the screen light. Without the camera-flash feature, the flash button
 * opens Screen, which shows a ScreenView and switches the window brightness on each tap.
 */
package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightTest {

	@Test
	public void toggleSetsTheWindowBrightnessWithoutACameraFlash() {
		Screen screen = Home.open(Screen.class, R.id.FlashActivity).get();
		assertTrue(((ViewGroup) screen.findViewById(R.id.bulb)).getChildAt(0) instanceof ScreenView);
		// The window starts at 0.1 brightness, and each tap on the light source switches it
		// between 1.0 and 0.1.
		assertEquals(0.1f, screen.getWindow().getAttributes().screenBrightness, 1e-6);
		screen.lightSource.performClick();
		assertEquals(1.0f, screen.getWindow().getAttributes().screenBrightness, 1e-6);
		screen.lightSource.performClick();
		assertEquals(0.1f, screen.getWindow().getAttributes().screenBrightness, 1e-6);
	}
}
