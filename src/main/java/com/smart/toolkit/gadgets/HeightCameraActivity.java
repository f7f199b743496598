/*
 * Measures how far away an object stands and how tall it is from the phone's tilt, shown over a
 * live camera preview. onSensorChanged combines accelerometer and magnetometer readings into a
 * roll angle. While measureDistance is set, it turns that roll and the phone's height above ground
 * (myheight, kept in meters) into a ground distance; while measureHeight is set, it turns roll and
 * the frozen distance into an object height. Taps on the indicators step through those two phases,
 * each taking a still picture marked with a centre cross, and restart returns to the distance
 * phase. The settings dialogs change the display unit and myheight, and the lifecycle methods take
 * and give back the wake lock, sensors and camera in pairs.
 */
package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.List;

/**
 * Registers itself as the sensor listener in onResume and unregisters in onPause, so orientation
 * updates arrive only while the activity is in front.
 */
public class HeightCameraActivity extends Activity implements SensorEventListener {

	Sensor accSensor, magnetSensor;
	float[] gravity, geoMagnetic;
	/**
	 * Object height in meters from the second phase; it goes negative when the aim falls further
	 * below the horizontal than myheight allows, which the display shows as MIN and the height tap
	 * refuses.
	 */
	float height;
	/**
	 * Ground distance in meters; it stops changing once the distance indicator is tapped, and the
	 * height formulas then reuse it.
	 */
	float distance;
	NumberFormat format;
	/**
	 * Height of the phone above the ground, stored in meters whatever unit the user typed;
	 * setPhoneHeight converts into it.
	 */
	float myheight = 1;
	/**
	 * Orientation angles in degrees, recomputed on each sensor event once both readings exist;
	 * only roll drives the measurements.
	 */
	float azimut, pitch, roll;
	SensorManager mSensorManager;
	RelativeLayout userPostionIndicatior;
	TextView distanceIndicator;
    TextView heightIndicator;
    TextView heightIndicatorText,distanceIndicatorText;
    TextView yourheightIndicator;
    LinearLayout helpTextLayout;
    boolean measureHeight;
    private List<ResolveInfo> mApps;
	boolean 	stopThread,firstCall=true;
	/**
	 * Starts in the distance phase; the click listener flips this flag and measureHeight so that
	 * at most one live reading is updated.
	 */
	boolean measureDistance=true;
	/**
	 * Unit index, 0 feet, 1 meter, 2 cm, 3 mm, 4 inch, as read by unitConversion and
	 * setPhoneHeight; the spinners set it from their selected position.
	 */
	int unitOfConversion=1;//'m'
    Spinner units;
    Camera cam;
    CameraPreview cameraPreview;
    FrameLayout previewLayout;
    ImageView iv;
    Button setting,restart,helpButton;
    ImageView capturedImage;
    UserPostionView userView;
    Bitmap previewImage;
    float screenHeight,screenWidth;
	PowerManager pm;
	PowerManager.WakeLock wl;
	LocationManager lm;
	LocationListener locationListner;
	TextView positionlat,positionlong,help1,help2;
	
