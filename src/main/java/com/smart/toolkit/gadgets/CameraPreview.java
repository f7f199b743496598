package com.smart.toolkit.gadgets;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows a Camera preview on this surface. surfaceDestroyed does nothing, so the caller keeps
 * ownership of the camera and must release it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera mCamera;
    private SurfaceHolder mHolder;
    int zoomValue = 0;
    public CameraPreview(Context context, Camera camera,int orientation) {
        super(context);
         
         mCamera = camera;
         // orientation goes straight to setDisplayOrientation, in degrees.
         mCamera.setDisplayOrientation(orientation);
          
         // Install a SurfaceHolder.Callback so we get notified when the
         // underlying surface is created and destroyed.
         mHolder = getHolder();
         mHolder.addCallback(this);
         // deprecated setting
         mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
        	// An IOException from setPreviewDisplay is swallowed, so the preview silently stays
        	// off.
        	if(mCamera!=null&&mHolder!=null){	
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
          }
        } catch (IOException e) {
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // empty. Take care of releasing the Camera preview in your activity.
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if(mCamera!=null&&mHolder!=null&&mHolder.getSurface()!=null){
        		
        		// The preview is stopped before the display and parameters change, then restarted.
        		// Stopping may fail when no preview runs, so that failure is ignored.
        		try {
					// stop preview before making changes
					mCamera.stopPreview();
				} catch (Exception e) {
					// ignore: tried to stop a non-existent preview
				}

				// start preview with new settings
				try {
					mCamera.setPreviewDisplay(mHolder);
					Camera.Parameters param = mCamera.getParameters();
					// The stored zoom is applied only here. Any exception in this block leaves the
					// preview stopped.
					param.setZoom(zoomValue);
					mCamera.setParameters(param);
					mCamera.startPreview();
				} catch (Exception e) {
					//ignore e
				}
       }
    }
    
    void startpreview(){
    	if(mCamera!=null&&mHolder!=null){
      	  	mCamera.startPreview();
        }
    }
    void stoppreview(){
    	if(mCamera!=null&&mHolder!=null){
			mCamera.stopPreview();
       }
    }

	/**
	 * Only stores the value. It takes effect on the next surfaceChanged.
	 */
	public void setZoom(int value) {
		zoomValue = value;
		
	}
}
