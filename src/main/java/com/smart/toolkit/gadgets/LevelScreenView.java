/*
 * Draws a bubble-level screen with a vertical bar on the left, a horizontal bar along the top and
 * a ringed target in the centre, with a ball bitmap in each one. setCenterXY takes two tilt
 * values, scales them so that an input of 10 reaches the outer ring, and stores them as offsets.
 * Each offset is kept only if the ball stays inside that ring. It then invalidates the view, and
 * onDraw places the balls from the stored offsets. The x input moves the balls vertically and the
 * y input moves them horizontally.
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

public class LevelScreenView extends View {
    Context context;
    Bitmap centerBall, sideBall;
    Paint paint, filledCirclepaint, lablePaint;
    /**
     * diffx and diffy offset the centre ball from the middle of the screen. topBallDisplacment
     * copies diffx and leftBallDisplacement copies diffy, so each bar's ball follows one axis of
     * the centre ball. All start at zero, which puts every ball in the middle.
     */
    float width, height, centerx, centery, leftBallDisplacement, topBallDisplacment, diffx = 0, diffy = 0;
    String xLable = "X(Roll)", yLable = "Y(Pitch)";

    public LevelScreenView(Context context, float width, float height) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;
        // The centre is taken from the width and height passed to the constructor, not from the
        // view's measured size.
        centerx = this.width * 0.5f;
        centery = this.height * 0.5f;
        paint = new Paint();
        filledCirclepaint = new Paint();
        lablePaint = new Paint();
        lablePaint.setColor(Color.BLACK);
        // Label text is 5% of the given height.
        lablePaint.setTextSize(0.05f * height);
        filledCirclepaint.setColor(Color.LTGRAY);
        // An alpha of 100 out of 255 makes the grey fill translucent over the dark background.
        filledCirclepaint.setAlpha(100);
        filledCirclepaint.setAntiAlias(true);
        filledCirclepaint.setStrokeWidth(3f);
        filledCirclepaint.setStyle(Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setAntiAlias(true);

        // Both bitmaps are decoded once here and reused on every draw.
        centerBall = BitmapFactory.decodeResource(getResources(), R.drawable.ball_center0);
        sideBall = BitmapFactory.decodeResource(getResources(), R.drawable.ball_side1);
    }

    protected void onDraw(android.graphics.Canvas canvas) {
        canvas.drawColor(Color.DKGRAY);
        // Drawing left big Square
        canvas.drawRect(width * 0.05f, height * 0.1f, width * 0.1f, height * 0.9f, filledCirclepaint);
        // The outline is drawn over the same rectangle after the fill, so the border sits on top.
        // The bar runs from 5% to 10% of the width and from 10% to 90% of the height.
        canvas.drawRect(width * 0.05f, height * 0.1f, width * 0.1f, height * 0.9f, paint);
        // The marks at 40% and 60% of the height bound a band of ±0.1 × height around the middle,
        // the same size as the 0.1 ring in the centre.
        canvas.drawLine(width * 0.05f, height * 0.4f, width * 0.1f, height * 0.4f, paint);
        canvas.drawLine(width * 0.05f, height * 0.6f, width * 0.1f, height * 0.6f, paint);

        // The ball is centred on the bar at 7.5% of the width and moved down from the middle by
        // leftBallDisplacement.
        canvas.drawBitmap(sideBall, width * 0.075f - (sideBall.getWidth()) * 0.5f, height * 0.5f
                - sideBall.getHeight() * 0.5f + leftBallDisplacement, null);
        // Drawing Top Big Square
        canvas.drawRect(width * 0.5f - height * 0.4f, 2, width * 0.5f + height * 0.4f, 2 + width * 0.05f,
                filledCirclepaint);
        // The top bar spans ±0.4 × height around the horizontal centre, the same as the outer
        // ring's radius. This lets the top ball travel as far as the centre ball can horizontally.
        canvas.drawRect(width * 0.5f - height * 0.4f, 2, width * 0.5f + height * 0.4f, 2 + width * 0.05f, paint);
        canvas.drawLine(width * 0.5f + height * 0.1f, 2, width * 0.5f + height * 0.1f, 2 + width * 0.05f, paint);
        canvas.drawLine(width * 0.5f - height * 0.1f, 2, width * 0.5f - height * 0.1f, 2 + width * 0.05f, paint);
        // The top ball is centred vertically in the bar, at 2 plus half of the bar's height (0.025
        // × width).
        canvas.drawBitmap(sideBall, width * 0.5f - (sideBall.getWidth()) * 0.5f + topBallDisplacment, 2 + width
                * 0.025f - sideBall.getHeight() * 0.5f, null);

        // Drawing Center Big Circle
        canvas.drawCircle(width * 0.5f, height * 0.5f, height * 0.4f, filledCirclepaint);
        // The rings have radii of 0.4, 0.3, 0.2, 0.1 and 0.05 × height. The outermost one is the
        // travel limit that setCenterXY enforces.
        canvas.drawCircle(width * 0.5f, height * 0.5f, height * 0.4f, paint);
        canvas.drawCircle(width * 0.5f, height * 0.5f, height * 0.3f, paint);
        canvas.drawCircle(width * 0.5f, height * 0.5f, height * 0.2f, paint);
        canvas.drawCircle(width * 0.5f, height * 0.5f, height * 0.1f, paint);
        canvas.drawCircle(width * 0.5f, height * 0.5f, height * 0.05f, paint);

        // Drawing Center perpendicular Lines
        canvas.drawLine(width * 0.5f, height * 0.5f - height * 0.4f, width * 0.5f, height * 0.5f + height * 0.4f, paint);
        canvas.drawLine(width * 0.5f - height * 0.4f, height * 0.5f, width * 0.5f + height * 0.4f, height * 0.5f, paint);
        // Drawing Center Small Ball
        canvas.drawBitmap(centerBall, centerx + diffx - centerBall.getWidth() * 0.5f, centery + diffy
                - centerBall.getHeight() * 0.5f, null);
        // The X label sits just right of the outer ring at 0.45 × height, and the Y label sits
        // below the target at 95% of the height.
        canvas.drawText(xLable, width * 0.5f + height * 0.45f, height * 0.5f, lablePaint);
        canvas.drawText(yLable, width * 0.5f, height * 0.95f, lablePaint);
        super.onDraw(canvas);
    }

    public void setCenterXY(float x, float y) {
        // The scale maps ±10 input units onto ±0.4 × height. For example, with a height of 1000
        // the factor is 40, so y = 5 gives diffx = 200.
        float factorValue = (height * 0.8f) / 20;

        // This tests whether the horizontal offset from y is strictly inside ±0.4 × height, that
        // is |y| < 10.
        if (this.centerx + y * factorValue > this.centerx - height * 0.4f
                && this.centerx + y * factorValue < this.centerx + height * 0.4f) {
            if (this.centery + x * factorValue > this.centery - height * 0.4f
                    && this.centery + x * factorValue < this.centery + height * 0.4f) {

                // When both axes are in range, the ball must also fit inside the circle. With a
                // height of 1000 and x = y = 6, each offset is 240 and the distance is about 339,
                // which is within 400, so both are applied. With x = y = 8, the distance is about
                // 452, so nothing changes and the ball stays where it was.
                float distance2 = (float) Math.sqrt(Math.pow(this.centerx + y * factorValue - this.centerx, 2)
                        + Math.pow(this.centery + x * factorValue - this.centery, 2));
                if (distance2 <= height * 0.4f) {
                    diffx = y * factorValue;
                    diffy = x * factorValue;
                    leftBallDisplacement = diffy;
                    topBallDisplacment = diffx;
                }

            }

            else {
                // Here y is in range but x is not. The check pairs the new horizontal offset with
                // the current diffy, and only the horizontal position is updated.
                float distance2 = (float) Math.sqrt(Math.pow(this.centerx + y * factorValue - this.centerx, 2)
                        + Math.pow(this.centery + diffy - this.centery, 2));
                if (distance2 <= height * 0.4f) {
                    diffx = y * factorValue;
                    topBallDisplacment = diffx;
                }

            }

        }

        else {

            // Here y is out of range. If x is in range, the current diffx is paired with the new
            // vertical offset and only the vertical position is updated. If both are out of range,
            // nothing changes.
            if (this.centery + x * factorValue > this.centery - height * 0.4f
                    && this.centery + x * factorValue < this.centery + height * 0.4f) {
                float distance2 = (float) Math.sqrt(Math.pow(this.centerx + diffx - width * 0.5f, 2)
                        + Math.pow(this.centery + x * factorValue - height * 0.5f, 2));
                if (distance2 <= height * 0.4f) {
                    diffy = x * factorValue;
                    leftBallDisplacement = diffy;
                }
            }
        }

        // The view is redrawn on every call, even when no offset changed.
        invalidate();
    }

}
