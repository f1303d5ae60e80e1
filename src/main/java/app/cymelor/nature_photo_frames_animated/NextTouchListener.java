/*
 * Gives the next button press feedback: it is dimmed on touch down and the tint is cleared on
 * release. Returning false leaves the event unconsumed, so the button's click listener still runs.
 */
package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class NextTouchListener implements View.OnTouchListener {
	private final ImageGalleryAdapter self;

	NextTouchListener(ImageGalleryAdapter self) {
		this.self = self;
	}

	@SuppressLint("ClickableViewAccessibility") @Override public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			self.nextButton.setColorFilter(ImageGalleryAdapter.dimFilter);
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			self.nextButton.setColorFilter(ImageGalleryAdapter.clearFilter);
		}
		return false;
	}
}
