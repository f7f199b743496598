/*
 * Drives the camera flash as a torch from a full-screen activity: a vertical swipe on the toggle
 * turns the light on or off, and a horizontal scroll strip picks a blink setting from 0 to 5,
 * shown as a digit in a text view. Setting 0 opens the camera and holds torch mode. Settings 1 to
 * 5 store a delay in blinkRate and run a background thread that lights the flash, waits, turns it
 * off and releases the camera in a loop until the stop flag is set. The indicator's text is the
 * shared state read when the light goes on, and flashOn records whether it is on. Layout sizes are
 * fractions of the screen size read in onCreate, and click sounds play only while the volume
 * toggle is checked.
 */
package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/* LED on/off code */

public class FlashLight extends Activity{
	ToggleButton toggle,volume;
	Camera mycam;
	Camera.Parameters parameters;
	RelativeLayout torch; 
	RelativeLayout togleRelativeLayout;
	RelativeLayout middleRelativeLayout;
	LinearLayout scrollForRateLayout;
	/**
	 * Y position of the previous touch event on the toggle; each move compares against it and then
	 * replaces it, so a swipe is measured step by step, not from the first touch.
	 */
	float prevy;
	/**
	 * Screen width and height in pixels, read once in onCreate; every size set in this class is a
	 * fraction of them.
	 */
	float width; 
	/**
	 * How far the blink strip can scroll: content width minus screen width, recomputed on each
	 * touch of the strip.
	 */
	float scrollWidth;
	float height;
	ImageView stateIndicator;
	TextView blinkValueIndicatior;
	HorizontalScrollView blinkRateScroll;
	/**
	 * Loop flag for the blink thread; volatile so that writes made on the UI thread are seen by
	 * the thread's while check.
	 */
	volatile boolean stop;
	boolean flashOn;
	boolean firstCall=true;
	Torch torchClass;
	/**
	 * Milliseconds the flash stays lit in each blink cycle, with the dark pause half as long;
	 * volatile because the scroll listener changes it while the thread is running, so a new speed
	 * takes effect on the next cycle.
	 */
	volatile int blinkRate=50;
	Thread thread; 
	/**
	 * Scale on the toggle's vertical margins; at 1 the margins are the bare fractions of the
	 * height.
	 */
	float toggleHeightIncreese=1;


/**
 * Called when the activity is first created.
 */

	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	// Views are looked up and resized below, so the content view has to be set before any
    	// findViewById.
    	setContentView(R.layout.flashlight); 
    	toggle=(ToggleButton)findViewById(R.id.toggle);
    	toggle.setTextOff(" ");
		toggle.setTextOn(" ");
    	
		// Full display size in pixels; for example, on a 480x800 screen the shade below becomes
		// 465x107.
		width = getWindowManager().getDefaultDisplay().getWidth();
		height =getWindowManager().getDefaultDisplay().getHeight();
		
