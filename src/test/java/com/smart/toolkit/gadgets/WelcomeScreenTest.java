/*
 * Robolectric tests for the home screen. Each tool opens from both its button and its icon, and
 * the flash button opens FlashLight only when the device has a camera flash. The mirror is hidden
 * without a front camera. Back asks once to rate the app and then finishes, and the answer is kept
 * for later home screens.
 */
package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

	@Test
	public void eachToolOpensFromItsButtonAndIcon() {
		// A front camera is declared so that the mirror button and icon are visible.
		Home.feature(PackageManager.FEATURE_CAMERA_FRONT);
		// Ids come in pairs of button and icon, so ids[i] opens tools[i / 2].
		int[] ids = { R.id.distanceActivity, R.id.distanceActivityIcon, R.id.compassActivity, R.id.compassActivityIcon,
				R.id.soundActivity, R.id.soundActivityIcon, R.id.levelActivity, R.id.levelActivityIcon,
				R.id.MagnifyActivity, R.id.MagnifyActivityIcon, R.id.FlashActivity, R.id.FlashActivityIcon,
				R.id.magneticFieldActivity, R.id.magneticFieldActivityIcon, R.id.mirrorActivity,
				R.id.mirrorActivityIcon };
		Class<?>[] tools = { HeightCameraActivity.class, Compass.class, SoundMeter.class, LevelScreenActivity.class,
				MagnifyActivity.class, Screen.class, MagneticFieldMeasureActivity.class, MirrorActivity.class };
		WelcomeScreen home = Home.start();
		for (int i = 0; i < ids.length; i++) {
			assertEquals(View.VISIBLE, home.findViewById(ids[i]).getVisibility());
			home.findViewById(ids[i]).performClick();
			assertEquals(tools[i / 2].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// Once the flash feature is declared, the same icon opens FlashLight instead of Screen.
		Home.feature(PackageManager.FEATURE_CAMERA_FLASH);
		home.findViewById(R.id.FlashActivityIcon).performClick();
		assertEquals(FlashLight.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mirrorIsHiddenWithoutAFrontCamera() {
		WelcomeScreen home = Home.start();
		assertEquals(View.INVISIBLE, home.findViewById(R.id.mirrorActivity).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.mirrorActivityIcon).getVisibility());
		Home.wait(0); // the interstitial fails to load and its offer-wall fallback keeps the screen open
		assertFalse(home.isFinishing());
	}

	/**
	 * Presses back on a new home screen, clicks the given button on the rate dialog, then idles
	 * the looper so the click's effects run.
	 */
	private WelcomeScreen backTo(int button) {
		WelcomeScreen home = Home.start();
		home.onBackPressed();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		rate.getButton(button).performClick();
		Home.wait(0);
		return home;
	}

	@Test
	public void backAsksOnceToRateThenGoesThroughTheOfferWall() {
		WelcomeScreen home = backTo(DialogInterface.BUTTON_POSITIVE); // Cancel
		assertTrue(home.isFinishing());
		assertFalse(home.isRated());

		// Need Work also counts as an answer, so the screen is marked as rated.
		home = backTo(DialogInterface.BUTTON_NEUTRAL); // Need Work
		assertTrue(home.isFinishing());
		assertTrue(home.isRated());

		// The dialog record is cleared so that a null check proves the next home screen shows no
		// dialog.
		ShadowAlertDialog.reset();
		home = Home.start();
		home.onBackPressed();
		// The answer stored by the previous screen is kept, so a new home screen closes on back
		// without asking.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(home.isFinishing());
	}

	@Test
	public void rateFiveStarOpensTheMarketPageAndKeepsTheAnswer() {
		// The negative button is the five-star choice, which opens the app's market page.
		WelcomeScreen home = backTo(DialogInterface.BUTTON_NEGATIVE);
		Intent market = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.smart.toolkit.gadgets", market.getDataString());
		assertTrue(home.isRated());
		assertTrue(home.isFinishing());
	}
}
