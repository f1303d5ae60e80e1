/*
 * Closes the pick dialog and starts the camera app, whose result comes back to MainActivity under
 * the PICK_CAMERA request code.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the pick dialog and asks the camera for a picture.
 */
class CameraPickListener implements View.OnClickListener {
	private final PickDialogClickListener parent;
	private final Dialog dialog;

	CameraPickListener(PickDialogClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override public void onClick(View v) {
		dialog.dismiss();
		// With no output URI in the intent, the camera hands back only a small bitmap in the
		// "data" extra, which MainActivity compresses to JPEG.
		parent.self.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), MainActivity.PICK_CAMERA);
	}
}
