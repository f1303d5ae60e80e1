package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;

/**
 * A bubble: rises up the screen and can be pushed away by a touch.
 */
class Bubble extends FallingPhoto {

    /**
     * Takes screenY before screenX and passes both on in that order.
     */
    Bubble(Bitmap bitmap, int screenY, int screenX) {
        super(bitmap, screenY, screenX);
    }
}
