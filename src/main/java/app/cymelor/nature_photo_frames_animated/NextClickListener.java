/*
 * Moves the viewer to the next image, wrapping from the last to the first. It stores the choice in
 * the adapter's static selection fields and runs expandImage again from the tapped button.
 */
package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;
import android.view.View;

class NextClickListener implements View.OnClickListener {
	private final ImageGalleryAdapter self;

	NextClickListener(ImageGalleryAdapter self) {
		this.self = self;
	}

	@Override public void onClick(View view) {
		// Example with 3 images: lastPosition 2 resets to -1, so position becomes 0. Landing on
		// index 2 also sets lastPosition to -1, ready for the next wrap.
		if (self.lastPosition == ImageGalleryAdapter.images.size() - 1) {
			self.lastPosition = -1;
		}
		self.position = self.lastPosition;
		self.position++;
		self.lastPosition += 1;
		if (self.position == ImageGalleryAdapter.images.size() - 1) {
			self.lastPosition = -1;
		}
		ImageGalleryAdapter.selectedBitmap =
				(Bitmap) ImageGalleryAdapter.images.get(ImageGalleryAdapter.images.keySet().toArray()[self.position]);
		ImageGalleryAdapter.selectedName = ImageGalleryAdapter.images.keySet().toArray()[self.position].toString();
		self.expandImage(view, (Bitmap) ImageGalleryAdapter.images.get(ImageGalleryAdapter.images.keySet().toArray()[self.position].toString()));
	}
}
