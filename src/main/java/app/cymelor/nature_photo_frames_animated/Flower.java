package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;

/**
 * A flower: falls down the screen and can be pushed away by a touch.
 */
class Flower extends FallingPhoto {

    Flower(Bitmap bitmap, int screenY, int screenX) {
        super(bitmap, screenY, screenX);
    }
}
