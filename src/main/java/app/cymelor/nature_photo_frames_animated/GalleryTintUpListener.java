/*
 * Gives the gallery's up button pressed feedback by applying the adapter's shared dim filter on
 * finger down and its clear filter on finger up, returning false on every path so clicks still
 * fire.
 */
package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class GalleryTintUpListener implements View.OnTouchListener {

    final Gallery gallery;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            gallery.upButton.setColorFilter(ImageGalleryAdapter.dimFilter);
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            gallery.upButton.setColorFilter(ImageGalleryAdapter.clearFilter);
        }
        return false;
    }

    GalleryTintUpListener( Gallery gallery) {
        this.gallery = gallery;

    }
}
