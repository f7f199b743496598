/*
 * Draws a small radar-style dial: a translucent disc with a crosshair and three rings, an
 * indicator bitmap joined to the dial centre by a line, and a label with the indicator's bearing.
 * setCenterXY moves the indicator by an input pair scaled to the dial size, keeping it inside the
 * view and the outer ring. It then calls getAnlge, which turns the offset into a bearing and a
 * compass label and requests a redraw. All geometry is fractions of the screen size given to the
 * constructor, matching the size onMeasure reports.
 */
package com.smart.toolkit.gadgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

public class UserPostionView extends View {
	Paint paint, paintForText, paint2,connectorPaint,paint3;
	float screenWidth, screenHeight;
	float circleRadius;
	float circleCx, circleCy;
	float centerx, centery;
	/**
	 * Offset of the indicator from the view centre (centerx, centery); only setCenterXY changes
	 * it.
	 */
	float diffx = 0, diffy = 0;
	int angle;
	/**
	 * Shown until the first call to getAnlge.
	 */
	String position = "100 NE";
	Context context;
	Bitmap indicator;

	public UserPostionView(Context context, float width, float height) {
		super(context);
		this.context= context;
		indicator=BitmapFactory.decodeResource(getResources(),R.drawable.indicator);
		centerx = width * 0.19531f * 0.5f;
		centery = height * 0.36231f * 0.5f;
		screenWidth = width;
		screenHeight = height;
		paint = new Paint();
		paintForText = new Paint();
		paintForText.setColor(Color.RED);
		paintForText.setAntiAlias(true);
		paint.setTextSize(10f);
		paint2 = new Paint();
		paint3=new Paint();
		connectorPaint=new Paint();
		connectorPaint.setStrokeWidth(2.0f);
		connectorPaint.setColor(Color.MAGENTA);
		connectorPaint.setAntiAlias(true);
		paint3.setColor(Color.WHITE);
		paint3.setStrokeWidth(2.0f);
		paint3.setStyle(Style.STROKE);
		paint3.setAntiAlias(true);
		paint2.setColor(Color.argb(120, 0, 0, 0));
		paint2.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2.0f);
		paint.setStyle(Style.STROKE);
		paint.setAntiAlias(true);
		// With a screen height of 1000 the view is 362 px tall, and the outer ring radius is 362 /
		// 2.24 ≈ 161.6 px.
		circleRadius = (int) (screenHeight * 0.36231f) / 2.24f;
		circleCx = 0.09765f*screenWidth;
		circleCy = 0.18115f*screenHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draw a transparent circle
		canvas.drawCircle(circleCx, circleCy, circleRadius, paint2);

		canvas.drawLine(0.0091f*screenWidth, 0.18115f*screenHeight, 0.18442f*screenWidth , 0.18115f*screenHeight, paint3);
		canvas.drawLine(circleCx, 0.0183f*screenHeight, circleCx, 0.34226f*screenHeight, paint3);

