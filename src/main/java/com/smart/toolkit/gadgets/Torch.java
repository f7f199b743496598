/*
 * Shows one of two full-width bitmaps, off or on, chosen by setTorch. The view sizes itself from
 * the display of the FlashLight activity passed in.
 */
package com.smart.toolkit.gadgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

//Custom view drawing the torch on/off image
public class Torch extends View {
	/**
	 * Decoded in the field initializer, which runs after the View constructor, so getResources is
	 * available; the constructor then swaps in a scaled copy.
	 */
	Bitmap torchoff= BitmapFactory.decodeResource(getResources(),R.drawable.lightoff);


	FlashLight fl;
	Bitmap torch;
	Bitmap torchon;
	float width;
	float height;
	public Torch(Context context, FlashLight fl) {

		super(context);

		width = fl.getWindowManager().getDefaultDisplay().getWidth();
		height= fl.getWindowManager().getDefaultDisplay().getHeight();
		// Both images are scaled to exactly the size onMeasure reports, so each one fills the
		// view.
		torchoff=Bitmap.createScaledBitmap(torchoff,(int)(width),(int)(0.16375f*height), true);

		torchon=BitmapFactory.decodeResource(getResources(),R.drawable.light);
		torchon=Bitmap.createScaledBitmap(torchon,(int)(width),(int)(0.16375f*height), true);
		torch=torchoff;

	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		canvas.drawBitmap(torch,0,0,null);
		super.onDraw(canvas);
	}


	/**
	 * 0 selects the off image and 1 the on image; any other value keeps the current image but
	 * still redraws.
	 */
	public void setTorch(int state) {
		switch (state) {
		case 0:
			torch =torchoff;
			break;
		case 1:
			torch= torchon;
			break;
		default:
			break;
		}
		System.gc();
		invalidate();

	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension((int)width, (int)(0.16375f*height));   
	}
}