	/**
	 * Shared by both dialog spinners: the chosen position becomes the unit index, and both
	 * indicators are redrawn at once without waiting for the next sensor event.
	 */
	AdapterView.OnItemSelectedListener spinnerItemSelectListner= new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			unitOfConversion=pos;
			heightIndicator.setText(unitConversion(height,unitOfConversion));
			distanceIndicator.setText(unitConversion(distance,unitOfConversion));
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	};
	
	/**
	 * Drives the measurement phases; with no camera open, every tap, including settings and help,
	 * is ignored.
	 */
	View.OnClickListener buttonClickListner= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if (cam!=null)
			{
				switch(v.getId())
				{
				
				// The first tap freezes the current distance: clearing measureDistance stops
				// onSensorChanged overwriting it, and measureHeight starts live height readings
				// from that distance.
				case R.id.distanceIndicatorText:
				case R.id.distanceIndicator:
				{
					{
					capturedImage.setVisibility(View.VISIBLE);
					measureDistance=false;
					measureHeight =true;
                    heightIndicatorText.setClickable(true);
                    heightIndicator.setClickable(true);
                    distanceIndicatorText.setClickable(false);
                    distanceIndicator.setClickable(false);
                    help1.setText(R.string.heightHelp1);
                    help2.setText(R.string.heightHelp2);
					// The still goes to mPicture, which shows it in capturedImage as a record of
					// the aim point.
					cam.takePicture(null, null, mPicture);
					}
					
				}
					break;
				case R.id.heightIndicatorText:
				case R.id.heightIndicator:
				{
					// A negative height, shown as MIN, cannot be frozen; otherwise clearing
					// measureHeight leaves the last height on screen.
					if(height>=0)
					{
					capturedImage.setVisibility(View.VISIBLE);
					measureHeight=false;
                    heightIndicatorText.setClickable(false);
                    heightIndicator.setClickable(false);
                    help1.setText(R.string.resetHelp1);
                    help2.setText(R.string.resetHelp2);
					cam.takePicture(null, null, mPicture);
					}
					else
					{
						Toast.makeText(HeightCameraActivity.this,"you can't measure the height", Toast.LENGTH_SHORT).show();
					
					}
				}
					break;
				
				case R.id.setting:
				{
					settingOption();
				}
				break;
				
				case R.id.restart:
				{
					// Zeroes both results and re-enables only the distance indicator, so the
					// sequence starts again from the first phase.
					measureHeight=false;
					measureDistance =true;
					height=0;
					distance=0;
					heightIndicator.setText(unitConversion(height,unitOfConversion));
					distanceIndicator.setText(unitConversion(distance,unitOfConversion));
					capturedImage.setVisibility(View.INVISIBLE);
                    heightIndicatorText.setClickable(false);
                    heightIndicator.setClickable(false);
                    distanceIndicatorText.setClickable(true);
                    distanceIndicator.setClickable(true);
                    help1.setText(R.string.distanceHelp1);
                    help2.setText(R.string.distanceHelp2);
				}
				break;
				
				case R.id.help:
					startActivity(new Intent(HeightCameraActivity.this,PagerActivity.class));
					break;
				}
			}
		}
	};

	
	/**
	 * Receives the JPEG from takePicture. The decoded bitmap is copied as mutable ARGB_8888
	 * because a Canvas needs a mutable bitmap, then the cross is drawn centred: for a 1000 by 800
	 * picture and a 40 by 40 cross, its top-left corner lands at 480, 380.
	 */
	private Camera.PictureCallback mPicture = new Camera.PictureCallback() {

	    @Override
	    public void onPictureTaken(byte[] data, Camera camera) {

	    	if (data != null) 
	    	{
	    		try
	    		{
	    			previewImage=BitmapFactory.decodeByteArray(data, 0, data.length);
	    			previewImage=previewImage.copy(Bitmap.Config.ARGB_8888, true);
	    			Canvas can = new Canvas(previewImage);
	    			Bitmap b=BitmapFactory.decodeResource(getResources(), R.drawable.cross_measure);
	    			can.drawBitmap(b ,previewImage.getWidth()*0.5f-b.getWidth()*0.5f, previewImage.getHeight()*0.5f-b.getHeight()*0.5f , null);
	    			capturedImage.setImageBitmap(previewImage);
	    			// The camera stops its preview after taking a picture, so it is restarted
	    			// here; an exception on the way leaves the shown image unchanged.
	    			cameraPreview.startpreview();
	    		}
	    		catch(Exception e)
	    		{
	    			
	    		}
	    	}
	    }
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heightmeasure);
		// Display sizes in pixels; they size the user position view, the captured image and every
		// text size below.
		screenWidth=getWindowManager().getDefaultDisplay().getWidth();
		screenHeight=getWindowManager().getDefaultDisplay().getHeight();
		
		// Shows a warning that finishes the activity when the compass or accelerometer feature is
		// missing, but setup below still runs until the user taps Ok.
		showDialog();
		restart =(Button)findViewById(R.id.restart);
		distanceIndicator = (TextView) findViewById(R.id.distanceIndicator);
		yourheightIndicator = (TextView) findViewById(R.id.yourheightIndicator);
		positionlat= (TextView) findViewById(R.id.positonLat);
		positionlong=(TextView) findViewById(R.id.positonLong);

		setting =(Button)findViewById(R.id.setting);
		capturedImage=(ImageView)findViewById(R.id.capturedImage);
		userPostionIndicatior = (RelativeLayout) findViewById(R.id.userPostionIndiactor);
		heightIndicatorText=(TextView)findViewById(R.id.heightIndicatorText);
		distanceIndicatorText=(TextView)findViewById(R.id.distanceIndicatorText);
		help1=(TextView)findViewById(R.id.helpText1);
		help2=(TextView)findViewById(R.id.helpText2);
		helpButton=(Button)findViewById(R.id.help);
	    userView = new UserPostionView(this,screenWidth,screenHeight);
	    userPostionIndicatior.addView(userView);
	    distanceIndicator.setOnClickListener(buttonClickListner);
	    heightIndicator = (TextView) findViewById(R.id.heightIndicator);
	    helpTextLayout=(LinearLayout)findViewById(R.id.helpText);
	    heightIndicator.setOnClickListener(buttonClickListner);
	    restart.setOnClickListener(buttonClickListner);
	    setting.setOnClickListener(buttonClickListner);
	    distanceIndicatorText.setOnClickListener(buttonClickListner);
	    heightIndicatorText.setOnClickListener(buttonClickListner);
	    helpButton.setOnClickListener(buttonClickListner);
		heightIndicatorText.setClickable(false);
        heightIndicator.setClickable(false);
        format=NumberFormat.getNumberInstance();
        // Two fixed fraction digits, so 2.5 m shows as 2.50 and coordinates are rounded to two
        // places.
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
		
		  // keep the screen on and bright while measuring
		   pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		   wl =pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "CameraActivity");
		   // Held while the screen is in front: onPause releases it and onResume takes it again.
		   wl.setReferenceCounted(false);
		   wl.acquire();
		   
		   lm=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
		   
	        locationListner  = new  LocationListener(){

				@Override
				public void onStatusChanged(String provider, int status,
						Bundle extras) {
					
				}

				@Override
				public void onProviderEnabled(String provider) {
					
				}

				@Override
				public void onProviderDisabled(String provider) {
					
				}

				@Override
				public void onLocationChanged(Location loc) {
					
					positionlat.setText("latitude:"+format.format(loc.getLatitude()));
					positionlong.setText("longitude"+format.format(loc.getLongitude()));
				}
			};
			
			// Network location updates with no minimum time or distance; the listener only prints
			// latitude and longitude and plays no part in the measurement.
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0,0,locationListner);
			
	        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE); 
	        accSensor =mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	        magnetSensor=mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	        
		// The preview is built here only when the camera opens; otherwise onResume tries again.
		if (hasCamera()) 
		{
	         cam = getCameraInstance();
	          if (cam!=null)
	          {
	           cameraPreview = new CameraPreview(this, cam, 0);
	          previewLayout = (FrameLayout) findViewById(R.id.camera_preview);
	          previewLayout.addView(cameraPreview);
	          }
		}
	    else 
	    {
		Toast.makeText(this, "error in getting camera", Toast.LENGTH_SHORT).show();
	    }
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)capturedImage.getLayoutParams();
		param.width =(int) (screenWidth*.19531f);
		param.height =(int) (screenHeight*.36231f);
		capturedImage.setLayoutParams(param);
		// Text scales with screen height: 3/48 of an 800 pixel screen is 50, and 2/64 of it is 25.
		distanceIndicator.setTextSize(screenHeight*(3f/48f));
		distanceIndicatorText.setTextSize(screenHeight*(3f/48f));
		heightIndicator.setTextSize(screenHeight*(3f/48f));
		heightIndicatorText.setTextSize(screenHeight*(3f/48f));
		help1.setTextSize(screenHeight*(2f/64f));
		help2.setTextSize(screenHeight*(2f/64f));
		yourheightIndicator.setTextSize(screenHeight*(2f/64f));
		((TextView)findViewById(R.id.yourheightIndicatorText)).setTextSize(screenHeight*(2f/64f));
        
	}
	/**
	 * Checks only the declared system features, not whether the sensors actually deliver readings.
	 */
	void showDialog()
	{
		if((getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS))==false || (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER))==false)
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				// set dialog message
				alertDialogBuilder.setMessage("Error Measuring tool Can't work... Your Device Does not have Required Sensor.... ")
				.setCancelable(false)
				.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						
						HeightCameraActivity.this.finish();
					}
				  });
				
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
				
		}
	}
