/*
 * Reverses the zoom that ImageGalleryAdapter.expandImage sets up. expandImage builds this listener
 * with the start bounds and scale it computed and attaches it to the cancel button. On click it
 * hides the viewer's action and navigation buttons, shows back, and animates the enlarged image
 * back onto the thumbnail's rectangle. The running AnimatorSet goes into the adapter's shared
 * animator field, which CollapseAnimatorListener clears when the set finishes.
 */
package app.cymelor.nature_photo_frames_animated;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

class CollapseClickListener implements View.OnClickListener {
	final ImageGalleryAdapter self;
	final ImageButton wallpaper;
	final ImageButton share;
	final ImageButton delete;
	final ImageButton cancel;
	final ImageButton back;
	final ImageView expandedImageView;
	final Rect startBounds;
	final float startScale;
	final View thumbView;

	CollapseClickListener(ImageGalleryAdapter self, ImageButton wallpaper, ImageButton share, ImageButton delete, ImageButton cancel, final ImageButton back,
			final ImageView expandedImageView, final Rect startBounds, float startScale, View thumbView) {
		this.self = self;
		this.wallpaper = wallpaper;
		this.share = share;
		this.delete = delete;
		this.cancel = cancel;
		this.back = back;
		this.expandedImageView = expandedImageView;
		this.startBounds = startBounds;
		this.startScale = startScale;
		this.thumbView = thumbView;
	}

	@Override public void onClick(View view) {
		// Stops any expand or collapse still running so two sets never drive the same view's
		// properties at once. Cancelling fires that set's own listener, which nulls the field.
		if (self.animator != null) {
			self.animator.cancel();
		}
		wallpaper.setVisibility(View.GONE);
		share.setVisibility(View.GONE);
		delete.setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);
		self.nextButton.setVisibility(View.GONE);
		self.previousButton.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);

		AnimatorSet set = new AnimatorSet();
		// Only end values are given, so each animator starts from the view's current X, Y and
		// scale. A collapse that interrupts an expand midway shrinks from wherever the image is.
		// The 0,0 pivot set in expandImage makes startBounds.left and top the top-left corner at
		// startScale.
		set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale));
		set.setDuration(self.duration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new CollapseAnimatorListener(this));
		set.start();
		// Stored after start so the next expand or collapse can cancel this set.
		self.animator = set;
	}
}
