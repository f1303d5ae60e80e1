/*
 * Click handler for the enlarged image; its onClick is empty, so a tap on the image has no effect.
 */
package app.cymelor.nature_photo_frames_animated;

import android.view.View;

class ExpandedViewClickListener implements View.OnClickListener {
	private final ImageGalleryAdapter self;
	ExpandedViewClickListener(ImageGalleryAdapter self) {
		this.self = self;
	}
	@Override public void onClick(View view) {
	}
}
