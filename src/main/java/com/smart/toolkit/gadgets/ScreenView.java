package com.smart.toolkit.gadgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * The lit surface of the screen light: a white view of the given size. Screen sets its
 * brightness through the window.
 */
public class ScreenView extends View {
	float width;
	float height;

	public ScreenView(Context context, float width, float height) {
		super(context);
		this.width = width;
		this.height = height;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension((int) width, (int) height);
	}
}
