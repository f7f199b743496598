/*
 * Shows the device's magnetic field reading as a number and as a scrolling chart. Each sensor
 * event writes the absolute value of the first axis into the text view and into the graph's
 * 20-reading window. A Handler loop, separate from the sensor events, replaces the chart view with
 * a fresh one every second. The sensor listener is registered in onResume and removed in onPause.
 * If the device lacks a compass feature, a dialog offers only an OK button, which finishes the
 * activity.
 */
package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homesdk.interstitial.FullscreenAd;

public class MagneticFieldMeasureActivity extends Activity implements SensorEventListener {
    Sensor magneticSensor;
    SensorManager sensorManager;
    TextView fieldIndicator;
    LinearLayout magnetiFieldGraph;
    MagneticFeildGraph graph;
    float height;
    Handler hand = new Handler();
    FullscreenAd interstitialAd;
    /**
     * The refresh period in milliseconds, used with postDelayed.
     */
    private static final long GET_DATA_INTERVAL = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is only shown here. Setup below continues either way, and the activity ends
        // only when OK is pressed.
        showDialog();

        setContentView(R.layout.activity_magneticfieldmeasure);
        interstitialAd = new FullscreenAd(this, "your-ad-app-id", FullscreenAd.ADTYPE_SMARTFULSCREEN);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        fieldIndicator = (TextView) findViewById(R.id.magnetic_field_value_indicator);
        // The display height in pixels sizes the indicator as a square 45% of the screen height,
        // and sets the chart container to the same height.
        height = this.getWindowManager().getDefaultDisplay().getHeight();
        magnetiFieldGraph = (LinearLayout) findViewById(R.id.magneticFieldGraph);

        fieldIndicator.getLayoutParams().height = (int) (height * 0.45f);
        fieldIndicator.getLayoutParams().width = (int) (height * 0.45f);
        magnetiFieldGraph.getLayoutParams().height = (int) (this.getWindowManager().getDefaultDisplay().getHeight() * 0.45f);
        graph = new MagneticFeildGraph();
        // This first chart has no readings yet.
        magnetiFieldGraph.addView(graph.getChartView(this));
        // Starts the refresh loop. The Runnable re-posts itself, so it repeats every interval
        // until onDestroy.
        hand.postDelayed(run, GET_DATA_INTERVAL);

    }

    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the ad is shown afterwards.
        super.onBackPressed();
        if (interstitialAd != null) {
            interstitialAd.showInterstitialAd();
        }
    }

    Runnable run = new Runnable() {
        public void run() {
            // The old chart is removed before the new one is added, so the container only ever
            // holds one chart.
            magnetiFieldGraph.removeAllViews();
            magnetiFieldGraph.addView(graph.getChartView(MagneticFieldMeasureActivity.this));
            hand.postDelayed(run, GET_DATA_INTERVAL);

        }
    };

    void showDialog() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MagneticFieldMeasureActivity.this);
            alertDialogBuilder
                    .setMessage("Error Metal Detector Can't work... Your Device Does not have Required Sensor.... ")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MagneticFieldMeasureActivity.this.finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_magneticfieldmeasure, menu);
        return true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

            // Only values[0], the first axis in microtesla, is used. It is made positive and
            // truncated, so -42.7 is shown as "42µT".
            fieldIndicator.setText(" " + (int) Math.abs(event.values[0]) + "\u00B5T ");
            graph.setValue((int) Math.abs(event.values[0]));
        }

    }

    protected void onResume() {
        super.onResume();
        // Readings arrive at the normal sensor rate, which is independent of the one-second chart
        // rebuild, so the chart shows whatever the last 20 readings are at each refresh.
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    protected void onPause() {
        // The refresh loop is not stopped here, so the chart keeps being rebuilt from the
        // unchanged window while the activity is paused.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    protected void onDestroy() {
        // Ends the refresh loop started in onCreate.
        hand.removeCallbacks(run);
        super.onDestroy();
    }
}
