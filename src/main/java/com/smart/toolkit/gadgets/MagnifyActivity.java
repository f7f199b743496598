/*
 * Uses the back camera as a magnifier. The live preview is placed in a frame layout, two buttons
 * step the camera zoom by 2 within the device's maximum, and a toggle shows or hides a
 * magnifying-glass overlay image. The camera is opened in onCreate. onPause stops the preview,
 * removes it and releases the camera, and onResume reopens it and adds a new preview whenever cam
 * is null.
 */
package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.NumberFormat;
import java.util.List;

public class MagnifyActivity extends Activity {
    Camera cam;
    boolean stopThread;
    boolean firstCall = true;
    ImageButton zoomIn, zoomOut;
    CameraPreview camPreview;
    TextView distanceIndicator, heightIndicator, distanceIndicatorText, heightIndicatorText, yourheightIndicator,
            positionlat, positionlong;
    ImageView iv, capturedImage, magnifyGlassImage;
    float height, myheight = 1;
    boolean measureHeight, measureDistance = true;
    float distance;
    int zoomValue;
    FrameLayout previewLayout;
    ToggleButton magnifyImageButton;
    NumberFormat format;
    private List<ResolveInfo> mApps;
    /**
     * When checked, the overlay is shown and the button gets the screen_cam background. When
     * unchecked, the overlay is made INVISIBLE, which keeps its layout space, and the button gets
     * screen_img.
     */
    CompoundButton.OnCheckedChangeListener toggleButtonChangeListner = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                magnifyGlassImage.setVisibility(View.VISIBLE);
                magnifyImageButton.setBackgroundResource(R.drawable.screen_cam);
            }

            else {
                magnifyGlassImage.setVisibility(View.INVISIBLE);
                magnifyImageButton.setBackgroundResource(R.drawable.screen_img);
            }

        }
    };

    View.OnClickListener buttonClickListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.zoomin:
                    if (cam != null) {
                        // A step is taken only if the result stays strictly below the maximum.
                        // With a maximum of 10, zoom goes 0, 2, 4, 6, 8 and then stops, because 8
                        // + 2 is not below 10.
                        if (zoomValue + 2 < cam.getParameters().getMaxZoom()) {
                            zoomValue = zoomValue + 2;

                        }
                        // The zoom is applied even when the value did not change.
                        setZoom();
                    }
                    break;

                case R.id.zoomout:
                    if (cam != null) {
                        // Steps down by 2, to zero at the lowest.
                        if (zoomValue >= 2) {
                            zoomValue = zoomValue - 2;

                        }
                        setZoom();
                    }
                    break;
            }

        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_magnify);
        magnifyGlassImage = (ImageView) findViewById(R.id.magnifyGlassPic);
        magnifyImageButton = (ToggleButton) findViewById(R.id.magnifyglassButton);
        magnifyImageButton.setOnCheckedChangeListener(toggleButtonChangeListner);
        // This is set after the listener is attached, so any state change it causes also updates
        // the overlay and the button background.
        magnifyImageButton.setChecked(true);
        zoomIn = (ImageButton) findViewById(R.id.zoomin);
        zoomOut = (ImageButton) findViewById(R.id.zoomout);
        zoomIn.setOnClickListener(buttonClickListner);
        zoomOut.setOnClickListener(buttonClickListner);
        // FEATURE_CAMERA refers to the back-facing camera.
        if (hasCamera()) {
            cam = getCameraInstance();
            if (cam != null) {
                // A preview is added only if the camera actually opened. Failures to open are
                // reported by getCameraInstance itself.
                camPreview = new CameraPreview(this, cam, 90);
                previewLayout = (FrameLayout) findViewById(R.id.camera_preview);
                previewLayout.addView(camPreview);
            }
        } else {
            // This toast covers only devices with no camera feature.
            Toast.makeText(this, "error in getting camera", Toast.LENGTH_SHORT).show();

        }
    }

    public void setZoom() {

        // The value must lie between 0 and the current maximum zoom before it is written back
        // through a fresh Parameters object. The callers check that cam is not null before
        // calling.
        if (zoomValue >= 0 && zoomValue <= cam.getParameters().getMaxZoom()) {
            Camera.Parameters param = cam.getParameters();
            param.setZoom(zoomValue);
            cam.setParameters(param);
        }

    }

    public Camera getCameraInstance() {
        Camera cameraObj = null;
        try {
            // Camera.open() opens the first back-facing camera. If it throws, for example because
            // another app holds the camera, a toast is shown and null is returned.
            cameraObj = Camera.open();
        } catch (Exception e) {
            Toast.makeText(this, "Error:camera is used by another application" + e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
        return cameraObj;

    }

    public boolean hasCamera() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
            return true;
        else
            return false;
    }

    /**
     * Converts a length in metres into text. Unit 0 gives whole feet plus whole inches: 1.8 m is
     * 5.9055 ft, whose fraction times 12 is 10.87, so the result is "5 feet 10 Inch". Units 1 to 4
     * are metres, centimetres, millimetres and inches. Any other code returns "0.00 m".
     */
    public String unitConversion(float height, int unit) {
        String temp = "0.00 m";
        switch (unit) {
            case 0:
                float feet = height * 3.28084f;
                float inch = feet - (int) feet;
                inch = inch * 12;
                temp =
                        (int) feet + " feet " + (int) inch + " Inch";
                break;

            case 1:
                temp = format.format(height) + "m";
                break;

            case 2:
                temp = format.format(height * 100.00f) + "cm";
                break;

            case 3:
                temp = format.format(height * 1000.00f) + "mm";
                break;

            case 4:

                temp = format.format(height * 39.3701f) + "Inch";

                break;

        }
        return temp;
    }

    protected void onDestroy() {

        try {
            // After onPause has released and cleared cam, this call throws, and the empty catch
            // absorbs it.
            cam.release();
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        // Right after onCreate, cam is already open, so nothing is done here and no second preview
        // is added. The camera is reopened only after onPause has released it, or if opening
        // failed earlier.
        if (cam == null) {
            try {
                if (hasCamera()) {
                    cam = getCameraInstance();

                }
            } catch (Exception e) {
                if (cam == null) {
                    Toast.makeText(this, "Camera is used by another application, try Latter", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

            }
            if (cam != null) {
                camPreview = new CameraPreview(this, cam, 90);
                // the layout is only looked up in onCreate when the camera opened there
                if (previewLayout == null) {
                    previewLayout = (FrameLayout) findViewById(R.id.camera_preview);
                }
                previewLayout.addView(camPreview);
            }
        }

    }

    protected void onPause() {

        // The teardown runs only when both the camera and the preview exist. The preview is
        // stopped and removed before the camera is released, and both references are cleared so
        // that onResume will reopen them.
        if (cam != null) {
            if (camPreview != null) {
                camPreview.stoppreview();
                previewLayout.removeAllViews();
                camPreview = null;
                cam.release();
                cam = null;
            }
        }
        super.onPause();
    }

}
