/*
 * Draws a dial bitmap centred in the view and a needle bitmap rotated about the view centre by the
 * angle last passed to setAngle. Both bitmaps are scaled once, in the constructor, by the same
 * factor. The view sizes itself from the screen width and height it was given, not from the
 * layout's measure specs.
 */
package com.smart.toolkit.gadgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

public class SounMeterView extends View {
	Bitmap meter;
	Bitmap niddle;
	float angle = 0;
	float height;
	float width;
	float ratio;

	public SounMeterView(Context context,float width,float height) {
		super(context);
		this.height=height;
		this.width=width;
		meter=BitmapFactory.decodeResource(getResources(),R.drawable.meter_sound);
		//Ratio scales the meter so its width is 45% of the screen height
		ratio= 0.45f*height/(meter.getWidth())*1.0f;
		Matrix mat=new Matrix();
		mat.setScale(ratio, ratio);
		meter=Bitmap.createBitmap(meter, 0, 0,meter.getWidth(),meter.getHeight(),mat,true);
		niddle=BitmapFactory.decodeResource(getResources(),R.drawable.needle_sound);
		// The needle reuses the dial's matrix, so the two keep their relative size and share a
		// centre when drawn.
		niddle=Bitmap.createBitmap(niddle, 0, 0,niddle.getWidth(),niddle.getHeight(),mat,true);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(meter,getWidth()*0.5f-meter.getWidth()*0.5f,getHeight()*0.5f-meter.getHeight()*0.5f,null);
		// Saving before the rotation and restoring after it confines the rotation to the needle,
		// so the dial drawn above stays upright.
		canvas.save();
		canvas.rotate(angle,getWidth()*0.5f,getHeight()*0.5f);
		canvas.drawBitmap(niddle,getWidth()*0.5f-niddle.getWidth()*0.5f,getHeight()*0.5f-niddle.getHeight()*0.5f,null);
		canvas.restore();
		super.onDraw(canvas);
	}
	/**
	 * The value is in degrees; invalidate schedules the redraw that applies it.
	 */
	void setAngle(float value) {
		angle=value;
		invalidate();
		
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The specs are overridden: the view is always the full screen width and 48% of the screen
		// height.
		setMeasuredDimension((int)width, (int)(0.48f*height));   
	}

}