/**
 * Height entry dialog. Its spinner shares spinnerItemSelectListner, so changing the unit there
 * also changes the unit used to read the typed number and the display unit.
 */
public void enterYourHeight()
{
	
	 final Dialog d=new Dialog(this);
      
       d.requestWindowFeature(Window.FEATURE_NO_TITLE);
       d.setContentView(R.layout.customtext);
       d.setCanceledOnTouchOutside(true);
       final TextView tv=(TextView)d.findViewById(R.id.ageValue);
       Spinner spiner =(Spinner)d.findViewById(R.id.heightunits);
       spiner.setSelection(unitOfConversion);
       spiner.setOnItemSelectedListener(spinnerItemSelectListner);
       
       d.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// This local string hides the height field; empty input leaves myheight unchanged.
				String height=tv.getText().toString().trim();
				if(height!=null&&height.length()!=0)
				{
				// The raw number is stored first, and setPhoneHeight then replaces it with the
				// value converted to meters.
				myheight =Float.parseFloat(height);
				setPhoneHeight(myheight,unitOfConversion);
				}
				d.dismiss();
				// Returns to the settings dialog so the new height appears there.
				settingOption();
			}
		});
       d.show();
}

/**
 * Converts a height in the given unit index to meters: 5 feet gives 5 / 3.28084, about 1.52 m, and
 * 170 cm gives 1.70 m; an unknown index keeps the value as it is.
 */
