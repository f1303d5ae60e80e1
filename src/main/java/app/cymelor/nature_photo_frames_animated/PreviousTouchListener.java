/*
 * Press tint for the previous button: it dims on touch down, clears on release, and returns false
 * so the click listener still runs.
 */
package app.cymelor.nature_photo_frames_animated;

import android.view.MotionEvent;
import android.view.View;

class PreviousTouchListener implements View.OnTouchListener {
	private final ImageGalleryAdapter self;

	PreviousTouchListener(ImageGalleryAdapter self) {
		this.self = self;
	}

	@Override public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			self.previousButton.setColorFilter(ImageGalleryAdapter.dimFilter);
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			self.previousButton.setColorFilter(ImageGalleryAdapter.clearFilter);
		}
		return false;
	}
}
