/*
 * Gives the gallery's down button pressed feedback by applying the adapter's shared dim filter on
 * finger down and its clear filter on finger up. Every path returns false, so the touch still
 * reaches the button's click handling.
 */
package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class GalleryTintDownListener implements View.OnTouchListener {

    final Gallery gallery;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the click listener still fire.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            gallery.downButton.setColorFilter(ImageGalleryAdapter.dimFilter);
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            gallery.downButton.setColorFilter(ImageGalleryAdapter.clearFilter);
        }
        return false;
    }

    GalleryTintDownListener( Gallery gallery) {
        this.gallery = gallery;

    }
}
