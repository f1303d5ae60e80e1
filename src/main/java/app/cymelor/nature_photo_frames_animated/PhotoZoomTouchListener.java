package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handler for an ImageView using a matrix: one finger drags, two fingers pinch-zoom and
 * rotate. Mode 0 is idle, 1 is drag, 2 is zoom.
 */
public class PhotoZoomTouchListener implements View.OnTouchListener {
// These matrices will be used to move and zoom image
 Matrix matrix = new Matrix();
 Matrix savedMatrix = new Matrix();

// We can be in one of these 3 states
 int mode = 0;
 float rotation= 0;
 float startRotation = 0;
 // Remember some things for zooming
 PointF startPoint = new PointF();
 PointF midPoint = new PointF();
 float startSpacing = 1f;
 float[] lastEvent = null;

 // save the initial state on touch, then move, zoom or rotate the image
 @SuppressLint("ClickableViewAccessibility")
 @Override
 public boolean onTouch(View v, MotionEvent event) {

 ImageView view = (ImageView) v;
 logEvent(event);
 // Handle touch events here...
 switch (event.getAction() & MotionEvent.ACTION_MASK) {

 case MotionEvent.ACTION_DOWN: {
	 // Save current matrix and store events initial point.
            savedMatrix.set(matrix);startPoint.set(event.getX(), event.getY());
		 // Every transform is applied to savedMatrix, not stacked on the last frame, so movement
		 // comes from the gesture start and cannot build up drift.
		 mode = 1;lastEvent = null;break;}

	 // A second finger starts zoom mode; the start spacing, midpoint and angle are the base values
	 // for the scale and rotation that follow.
	 case MotionEvent.ACTION_POINTER_DOWN: {midPoint(midPoint, event);
		startSpacing = getSpacing(event);savedMatrix.set(matrix);mode = 2;

		// Remember the positions of both pointers
		lastEvent = new float[4];lastEvent[0] = event.getX(0);
		lastEvent[1] = event.getX(1);lastEvent[2] = event.getY(0);
		lastEvent[3] = event.getY(1);startRotation= getRotation(event);break;}

	 case MotionEvent.ACTION_MOVE: {if (mode == 1) {matrix.set(savedMatrix);
	 						matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
	 						}
	 		else {if (mode == 2) {

							if(event.getPointerCount()==2){
								// return the space between events distance
								float newDistance = getSpacing(event);
								matrix.set(savedMatrix);
								// Spacings of 10 px or less are skipped, which avoids large scale
								// jumps when the fingers nearly touch.
								if(newDistance>10f){
									// The scale is relative to the pinch start, so spreading from
									// 100 px to 150 px gives 1.5.
									float scale = (newDistance) / startSpacing;
									matrix.postScale(scale, scale, midPoint.x, midPoint.y);
								}
								if(lastEvent!= null){
									// retrun degree of rotation between touch events
									rotation= getRotation(event);
									float r = rotation- startRotation;
									// Rotation pivots on the view centre, not on the pinch
									// midpoint that zoom uses.
									matrix.postRotate(r, view.getMeasuredWidth()/2, view.getMeasuredHeight()/2);
									// rotate image by that angle around the view's centre
								}
							}
						}	}break;}

	 case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: {
		 	 // Lifting any finger ends the gesture; a remaining finger does not drag again until a
		 	 // new ACTION_DOWN.
		 	 mode = 0;lastEvent = null;break;}
 }
 view.setImageMatrix(matrix);
 return true; // indicate event was handled
}
 @SuppressLint("FloatMath")
 private float getSpacing(MotionEvent event) {
 float x = event.getX(0) - event.getX(1);
 float y = event.getY(0) - event.getY(1);
 return (float) Math.sqrt(x * x + y * y);
}
 private void midPoint(PointF point, MotionEvent event) {
 float x = event.getX(0) + event.getX(1);
 float y = event.getY(0) + event.getY(1);
 point.set(x / 2, y / 2);
}
 // angle of the line between the two pointers, in degrees
 private float getRotation(MotionEvent event) {
 double delta_x = (event.getX(0) - event.getX(1));
 double delta_y = (event.getY(0) - event.getY(1));
 double radians = Math.atan2(delta_y, delta_x);
 return (float) Math.toDegrees(radians);}

// builds a description of the event; it is not output anywhere
 private void logEvent(MotionEvent event) {
     String[] names = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" , "POINTER_DOWN" , 
                                "POINTER_UP" , "7?" , "8?" , "9?" };
     StringBuilder sb = new StringBuilder();
     // Action codes above 9 would index past the end of the names array.
     sb.append("event ACTION_" ).append(names[event.getAction() & MotionEvent.ACTION_MASK]);
     if (((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN)  ||  ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP))
     { sb.append("(pid " ).append(event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT); sb.append(")" );}
     sb.append("[" );
     for (int i = 0; i < event.getPointerCount(); i++) {
         sb.append("#" ).append(i);
         sb.append("(pid " ).append(event.getPointerId(i));
         sb.append(")=" ).append((int) event.getX(i));sb.append("," ).append((int) event.getY(i));
         if (i + 1 < event.getPointerCount()){ sb.append(";" );}}
         sb.append("]" );}
}
