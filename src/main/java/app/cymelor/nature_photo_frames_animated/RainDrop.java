package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;

/**
 * A rain drop: falls down the screen and can be pushed away by a touch. Unlike the other
 * sprites it takes the screen's width before its height.
 */
class RainDrop extends FallingPhoto {

    /**
     * Swaps back, so FallingPhoto gets screenY first as it does from the other sprites.
     */
    RainDrop(Bitmap bitmap, int screenX, int screenY) {
        super(bitmap, screenY, screenX);
    }
}
