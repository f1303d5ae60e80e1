/*
 * One sprite in a canvas animation, with its position held as the bitmap's top-left corner in
 * pixels. The constructor scales the bitmap, sets a start x near the middle of the width, and
 * picks a random vertical speed and sideways drift. Each fall call moves it up and re-enters it
 * below the bottom once it leaves the top. update pushes it away from a touch point, and draw
 * paints it at the current position.
 */
package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Petal {
	private int width;
	private Bitmap bitmap;
	private float startX;
	private float x;
	private float y;
	float speed = 0;
	private int resetY;
	private float fallSpeed;
	private float step;
	private boolean touched;
	private float sway;
	float scale;

	/**
	 * h sets where the sprite re-enters below the area, and w sets the range of its start x.
	 */
	public Petal(Bitmap bm, int h, int w, int size) {
		Random random = new Random();
		fallSpeed = 1 + random.nextFloat() * 6;
		if (size == 0) {
			// size picks the scale: 0 gives a random scale in [0, 0.4), and 1, 2 and 3 give fixed
			// scales. Any other size leaves scale at 0.
			scale = random.nextFloat() * 0.4f;
			// A random scale this small is replaced by 0.2.
			if (scale <= 0.01) {
				scale = 0.2f;
			}
		} else if (size == 3) {
			scale = 0.3f;
		} else if (size == 2) {
			scale = 0.2f;
		} else if (size == 1) {
			scale = 0.1f;

		}

		width = (int) (bm.getWidth() * scale);
		height = (int) (bm.getHeight() * scale);
		// A zero dimension, such as from an unrecognised size that leaves scale at 0, falls back
		// to a quarter of the original size. Example: a 100x80 bitmap becomes 25x20.
		if (width == 0 || height == 0) {
			width = bm.getWidth() / 4;
			height = bm.getHeight() / 4;
		}
		bitmap = Bitmap.createScaledBitmap(bm, width, height, true);
		// startX lies in [w/3, 2w/3), where w/3 is integer division; for example, w = 900 gives
		// 300 plus up to 300.
		startX = w / 3 + random.nextFloat() * w / 3.0f;
		x = startX;
		y = 0 - bitmap.getHeight();
		resetY = h + bitmap.getHeight();
		step = 8;
		touched = false;
		// Sideways drift ends in [-1.5, 1.5), because values of 1.5 or more are shifted down by 3.
		sway = random.nextFloat() * 3;
		if (sway >= 1.5) {
			sway = sway - 3;
		}
	}

	public float getX() {
		return x;
	}

	/**
	 * Moves the petal diagonally away from the touch point by the current step. The step decays by
	 * 0.9 per call and resets to 8 once it falls below 1.
	 */
	public void update(float xTouch, float yTouch) {
		// The sprite's centre, not its corner, is compared with the touch point.
		float my = y + bitmap.getHeight() / 2.0f;
		float mx = x + bitmap.getWidth() / 2.0f;

		if (mx <= xTouch) {
			x -= step;
			if (my <= yTouch) {
				y -= step;
			} else {
				y += step;
			}
		} else {
			x += step;

			if (my <= yTouch) {
				y -= step;
			} else {
				y += step;
			}
		}
		// Starting from 8, twenty calls bring the step below 1 (8 × 0.9^20 ≈ 0.97), which ends the
		// push and clears touched.
		step *= 0.9;
		if (step < 1) {
			touched = false;
			step = 8;
		}
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap, x, y, paint);
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public float getY() {
		return y;
	}

	public void fall(boolean reset) {
		// Moves up by fallSpeed and sideways by sway. Once the bitmap is wholly above the top
		// edge, it jumps to just below the bottom at startX.
		y -= fallSpeed;
		x += sway;
		if (y <= -bitmap.getHeight()) {
			y = resetY;
			x = startX;
		}
	}

	public boolean isTouched() {
		return touched;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	private int height;

	/**
	 * Copies the settings activity's static speed into this sprite's speed field.
	 */
	public void loadSpeed() {
		speed = Nature_Photo_Frames_Settings_Activity.speed;
	}
}
