/*
 * Finishes a collapse started by CollapseClickListener. Whether the animation ends or is
 * cancelled, it restores the thumbnail's full opacity, hides the enlarged image and clears the
 * adapter's shared animator field, so the next expand or collapse finds nothing running.
 */
package app.cymelor.nature_photo_frames_animated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CollapseAnimatorListener extends AnimatorListenerAdapter {
	final private CollapseClickListener parent;

	CollapseAnimatorListener(CollapseClickListener parent) {
		this.parent = parent;
	}

	@Override public void onAnimationCancel(Animator animation) {
		parent.thumbView.setAlpha(1f);
		parent.expandedImageView.setVisibility(View.GONE);
		parent.self.animator = null;
	}

	@Override public void onAnimationEnd(Animator animation) {
		parent.thumbView.setAlpha(1f);
		parent.expandedImageView.setVisibility(View.GONE);
		parent.self.animator = null;
	}
}
