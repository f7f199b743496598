/*
 * Turns the front camera into a mirror by showing its preview in a frame layout. onCreate and
 * onResume both open the first front-facing camera and add a preview. onPause stops and removes
 * the preview, releases the camera and clears both references. Pressing back finishes the activity
 * and then shows an interstitial ad if one is ready.
 */
package com.smart.toolkit.gadgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.homesdk.interstitial.FullscreenAd;

/**
 * Camera.getNumberOfCameras, getCameraInfo and open(int) require API level 9, which this
 * annotation declares for the class.
 */
@TargetApi(9)
public class MirrorActivity extends Activity {
    Camera frontCamera;
    CameraPreview camPreview;
    FrameLayout frontCameraPreview;
    FullscreenAd interstitialAd;

    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.mirrorview);
        interstitialAd = new FullscreenAd(this, "your-ad-app-id", FullscreenAd.ADTYPE_SMARTFULSCREEN);
        frontCameraPreview = (FrameLayout) findViewById(R.id.front_camera_preview);
        // FEATURE_CAMERA_FRONT reports whether a front-facing camera exists. If it does not, no
        // camera is opened and only a toast is shown.
        if (hasFrontCamera()) {
            frontCamera = getCameraInstance();
            if (frontCamera != null) {
                // The preview is created with a rotation argument of 90, the same value
                // MagnifyActivity uses.
                camPreview = new CameraPreview(this, frontCamera, 90);
                frontCameraPreview.addView(camPreview);
            }

        } else {
            Toast.makeText(this, "Error: No,front camera is found", Toast.LENGTH_LONG).show();

        }

        super.onCreate(savedInstanceState);
    }

    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first. The ad is shown only if it has finished
        // loading.
        if (interstitialAd.isReady()) {

            interstitialAd.showInterstitialAd();

        }

    }

    public Camera getCameraInstance() {
        Camera cameraObj = null;
        try {
            // Opens the first camera whose facing is front; ids and facings are not the same. On
            // failure, or with no front camera, this returns null (with a toast on failure), and the
            // caller then adds no preview.
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; cameraObj == null && id < Camera.getNumberOfCameras(); id++) {
                // A single CameraInfo is refilled for each id, and the loop stops as soon as a
                // camera has been opened.
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    cameraObj = Camera.open(id);
            }

        } catch (Exception e) {
            Toast.makeText(this, "Error: front camera is used by another application" + e.getMessage(),
                    Toast.LENGTH_LONG)
                    .show();
        }
        return cameraObj;

    }

    public boolean hasFrontCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    protected void onPause() {

        // Both references are nulled after release, which is the condition onResume checks before
        // reopening.
        if (frontCamera != null) {
            if (camPreview != null) {
                camPreview.stoppreview();
                frontCameraPreview.removeAllViews();
                camPreview = null;
                frontCamera.release();
                frontCamera = null;
            }

        }
        super.onPause();
    }

    protected void onResume() {
        // After a successful onCreate, both fields are set, so the first onResume does nothing. If
        // opening failed in onCreate, this tries again.
        if (frontCamera == null && camPreview == null) {

            if (hasFrontCamera()) {
                frontCamera = getCameraInstance();
                if (frontCamera != null) {
                    camPreview = new CameraPreview(this, frontCamera, 90);
                    frontCameraPreview.addView(camPreview);
                }
            }

        }
        super.onResume();
    }
}
