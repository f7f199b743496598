/*
 * View that draws one compass bitmap rotated about its own centre. The constructor decodes
 * compass_image and scales it to the given width. update stores a direction in radians and
 * requests a redraw. onDraw turns that direction into a canvas rotation.
 */
package com.smart.toolkit.gadgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

public class CompassView extends View {
    Bitmap compass;
    float width;
    float direction;
    Context context;
    boolean firstCall=true;
    float northAngle=0;
    public CompassView(Context context,float width) {
        super(context);
        this.context=context;
       compass = BitmapFactory.decodeResource(getResources(),R.drawable.compass_image);
       this.width=width;
       // scale the compass image to the given width
       float ratio=(width/compass.getWidth())*1.0f;
       Matrix mat=new Matrix();
       mat.setScale(ratio, ratio);
       // The last argument, true, filters while scaling, which smooths the enlarged or reduced
       // image.
       compass=Bitmap.createBitmap(compass, 0, 0,compass.getWidth(), compass.getHeight(), mat, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
           int canvasWidth=getMeasuredWidth();
           int canvasHeight=getMeasuredHeight();
           int x,y;
           if(canvasWidth>canvasHeight){
               y=canvasHeight/2;
               x=canvasWidth/2;
           }else{
               x=canvasWidth/2;
               y=canvasHeight/2;
            }
           // save and restore keep the rotation to this one bitmap draw.
           canvas.save();
           // Converts radians to degrees and negates them so the dial turns against the heading.
           // For example, a direction of 1.5708 rotates by about -90.
           canvas.rotate((-direction*180)/3.1415f, (canvasWidth/2), (canvasHeight/2));
           // Subtracting half the bitmap size centres it on the point the canvas rotates around.
           canvas.drawBitmap(compass, (canvasWidth/2)-(0.5f*compass.getWidth()), (canvasHeight/2)-(0.5f*compass.getHeight()), null);
           canvas.restore();
           super.onDraw(canvas);
     }

    public void update(float direction) {
        this.direction=direction;
        // invalidate schedules onDraw, which reads the new direction.
        invalidate();
    }
}
