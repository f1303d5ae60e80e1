package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;

/**
 * A rose: falls down the screen and can be pushed away by a touch.
 */
class Rose extends FallingPhoto {

    Rose(Bitmap bitmap, int screenY, int screenX) {
        super(bitmap, screenY, screenX);
    }
}
