/*
 * Clears the adapter's shared animator field when an expand animation ends or is cancelled, so
 * later clicks don't try to cancel a finished set.
 */
package app.cymelor.nature_photo_frames_animated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExpandAnimatorListener extends AnimatorListenerAdapter {
	final ImageGalleryAdapter self;

	ExpandAnimatorListener(ImageGalleryAdapter self) {
		this.self = self;
	}

	@Override public void onAnimationCancel(Animator animation) {
		self.animator = null;
	}

	@Override public void onAnimationEnd(Animator animation) {
		self.animator = null;
	}
}
