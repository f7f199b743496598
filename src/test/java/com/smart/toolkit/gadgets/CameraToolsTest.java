/*
 * Robolectric tests for the two camera tools, each opened through Home.open after its camera
 * feature is declared. The magnifier test steps the camera zoom with the in and out buttons and
 * toggles the glass image. The mirror test gives the device a single front camera and checks that
 * its preview is shown and that back closes the screen.
 */
package com.smart.toolkit.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraToolsTest {

	@Test
	public void magnifierZoomsByTwoWithinTheMaximumAndTogglesTheGlass() {
		Home.feature(PackageManager.FEATURE_CAMERA);
		MagnifyActivity magnify = Home.open(MagnifyActivity.class, R.id.MagnifyActivity).get();
		Camera.Parameters parameters = magnify.cam.getParameters();
		// A maximum of 5 bounds the zoom: three taps of +2 go 0, 2, 4, and the third would reach
		// 6, so the zoom stays at 4.
		parameters.set("max-zoom", 5);
		magnify.cam.setParameters(parameters);
		for (int i = 0; i < 3; i++) {
			magnify.zoomIn.performClick();
		}
		assertEquals(4, magnify.cam.getParameters().getZoom());
		// Each zoom-out tap lowers the zoom by two, 4 to 2 and then 2 to 0.
		magnify.zoomOut.performClick();
		assertEquals(2, magnify.cam.getParameters().getZoom());
		magnify.zoomOut.performClick();
		assertEquals(0, magnify.cam.getParameters().getZoom());
		// The same button hides the glass image on one tap and shows it again on the next.
		magnify.magnifyImageButton.performClick();
		assertEquals(View.INVISIBLE, magnify.magnifyGlassImage.getVisibility());
		magnify.magnifyImageButton.performClick();
		assertEquals(View.VISIBLE, magnify.magnifyGlassImage.getVisibility());
	}

	@Test
	public void mirrorShowsTheFrontCamera() {
		Home.feature(PackageManager.FEATURE_CAMERA_FRONT);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front); // a device with only a front camera
		MirrorActivity mirror = Home.open(MirrorActivity.class, R.id.mirrorActivity).get();
		// Id 0 is the only camera added, the front-facing one, so the mirror must have opened that
		// camera.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertSame(mirror.camPreview, mirror.frontCameraPreview.getChildAt(0));
		mirror.onBackPressed();
		assertTrue(mirror.isFinishing());
	}
}
