package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

/** The host's devices as a test sets them up, and the tools as the home screen opens them. */
public class Home {

	/** The camera, held by another app while busy is set, when Camera.open throws as on a device. */
	@Implements(Camera.class)
	public static class BusyCamera extends ShadowCamera {
		static boolean busy;

		@Implementation
		protected static Camera open() {
			if (busy)
				throw new RuntimeException("Fail to connect to camera service");
			return ShadowCamera.open();
		}
	}

	static void feature(String name) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(name, true);
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	static Sensor sensor(int type) {
		Sensor sensor = ShadowSensor.newInstance(type);
		shadowOf(sensors()).addSensor(sensor);
		return sensor;
	}

	static void send(Sensor sensor, float... values) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
	}

	static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static WelcomeScreen start() {
		return Robolectric.buildActivity(WelcomeScreen.class).setup().get();
	}

	/** Clicks the view with the given id on a new home screen and starts what it opens. */
	static <T extends Activity> ActivityController<T> open(Class<T> tool, int id) {
		WelcomeScreen home = start();
		home.findViewById(id).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(tool.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(tool, intent).setup();
	}
}
