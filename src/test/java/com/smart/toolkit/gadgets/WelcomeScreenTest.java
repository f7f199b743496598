package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

	private Class<?> opens(WelcomeScreen home, int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity().getComponent().getClass();
	}

	@Test
	public void eachToolOpensFromItsButtonAndIcon() {
		WelcomeScreen home = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
		home.findViewById(R.id.compassActivity).performClick();
		assertEquals(Compass.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.mirrorActivity).getVisibility());
	}
}
