/*
 * Handles a tap on a gallery thumbnail. It looks up the name and bitmap at its index and stores
 * them as the adapter's selection. It then expands the image from the tapped view and sets
 * position and lastPosition so next and previous step from here.
 */
package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;
import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
	private final ImageGalleryAdapter owner;
	/**
	 * Fixed when the listener is created; getView makes a new listener on each bind, so the index
	 * matches the view's current position.
	 */
	private final int index;

	ThumbnailClickListener(ImageGalleryAdapter imageGalleryAdapter, int position) {
		owner = imageGalleryAdapter;
		index = position;
	}

	@Override public void onClick(View view) {
		ImageGalleryAdapter.selectedBitmap =
				(Bitmap) ImageGalleryAdapter.images.get(ImageGalleryAdapter.images.keySet().toArray()[index]);
		ImageGalleryAdapter.selectedName = ImageGalleryAdapter.images.keySet().toArray()[index].toString();

		owner.expandImage(view, (Bitmap) ImageGalleryAdapter.images.get(ImageGalleryAdapter.images.keySet().toArray()[index].toString()));
		owner.position = owner.lastPosition = index;
	}
}
