package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class GalleryTintDownListener implements View.OnTouchListener {

    final Gallery gallery;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; returning false lets the click listener
        // still fire.
        if (motionEvent.getAction() == 0) {
            gallery.downButton.setColorFilter(ImageGalleryAdapter.dimFilter);
            return false;
        }
        if (motionEvent.getAction() == 1) {
            gallery.downButton.setColorFilter(ImageGalleryAdapter.clearFilter);
        }
        return false;
    }

    GalleryTintDownListener( Gallery gallery) {
        this.gallery = gallery;

    }
}
