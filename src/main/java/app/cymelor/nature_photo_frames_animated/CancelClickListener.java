/*
 * Dialog button handler whose onClick only cancels the dialog that was clicked, closing it with no
 * other action.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	private final ImageViewPager self;

	CancelClickListener(ImageViewPager self) {
		this.self = self;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