		canvas.drawCircle(circleCx, circleCy, circleRadius, paint);
		canvas.drawCircle(circleCx, circleCy, circleRadius * 0.6f, paint);
		canvas.drawCircle(circleCx, circleCy, circleRadius * 0.3f, paint);
		canvas.drawText(position, 0.1123f * screenWidth, 0.07246f * screenHeight, paintForText);
		canvas.drawLine(circleCx, circleCy, centerx+diffx, centery+diffy, connectorPaint);
		canvas.drawBitmap(indicator, centerx + diffx - 0.5f*indicator.getWidth(), centery + diffy - 0.5f*indicator.getHeight(), null);
		super.onDraw(canvas);
	}



	public void setCenterXY(float x, float y) {
		// Pixels per input unit, a tenth of the ring radius truncated to an int: a radius of 161.6
		// gives 16, so x = 2 moves the indicator 32 px. A ring diameter under 20 px gives 0, and
		// the indicator never moves.
		int factor = (int) ((circleRadius * 2.0f) / 20.0f);

		// The input y moves the indicator horizontally and x moves it vertically. Each new
		// coordinate is kept only if it lies inside the view and the resulting point lies within
		// the outer ring.
		if ((centerx + factor * (y) > 0)
				&& (centerx + factor * (y) < 0.19531f * screenWidth)) {
			if ((centery + factor * (x) > 0)
					&& (centery + factor * (x) < screenHeight
							* 0.36231f)) {

				float radius = (float) Math.sqrt((Math.pow(
						centerx + factor * (y) - circleCx, 2.0))
						+ (Math.pow(centery + factor * (x)
										- circleCy, 2.0)));

				if (radius <= circleRadius) {
					diffx = factor * (y);
					diffy = factor * (x);

				}

			} else {
				// The vertical move is out of bounds, so only the horizontal move is tried, with
				// the distance measured using the view centre's vertical coordinate.
				float radius = (float) Math.sqrt(Math.pow(centerx + factor
						* (y) - circleCx, 2.0)
						+ Math.pow(centery - circleCy, 2.0));
				if (radius <= circleRadius) {
					diffx = factor * (y);

				}
			}
		} else {
			if ((centery + factor * (x) > 0)
					&& (centery + factor * (x) < screenHeight
							* 0.36231f)) {
				float radius = (float) Math.sqrt(Math.pow(centerx - circleCx,
						2.0)
						+ Math.pow(
								centery + factor * (x) - circleCy, 2.0));
				if (radius <= circleRadius) {
					diffy = factor * (x);

				}

			}
		}
		getAnlge();

	}

	public void getAnlge() {

		float m1 = 0, m2 = 0;
		try {
			// For any nonzero radius m1 is 0, so the expression reduces to atan(−m2). That is the
			// indicator's angle from east, counter-clockwise on screen, because screen y grows
			// downward.
			m1 = (circleCx - circleCx)
					/ (circleCy + circleRadius - circleCy);
			m2 = (centery + diffy - circleCy)
					/ (centerx + diffx - circleCx);
			angle = (int) Math
					.toDegrees(Math.atan(((m1 - m2) * 1.0f) / (1.0f + m1 * m2)));
		} catch (Exception ex) {
		}
		// Up and right of centre gives 0° to 90°; for dx = 10 and dy = −10 the angle is 45°,
		// labelled NE. An angle of exactly 25 leaves the previous label in place.
		if ((centerx + diffx >= circleCx) && (centery + diffy < circleCy)) { // NE

			if (angle < 25) {
				position = angle + "°" + " " + "E";
			}
			if (angle > 25) {
				position = angle + "°" + " " + "NE";
			}
			if ((angle == 0) && (centerx + diffx == circleCx)
					&& (centery + diffy < circleCy)) {
				angle = 90;
				position = angle + "°" + " " + "N";
			}

		} else if (((centerx + diffx < circleCx) && (centery + diffy <= circleCy))) { // NW

			// atan gives −90° to 0° here, so adding 180 yields 90° to 180°: dx = −10 and dy = −10
			// give −45 + 180 = 135°, labelled NW.
			angle = (angle + 90) + 90;

			if (angle < 120) {
				position = angle + "°" + " " + "N";
			} else {
				position = angle + "°" + " " + "NW";
			}

		} else if (((centerx + diffx < circleCx) && (centery + diffy >= circleCy))) { // SW

			// dx = −10 and dy = 10 give 45 + 180 = 225°, labelled SW.
			angle = (angle + 180);

			if (angle < 210) {
				position = angle + "°" + " " + "W";
			} else {
				position = angle + "°" + " " + "SW";
			}
		} else { // SE

			// Below and to the right, atan gives −90° to 0°, so adding 360 yields 270° to 360°: dx
			// = 10 and dy = 10 give 315°, labelled SE.
			angle = (angle + 90) + 270;
			if (angle < 300) {
				position = angle + "°" + " " + "S";
			} else {
				position = angle + "°" + " " + "SE";
			}

		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension((int)(screenWidth*0.19531f), (int)(screenHeight*0.36231f));
	}
}
