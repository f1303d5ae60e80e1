/*
 * A sprite that falls across the screen, wraps back to its starting column once it passes an edge,
 * and can be pushed away from a touch point. The constructor picks a random size, column, speed
 * and sideways drift once; fall advances it each frame, and update applies a push that weakens on
 * every call. Callers raise the touched flag through setTouched, and update lowers it when the
 * push dies out.
 */
package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class FallingPhoto {
    /**
     * Push distance for the next update call; it rests at 8 pixels.
     */
    private float step;
    private boolean touched;

    private float startX;
    private float x;
    private float y;
    private int width;
    private int height;
    float speed;

    /**
     * One sprite height past the screen bottom, so the sprite is fully off screen before it wraps.
     */
    private int bottomLimit;
    private float fallSpeed;

    private float drift;

    private Bitmap bitmap;

    public FallingPhoto(Bitmap srcImage, int screenY, int screenX) {
        Random random=new Random();
        // Speed is in pixels per fall call, in the range 1 to 11.
        this.fallSpeed = 1 + random.nextFloat() * 10;
        // The scale factor is below 0.2, and values up to 0.01 are raised to 0.1; for example
        // 0.005 on a 400-pixel-wide image gives a 40-pixel sprite.
        float randomSize = random.nextFloat()*0.2f;
        if (randomSize <= 0.01)randomSize = 0.1f;
        this.width = (int) (srcImage.getWidth()*randomSize);
        this.height = (int) (srcImage.getHeight()*randomSize);

        // Casting to int can still truncate a small source to 0, so fall back to a quarter of its
        // size.
        if (width == 0 || height == 0) {
            width = srcImage.getWidth()/4;
            height = srcImage.getHeight()/4;
        }

        this.bitmap = Bitmap.createScaledBitmap(srcImage, width, height, true);

        this.startX = random.nextFloat() * screenX;
        this.x = startX;
        // Starts one full height above the top edge so it slides into view.
        this.y = -bitmap.getHeight();

        bottomLimit = screenY + bitmap.getHeight();
        step = 8;
        touched = false;

        // Drift in [0, 9) is kept below 1.5 and otherwise shifted down by 3, giving [-1.5, 6); for
        // example 4.0 becomes 1.0 pixel sideways per frame.
        this.drift = random.nextFloat() * 9.0f;
        this.drift = drift < 1.5 ? drift : drift-3.0f;
    }

    public float getX() {
        return x;
    }

    /**
     * Each call moves the sprite by step away from the point on both axes, then shrinks step by
     * 10%; from 8 it drops below 1 after 20 calls, which resets it and clears touched.
     */
    public void update(float xTouch, float yTouch) {
        float oldCenterX = x+ bitmap.getWidth()/2f;
        float oldCenterY = this.y + bitmap.getHeight()/2f;
        if (oldCenterX <= xTouch) {
            x = x -step;
            if (oldCenterY <= yTouch) {
                this.y = this.y - step;
            }else{
                this.y = this.y + step;
            }
        }else{
            x = x +step;
            if (oldCenterY <= yTouch) {
                this.y = this.y - step;
            }else{
                this.y = this.y + step;
            }
        }
        step*=0.9;
        if (step < 1.0) {
            step = 8;
            touched = false;
        }
    }

    public void draw(Canvas c, Paint p) {
        c.drawBitmap(this.bitmap, x, y, null);
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }


    public float getY() {
        return y;
    }

    /**
     * With withDrift true the sprite moves down by fallSpeed and wraps to the top; with false it
     * moves up and wraps to bottomLimit. Both directions add drift to x and reset x to startX when
     * wrapping.
     */
    public void fall(boolean withDrift) {
        if (withDrift) {
            this.y= y+ fallSpeed;
            x = x + drift;
            if (y >= bottomLimit) {
                this.y=-bitmap.getHeight();
                x = startX;
            }
        }else {
            this.y= y- fallSpeed;
            x = x + drift;
            if (y <= -bitmap.getHeight()) {
                this.y= bottomLimit;
                x = startX;
            }
        }
    }

    public boolean isTouched() {
        return touched;
    }

    public Bitmap getBitmap(){
        return bitmap;
    }

    /**
     * Copies the settings activity's static speed; fall and update never read this field.
     */
    public void loadSpeed() {
        this.speed= Nature_Photo_Frames_Settings_Activity.speed;
    }

}
