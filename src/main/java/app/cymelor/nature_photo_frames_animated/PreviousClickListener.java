/*
 * Steps the viewer back one image, wrapping from the first to the last. It stores the selection in
 * the adapter's static fields and expands again from the tapped button.
 */
package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;
import android.view.View;

class PreviousClickListener implements View.OnClickListener {
	private final ImageGalleryAdapter self;

	PreviousClickListener(ImageGalleryAdapter self) {
		this.self = self;
	}

	@Override public void onClick(View view) {
		self.position -= 1;
		if (self.position == -1){
			self.position = ImageGalleryAdapter.images.size()-1;
		}
		// lastPosition is synced so a following next press advances from here. For example, from 0
		// with 3 images both become 2, and next then wraps to 0.
		self.lastPosition = self.position;
		ImageGalleryAdapter.selectedBitmap =
				(Bitmap) ImageGalleryAdapter.images.get(ImageGalleryAdapter.images.keySet().toArray()[self.position]);
		ImageGalleryAdapter.selectedName = ImageGalleryAdapter.images.keySet().toArray()[self.position].toString();
		self.expandImage(view,
				(Bitmap) ImageGalleryAdapter.images.get(ImageGalleryAdapter.images.keySet().toArray()[self.position].toString()));
	}
}