public void setPhoneHeight(float value,int unit)
{
	switch(unit)
	{
	
	case 0://feet
		value/=3.28084f;
		break;
	case 1://meter
		break;
	case 2://cm
		value/=100f;
		break;
	case 3://mm
		value/=1000f;
		break;
	case 4://Inch
		value/=39.3701f;
		break;
	default:	
	}
	myheight=value;
}

/**
 * Settings dialog. The height field is not edited in place: clicking it opens enterYourHeight and
 * closes this dialog, and Ok only copies myheight into the height label in the current unit.
 */
public void settingOption()
{
	final Dialog d=new Dialog(this);
    
    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
    d.setContentView(R.layout.setting);
    d.setCanceledOnTouchOutside(true);
    units=(Spinner) d.findViewById(R.id.units);
    EditText et=(EditText)d.findViewById(R.id.editHeight);

    Button ok=(Button)d.findViewById(R.id.settingSubmit);
    CheckBox showExplanationBox=(CheckBox) d.findViewById(R.id.explanationCheck);
    // The checkbox starts from the help layout's current visibility, so reopening the dialog keeps
    // the user's choice.
    showExplanationBox.setChecked(helpTextLayout.getVisibility()==View.VISIBLE);
    units.setSelection(unitOfConversion);
   units.setOnItemSelectedListener(spinnerItemSelectListner);
    et.setText(unitConversion(myheight,unitOfConversion));
    et.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			enterYourHeight();
			d.dismiss();
		}
	});
    
    ok.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			yourheightIndicator.setText(unitConversion(myheight,unitOfConversion));
			d.dismiss();
		}
	});
    showExplanationBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked)
			{
				helpTextLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				helpTextLayout.setVisibility(View.INVISIBLE);
			}
		}
    	
    });
    d.show();
	
}

	/**
	 * Returns null when the camera cannot be opened, after a toast and a log line; callers check
	 * for null before using it.
	 */
	public Camera getCameraInstance()
	{
	    Camera cameraObj = null;
	    
	    try 
	    {
	    cameraObj = Camera.open();
	    } 
	    catch (Exception e)
	    {
	    // camera is not available
	    	Toast.makeText(this, "Error:camera is used by another application"+e.getMessage(), Toast.LENGTH_LONG).show();
	    	Log.d("CameraActivity", " Exception"+e.getMessage());
	    	
	    }
	    return cameraObj;
	}
	
	public boolean hasCamera()
	{
		   return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);

	}
	/**
	 * Gives back what onCreate and onResume took; onPause may already have released the camera and
	 * set it to null, hence the check.
	 */
	@Override
	protected void onDestroy() {
		
		wl.release();
		lm.removeUpdates(locationListner);
		try
		{
		if(cam!=null)
		cam.release();
		mSensorManager.unregisterListener(this, accSensor);
	    mSensorManager.unregisterListener(this, magnetSensor);
		}
		catch(Exception e)
		{
			
		}
		super.onDestroy();
	}
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Keeps the latest accelerometer and magnetic readings; the accelerometer x and y also move
	 * the position marker in userView. Orientation is computed only after both sensors have
	 * reported at least once.
	 */
	public void onSensorChanged(SensorEvent event) {
		 if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) 
		 {
	          gravity=event.values.clone();
	          userView.setCenterXY(event.values[0], event.values[1]);
		 }
	    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
	    {
	    	geoMagnetic=event.values.clone();
	    }
	    if (gravity!=null&&geoMagnetic!=null)
	    {
	        float R[] = new float[9];
	        float I[] = new float[9];
	        // getRotationMatrix reports failure, for example in free fall, and that event then
	        // changes nothing.
	        boolean success = SensorManager.getRotationMatrix(R, I, gravity, geoMagnetic);
	        if (success) 
	        {
	          float orientation[] = new float[3];
	          SensorManager.getOrientation(R, orientation);
	          // getOrientation yields radians, converted here to degrees; roll then ranges from
	          // -180 to 180.
	          azimut = orientation[0] * (float) (180f / Math.PI); 
	          pitch = orientation[1] * (float) (180f / Math.PI); 
	          roll = orientation[2] * (float) (180f/ Math.PI); 
	          
	          if(measureDistance)
	          {
	        	  // Distance is the phone height times the tangent of the tilt from vertical: with
	        	  // myheight 1.5 m and roll 60 degrees, 1.5 * 1.732 gives about 2.60 m.
	        	  distance=Math.abs((float)(myheight*Math.tan(roll*Math.PI/180f)));
	        	  
	        	  if(distanceIndicator!=null)
	        	  {
	        		  distanceIndicator.setText(unitConversion(distance,unitOfConversion));
	        	  }
	        	  
	          }
	          else if(measureHeight)
	          {
	        	  
	        	  // Above 90 degrees the phone aims above the horizontal, so the rise over the
	        	  // distance is added: roll 120 with distance 2.60 m gives 2.60 * tan 30 = 1.50,
	        	  // height 3.00 m.
	        	  if(roll>90)
	        	  {
	        		  
	        		  height=Math.abs((float)(distance*Math.tan((roll-90)*Math.PI/180f)))+myheight;
	        	  }
	        	  else if(roll<90)
	        	  {
	        		  
	        		  if(roll>-90)
	        		  {
	        			  
	        		  // Between -90 and 90 the aim is below the horizontal and the drop is
	        		  // subtracted: roll 80 gives angle 10, 2.60 * 0.176 = 0.46, height 1.5 - 0.46
	        		  // = 1.04 m.
	        		  height=myheight-Math.abs((float)(distance*Math.tan((180-(roll+90))*Math.PI/180f)));
	        		  }
	        		  else if(roll<-90)
	        		  {
	        			
	        		  // Below -90 the angle past the vertical is added; at exactly -90 neither
	        		  // branch runs, and height keeps its previous value.
	        		  height=myheight+Math.abs((float)(distance*Math.tan((roll+90)*Math.PI/180f)));
	        		  }
	        	  }
	        	  else
	        	  {
	        		  // Reached only when roll is exactly 90.
	        		  height=Math.abs((float)(distance*Math.tan(roll*Math.PI/180f)));
	        	  }
	        	  if(heightIndicator!=null)
	        	  {
	        		  // Negative results are shown as MIN rather than as a number.
	        		  if(height>=0)
	        		  {
	        			  heightIndicator.setText(unitConversion(height,unitOfConversion));
	        			  
	        		  }
	        		  else
	        		  {
	        			  heightIndicator.setText("MIN");
	        		  }
	        	  }
	          }
	        }
	    }
	}

	/**
	 * Formats meters in the given unit index. Feet split into whole feet and truncated inches: 1.5
	 * m is 4.921 feet, giving 4 feet and 0.921 * 12 = 11 Inch. An unknown index returns the
	 * initial 0.00 m string, and a null format returns the raw number.
	 */
	public String unitConversion(float value,int unit)
	{
		String returnVale="0.00"+" m";
		if(format==null)
		{
			returnVale=""+value;
		}
		else
		{
		switch(unit)
		{
		
		case 0://feet
			float feet=value*3.28084f;
			float inc=(feet-(int)feet)*12f;
			returnVale=((int)feet)+" feet "+((int)inc)+" Inch";
			break;
		case 1://meter
			returnVale=format.format(value)+"m";
			break;
		case 2://cm
			returnVale=format.format(value*100f)+"cm";
			break;
		case 3://mm
			returnVale=format.format(value*1000)+"mm";
			break;
		case 4://Inch
			returnVale=format.format(value*39.3701f)+"Inch";
			break;
			
		}
		}
		return returnVale;
	}
	/**
	 * Takes the wake lock and sensor listeners back each time the activity returns to the front,
	 * pairing with onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		wl.acquire();
	    mSensorManager.registerListener(this, accSensor, SensorManager.SENSOR_DELAY_NORMAL);
	    mSensorManager.registerListener(this, magnetSensor, SensorManager.SENSOR_DELAY_NORMAL);
		// Both are null after onPause released them or when onCreate could not open the camera;
		// otherwise the first resume reuses what onCreate created.
		if( cam==null && cameraPreview==null && hasCamera() )
		{
		cam=getCameraInstance();
		  if (cam!=null)
		  {
		   cameraPreview=new CameraPreview(HeightCameraActivity.this,cam,0);
		   // Looked up here too, as onCreate only does so when the camera opened there.
		   previewLayout = (FrameLayout) findViewById(R.id.camera_preview);
		   previewLayout.addView(cameraPreview);
		  }
		}
	}
	
	
	@Override
	protected void onPause() {
		wl.release();
		mSensorManager.unregisterListener(this, accSensor);
	    mSensorManager.unregisterListener(this, magnetSensor);
		// The preview is detached and both references are cleared, so onResume opens the camera
		// again and builds a fresh preview.
		if(cam!=null&&cameraPreview!=null)
		{
			cameraPreview.stoppreview();
			  previewLayout.removeAllViews();
			  cameraPreview=null;
			try 
			{
				cam.release();
				cam=null;
	        } catch(Exception e)
	        {}
		}
		super.onPause();
		
	}
}
