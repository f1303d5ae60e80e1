/*
 * Closes the pick dialog and asks the system picker for an image from the shared external image
 * collection. The chosen item's content URI comes back to MainActivity under PICK_GALLERY, which
 * copies its bytes.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the pick dialog and asks the system's picker for an image.
 */
class GalleryPickListener implements View.OnClickListener {
	private final PickDialogClickListener parent;
	private final Dialog dialog;

	GalleryPickListener(PickDialogClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		parent.self.startActivityForResult(intent, MainActivity.PICK_GALLERY);
	}
}
