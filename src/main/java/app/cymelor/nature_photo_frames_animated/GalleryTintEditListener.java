/*
 * Gives the gallery's edit button pressed feedback by applying the adapter's shared dim filter on
 * finger down and its clear filter on finger up, returning false on every path so clicks still
 * fire.
 */
package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class GalleryTintEditListener implements View.OnTouchListener {

    final Gallery gallery;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            gallery.editButton.setColorFilter(ImageGalleryAdapter.dimFilter);
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            gallery.editButton.setColorFilter(ImageGalleryAdapter.clearFilter);
        }
        return false;
    }

    GalleryTintEditListener( Gallery gallery) {
        this.gallery = gallery;

    }
}
