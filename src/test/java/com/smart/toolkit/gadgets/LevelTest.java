/*
 * Robolectric tests for the bubble level's view. One test sends accelerometer readings through the
 * activity and checks the offsets against a scale of height × 0.8 / 20 pixels per unit. The other
 * drives setCenterXY directly to check how each axis is handled at the outer ring.
 */
package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	@Test
	public void accelerometerMovesTheBubblesInsideTheOuterRing() {
		Sensor acc = Home.sensor(Sensor.TYPE_ACCELEROMETER);
		LevelScreenView level = Home.open(LevelScreenActivity.class, R.id.levelActivity).get().levelView;
		// For example, a view 500 high gives 500 × 0.8 / 20 = 20 pixels per unit.
		float factor = level.height * 0.8f / 20;
		Home.send(acc, 1, 2, 9.5f);
		// The axes are crossed: the y reading of 2 sets diffx to 2 × factor, and the x reading of
		// 1 sets diffy to 1 × factor.
		assertEquals(2 * factor, level.diffx, 1e-3);
		assertEquals(factor, level.diffy, 1e-3);
		assertEquals(2 * factor, level.topBallDisplacment, 1e-3);
		assertEquals(factor, level.leftBallDisplacement, 1e-3);
		// A reading of (8, 8) lies beyond the ring, so both offsets keep their earlier values.
		Home.send(acc, 8, 8, 1);
		assertEquals(2 * factor, level.diffx, 1e-3);
		assertEquals(factor, level.diffy, 1e-3);
	}

	@Test
	public void eachAxisBeyondTheRingMovesOnlyTheOther() {
		// With a height of 500 the factor is 20, so a y of 2 gives 40 and an x of -3 gives -60.
		LevelScreenView level = new LevelScreenView(Home.start(), 400, 500);
		level.setCenterXY(2, 12); // y beyond the ring: only the vertical offset moves
		assertEquals(0, level.diffx, 1e-3);
		assertEquals(40, level.diffy, 1e-3);
		level.setCenterXY(-12, -3); // x beyond the ring: only the horizontal offset moves
		assertEquals(-60, level.diffx, 1e-3);
		assertEquals(40, level.diffy, 1e-3);
		level.setCenterXY(-12, 9.9f); // the horizontal move alone would leave the ring
		assertEquals(-60, level.diffx, 1e-3);
	}
}