		ImageView shade = (ImageView) findViewById(R.id.imageView1);
		   shade.getLayoutParams().width = (int) (width * 0.97083f);
		   shade.getLayoutParams().height = (int) (height * 0.13375f); 
		   stateIndicator =(ImageView)findViewById(R.id.stateIndicator); 
		   stateIndicator.getLayoutParams().width = (int) (width * 0.03625f);
		   stateIndicator.getLayoutParams().height = (int) (height * 0.025f);
		    volume=(ToggleButton)findViewById(R.id.volumeButton);
		    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) volume.getLayoutParams();
		    param.width = (int) (width * 0.17291f);
		    param.height = (int) (height * 0.10375f); 
		    volume.setLayoutParams(param);
		    // The sound toggle starts checked, so clicks play until the user turns it off.
		    volume.setChecked(true);
		   RelativeLayout relativeLayoutForRateIndicator=(RelativeLayout)findViewById(R.id.relativeLayout1); 
		   relativeLayoutForRateIndicator.getLayoutParams().width = (int) (width * 0.1833f);
		   relativeLayoutForRateIndicator.getLayoutParams().height = (int) (height * 0.10125f); 
		   torch = (RelativeLayout) findViewById(R.id.torch);
		   blinkValueIndicatior=(TextView)findViewById(R.id.blinkRateIndicator);
		   scrollForRateLayout=(LinearLayout)findViewById(R.id.scrollforRateLayout); 
		   togleRelativeLayout=(RelativeLayout) findViewById(R.id.toggleRelativeLayout); 
		   togleRelativeLayout.getLayoutParams().width = (int) (width * 0.24583f);
		   togleRelativeLayout.getLayoutParams().height = (int) (height * 0.3225f);
		   RelativeLayout.LayoutParams toggleParams = (RelativeLayout.LayoutParams) toggle.getLayoutParams();
		   toggleParams.width = (int) (width * 0.22083f);
		   toggleParams.height = (int) (height * 0.2325f);
		   // Resting top margin of 5% of the height; swipes later move the toggle to -7.5% (on) or
		   // +7.5% (off).
		   toggleParams.setMargins(0,(int)(height*0.05f*toggleHeightIncreese),0,0);
		   toggle.setLayoutParams(toggleParams);
		   middleRelativeLayout=(RelativeLayout)findViewById(R.id.midlleScreenButton); 
		   RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		   middleParams.setMargins(0,(int)(height*0.15f),0,0);
		   middleRelativeLayout.setLayoutParams(middleParams);
		   
		   // Torch is a custom view placed inside the torch layout; the listeners below call its
		   // setTorch with 1 when the light goes on and 0 on a downward swipe.
		   torchClass=new Torch(this, this);
		   toggle.setOnTouchListener(toggleTouchListner);
		   torch.addView(torchClass);
		   blinkRateScroll=(HorizontalScrollView)findViewById(R.id.scrollforRate);
		   blinkRateScroll.setOnTouchListener(blinkRateScrollTouchListner);
		   volume.setOnCheckedChangeListener(volumePressed);
		   
		   // Fills the strip with images so it is wide enough to scroll.
		   addScroll();
		   super.onCreate(savedInstanceState);
    }
    /**
     * Swaps the volume button image to match its checked state; the same checked state decides
     * whether any click sound plays.
     */
    CompoundButton.OnCheckedChangeListener volumePressed=new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				volume.setBackgroundResource(R.drawable.volumeon);
			}
			else volume.setBackgroundResource(R.drawable.volumeoff);
			System.gc();
			
		} 
	};
    
    
    /**
     * Turns a vertical swipe into on or off: each ACTION_MOVE step of more than 10 px upward
     * switches on, more than 10 px downward switches off, and smaller steps do nothing.
     * ACTION_DOWN returns true so the view keeps receiving the move events.
     */
    View.OnTouchListener toggleTouchListner= new View.OnTouchListener() {
    	@Override
    	public boolean onTouch(View v, MotionEvent event) {
    	     switch (event.getAction()) { 
              case MotionEvent.ACTION_DOWN:
                  prevy = event.getY();
                   return true;
              case MotionEvent.ACTION_MOVE:     
                  float dy = event.getY() - prevy;
                      prevy = event.getY();
                     // Upward step (y decreasing). If the light is already on, the method returns
                     // at once, so the many move events of one swipe switch it on only once.
                     if(dy<-10){
                          if (flashOn)
                              return false;
                       // Set before the camera work, so later moves in the same swipe stop at the
                       // check above.
                       flashOn = true;
                       
                      
                       // The blink setting is read back from the indicator text, which therefore
                       // has to parse as an integer.
                       int value=Integer.parseInt(blinkValueIndicatior.getText().toString());
            		    RelativeLayout.LayoutParams toggleParams = (RelativeLayout.LayoutParams) toggle.getLayoutParams();
            			   toggleParams.width = (int) (width * 0.22083f);
            			   toggleParams.height = (int) (height * 0.2325f);
            			   // A negative top margin lifts the toggle into its on position; for
            			   // example, a height of 800 gives -60 px.
            			   toggleParams.setMargins(0,(int)(-1*height*0.075f*toggleHeightIncreese),0,0);
            			   toggle.setLayoutParams(toggleParams);
            		    torchClass.setTorch(1);
            		    stateIndicator.setBackgroundResource(R.drawable.green);
            		    // 0 is a steady torch; 1 to 5 give lit times of 50, 250, 500, 800 and 1200
            		    // ms; any other number changes only the indicators, not the camera.
            		    switch (value) {
						case 0:
							 try {
								 stop=false;
								 // Camera.open throws if the camera cannot be opened; the catch
								 // then clears flashOn, so the next upward swipe tries again.
								 mycam=Camera.open();
								 parameters =mycam.getParameters(); 
								 parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
								 mycam.setParameters(parameters);
								 flashOn=true;
							 } catch (Exception e) {flashOn=false;}
							break;
						case 1:
							stop=false;
							blinkRate=50;
							startBlink();
							break;
						case 2:
							stop=false;
							blinkRate=250;
							startBlink();
							break;
						case 3:
							stop=false;
							blinkRate=500;
							startBlink();
							break;
						case 4:
							stop=false;
							blinkRate=800;
							startBlink();
							break;
						case 5:
							stop=false;
							blinkRate=1200;
							startBlink();
							break;
						default:
							break;
						}
            		    // Sets the music stream to index 15 before each click; each player frees
            		    // itself through releaseSound when it finishes.
            		    if(volume.isChecked()){
            		    	AudioManager audio=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
            		    	audio.setStreamVolume(AudioManager.STREAM_MUSIC,15,0);
            		    	MediaPlayer sound=MediaPlayer.create(FlashLight.this, R.raw.on_off_sound);
            		    	sound.setOnCompletionListener(releaseSound);
            		    	sound.start();
            		    }
                     }
                    else if(dy>10){
                          
                        // Downward step. The switch-off work runs only while the light is on, but
                        // setTorch(0) below runs for every downward step.
                        if (flashOn)
                         {
                   			// Ends the blink thread before its camera is released here.
                   			stopBlink();
                   			RelativeLayout.LayoutParams toggleParams = (RelativeLayout.LayoutParams) toggle.getLayoutParams();
                			toggleParams.width = (int) (width * 0.22083f);
                			toggleParams.height = (int) (height * 0.2325f);
                			// A positive margin pushes the toggle down into its off position.
                			toggleParams.setMargins(0,(int)(height*0.075f*toggleHeightIncreese),0,0);
                			toggle.setLayoutParams(toggleParams);
                   			stateIndicator.setBackgroundResource(R.drawable.red);
                   			if(volume.isChecked()){
                		    	AudioManager audio=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
                		    	audio.setStreamVolume(AudioManager.STREAM_MUSIC,15,0);
                		    	MediaPlayer sound=MediaPlayer.create(FlashLight.this, R.raw.on_off_sound);
                		    	sound.setOnCompletionListener(releaseSound);
                		    	sound.start();
                		    }
                   			// If this throws, the catch leaves at once when no camera or
                   			// parameters were ever obtained, and otherwise repeats the
                   			// off-and-release.
                   			try {
                   				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                   				mycam.release(); 
                   				flashOn = false;
                   			} catch (Exception e) {
                   				if(parameters==null || mycam==null){
                   					return false;
                   				}
                   				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                   				mycam.release(); 
                   			} 
                         }
                   	  torchClass.setTorch(0);
                   	  System.gc();
                   	     }
              }
	     				
	     		return false;
             }
	     
	 };	
    
    
    /**
     * Runs on every touch event on the strip and maps the scroll offset to a setting by bands of
     * scrollWidth: below 9% gives 0, and the bounds 25%, 40%, 55%, 75% and 100% close settings 1
     * to 5. For example, with scrollWidth 1000 and scrollX 300 the offset falls in [250, 400) and
     * picks 2 (250 ms). An offset of 0, or one at or past scrollWidth, matches no band and leaves
     * the setting as it was.
     */
    View.OnTouchListener blinkRateScrollTouchListner= new View.OnTouchListener() {
    	
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Read on each touch because the measured width exists only after layout.
			scrollWidth=scrollForRateLayout.getMeasuredWidth()-width;
			if(flashOn)
				torchClass.setTorch(1);
			// More than 20 px away from either end the click sound plays; at the ends the rotate
			// sound plays instead.
			if(blinkRateScroll.getScrollX()>0 && blinkRateScroll.getScrollX()<(scrollWidth-20))
			{
				
				if(volume.isChecked()){
			    	AudioManager audio=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
			    	audio.setStreamVolume(AudioManager.STREAM_MUSIC,15,0);
			    	MediaPlayer sound=MediaPlayer.create(FlashLight.this, R.raw.on_off_sound);
			    	sound.setOnCompletionListener(releaseSound);
			    	sound.start();
			    }
			}
			else{
				if(volume.isChecked()){
			    	AudioManager audio=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
			    	audio.setStreamVolume(AudioManager.STREAM_MUSIC,15,0);
			    	MediaPlayer sound=MediaPlayer.create(FlashLight.this, R.raw.rotate);
			    	sound.setOnCompletionListener(releaseSound);
			    	sound.start();
			    }
			}
			if(blinkRateScroll.getScrollX()>0 && blinkRateScroll.getScrollX()<(scrollWidth*0.09))
			{
				blinkValueIndicatior.setText("0");				
				// Setting 0 ends any blink thread first and, if the light is on, reopens the
				// camera in steady torch mode.
				stopBlink();
				if(flashOn){
				 try {
					 mycam=Camera.open();
					 parameters =mycam.getParameters(); 
					 parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					 mycam.setParameters(parameters);
				 } catch (Exception e) {}
				}
			}
			else if(blinkRateScroll.getScrollX()>=(scrollWidth*0.09) && blinkRateScroll.getScrollX()<(scrollWidth*0.25f))
			{
				
				blinkValueIndicatior.setText("1");
				stop=false;
					// Only setting 1 starts a thread, and only when none is alive; if one is
					// alive, the early return also skips the blinkRate update below. Settings 2 to
					// 5 only clear stop and change blinkRate, which a running thread reads at its
					// next sleep.
					if(flashOn){
						if(thread!=null && thread.isAlive())
							return false;
						startBlink();
					}
				blinkRate=50;
			}
			else if(blinkRateScroll.getScrollX()>=(scrollWidth*0.25f) && blinkRateScroll.getScrollX()<(scrollWidth*0.4f))
			{
				blinkValueIndicatior.setText("2");
				stop=false;
				blinkRate=250;
			}
			else if(blinkRateScroll.getScrollX()>=(scrollWidth*0.4f) && blinkRateScroll.getScrollX()<(scrollWidth*0.55f))
			{
				stop=false;
				blinkValueIndicatior.setText("3");
				blinkRate=500;
			}
			else if(blinkRateScroll.getScrollX()>=(scrollWidth*0.55f) && blinkRateScroll.getScrollX()<(scrollWidth*0.75f))
			{
				stop=false;
				blinkValueIndicatior.setText("4");
				blinkRate=800;
			} 
			else if(blinkRateScroll.getScrollX()>=(scrollWidth*0.75f) && blinkRateScroll.getScrollX()<(scrollWidth))
			{
				stop=false;
				blinkValueIndicatior.setText("5");
				blinkRate=1200;
			}
			System.gc();
			return false;
		}	
	};
    
	
	/**
	 * Appends three copies of the middle image, each 92.5% of the screen width and 10.5% of its
	 * height; a 480 px wide screen gets 444 px per image, 1332 px in all.
	 */
	public void addScroll() { 
		int w=(int) (width*0.925f);
		int h=(int) (height*0.105f);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,h);
		lp.setMargins(0, 0, 0, 0);
		for (int i = 0; i < 3; i++) {
		  ImageView iv = new ImageView(this); 
		  iv.setLayoutParams(lp);
		  // Each image decodes its own bitmap from the resource.
		  iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.middle));
		  scrollForRateLayout.addView(iv);
		}
	}

	/**
	 * Overridden with an empty body, so focus changes do nothing here.
	 */
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
  } 
  
 
	/**
	 * Each call creates and starts a new thread and stores it in thread. Each cycle opens the
	 * camera, sets torch mode, sleeps blinkRate ms, turns the flash off and releases the camera,
	 * then sleeps half as long; at setting 3 that is 500 ms lit and 250 ms dark. The stop flag is
	 * checked only between cycles.
	 */
	public void startBlink(){
		thread=new Thread(){
			@Override
			public void run() {
				while(!stop){
					try {
						mycam=Camera.open();
						parameters =mycam.getParameters(); 
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						mycam.setParameters(parameters);
					} catch (Exception e) {}
					try {
						Thread.sleep(blinkRate);
					} catch (Exception e) {}
					// Skips the off step while no camera or parameters have been obtained yet.
					if(parameters!=null && mycam!=null){
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    				mycam.release(); 
					}
    				try {
						// Integer division: a 50 ms rate gives a 25 ms pause.
						Thread.sleep(blinkRate/2);
					} catch (Exception e) {}
				}
			}
		};
		thread.start();
	}
	/** Ends the blink loop and waits for its thread, which releases the camera it opened. */
	void stopBlink(){
		stop=true;
		if(thread!=null){
			// The interrupt wakes the thread from its sleep, whose catch ignores it, so the loop
			// reaches its stop check sooner; join then blocks the calling thread until the loop
			// has exited.
			thread.interrupt();
			try {
				thread.join();
			} catch (InterruptedException e) {}
		}
	}
	/**
	 * Shared by every click player, so each one frees its resources once playback ends.
	 */
	MediaPlayer.OnCompletionListener releaseSound=new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};
	/**
	 * Opens the camera and caches its parameters without changing the flash mode.
	 */
	void getControll(){
		  mycam=Camera.open();
		  parameters =mycam.getParameters(); 
	}
	@Override
	public void onBackPressed() {
		// When a camera has been opened, ends any blinking and releases the camera before
		// finishing; onDestroy then runs its own stop and release.
		if(parameters!=null && mycam!=null){
			stopBlink(); 
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			mycam.release(); 
			finish();
		}
		else
			finish();
	}  
	@Override
	protected void onDestroy() {
		// Leaving without back ends the blink loop and releases the camera too.
		stopBlink();
		if(mycam!=null)
			mycam.release();
		super.onDestroy();
	}
   
}
