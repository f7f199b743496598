/*
 * Activity that shows a compass dial turned to the device heading. onCreate checks for a compass
 * sensor, builds a CompassView scaled to the screen width, and looks up the accelerometer,
 * magnetic and orientation sensors. onResume registers this activity for all three, and onPause
 * removes it. onSensorChanged stores the latest accelerometer and magnetic readings. Once both
 * exist, it derives azimuth, pitch and roll and passes the azimuth in radians to the view.
 */
package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import java.text.NumberFormat;

public class Compass extends Activity implements SensorEventListener {
	CompassView compassView;
	LocationManager lm ;
	Location location;
	double longitude;
	double latitude;
	double altitude;
	RelativeLayout compassViewLayout;
	float azimut;
	float pitch;
	float roll;
	NumberFormat format;
	SensorManager sensorManager;
	Sensor accSensor;
	Sensor magneticSensor;
	Sensor oriSensor;
	float width;
	/**
	 * gravity and geoMagnetic stay null until the first reading of each type arrives. No heading
	 * is computed before both are set.
	 */
	float[] gravity;
	float[] geoMagnetic;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass);
		// The dialog does not stop onCreate. Views and sensors are still set up, and the activity
		// closes only when OK is pressed.
		showDialog();
		// Screen width in pixels. CompassView scales its bitmap to this width.
		width = getWindowManager().getDefaultDisplay().getWidth();
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		oriSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);	

		// Two fraction digits both ways, so 3.14159 formats as "3.14" and 3 as "3.00", with the
		// locale's separator.
		format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
		compassViewLayout = (RelativeLayout)findViewById(R.id.compassViewLayout);
		
		compassView = new CompassView(this,width);
		compassViewLayout.addView(compassView);
		
		// Acquire a reference to the system Location Manager
		  lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		  

		  // Define a listener that responds to location updates
		  LocationListener locationListener = new LocationListener() {
		      // Keeps the latest fix.
		      public void onLocationChanged(Location loc) {
		    	 latitude = loc.getLatitude();
		    	 longitude = loc.getLongitude();
		    	 altitude = loc.getAltitude();
		       }

		      public void onStatusChanged(String provider, int status, Bundle extras) {}

		      public void onProviderEnabled(String provider) {}

		      public void onProviderDisabled(String provider) {}
		    };
	}
	/**
	 * A dialog appears only when FEATURE_SENSOR_COMPASS is missing. It cannot be cancelled, so OK,
	 * which finishes the activity, is the only way out.
	 */
	void showDialog(){
		//check whether device has compass sensor or not
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {

		} 
		else
		{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
		.setMessage("Error Compass Can't work... Your Device Does not have Required Sensor.... ")
		.setCancelable(false)
		.setPositiveButton("Ok",
		new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog,int id) {
		// if this button is clicked, close
		// current activity

			Compass.this.finish();
		}
		 });
		 AlertDialog alertDialog = alertDialogBuilder.create();
		 alertDialog.show();
		}
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Get sensor type.
		int sensorType;
		// Orientation-sensor events match neither case but still reach the check below. It then
		// recomputes the heading from the stored readings.
		sensorType = event.sensor.getType();
		switch(sensorType){
			
		case Sensor.TYPE_ACCELEROMETER:
			// Keeps a copy so later events cannot change the stored reading through a shared
			// array.
			gravity=event.values.clone();
			break;

		case Sensor.TYPE_MAGNETIC_FIELD:
			geoMagnetic=event.values.clone();   
			break;
	
	}
	  // Get rotation matrix given the gravity and geomagnetic matrices
	  if(gravity!=null&&geoMagnetic!=null){
		  
		  float[] R = new float[9];
		  float[] I = new float[9];
		  float[] orientation=new float[3];

		  
		  // Returns false when no matrix can be built, for instance in free fall. Then the view
		  // keeps its last heading.
		  boolean success = SensorManager.getRotationMatrix(R, I, gravity, geoMagnetic);
		  if (success) {
			  
			  SensorManager.getOrientation(R, orientation);
			  // 57.29578 is 180/π. For example, an azimuth of -1.5708 rad becomes about -90
			  // degrees.
			  azimut = orientation[0] * 57.29578f; // orientation contains: azimuth, pitch and roll
			  pitch = orientation[1] * 57.29578f;
			  roll = orientation[2] * 57.29578f;
		  }

			// The view is given radians, not the degree value just stored in azimut.
			if (success)
				compassView.update(orientation[0]);

	}
}
	@Override
	protected void onResume() {
		// super.onResume runs after registration. Every event reaches onSensorChanged at normal
		// delay.
		sensorManager.registerListener(this, accSensor,SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(this, magneticSensor,SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(this, oriSensor,SensorManager.SENSOR_DELAY_NORMAL);
		super.onResume();
	}
	@Override
	protected void onPause() {
		// Removes the three registrations made in onResume, so no updates arrive while the
		// activity is paused.
		sensorManager.unregisterListener(this, oriSensor);
		sensorManager.unregisterListener(this, accSensor);
		sensorManager.unregisterListener(this, magneticSensor);
		super.onPause();
		
	}
}
