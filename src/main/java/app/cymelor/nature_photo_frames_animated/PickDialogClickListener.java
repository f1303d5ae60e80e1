/*
 * Opens a custom dialog with no title bar that offers gallery or camera as the photo source. The
 * gallery and camera buttons get GalleryPickListener and CameraPickListener, each given this
 * listener and the dialog.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

class PickDialogClickListener implements View.OnClickListener {
	final MainActivity self;

	PickDialogClickListener(MainActivity self) {
		this.self = self;
	}

	@Override public void onClick(View v) {
		//  dialog	pick photo/camera
		final Dialog dialog1 = new Dialog(self);
		// requestWindowFeature must be called before setContentView, or Android throws.
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.custom_pick_alert);
		dialog1.setTitle("choose");

		WindowManager.LayoutParams wmlp1 = dialog1.getWindow().getAttributes();
		// Uses the DialogAnimation style for the dialog window's enter and exit animations.
		wmlp1.windowAnimations = R.style.DialogAnimation;

		Button btn_gallery = (Button) dialog1.findViewById(R.id.gallery);
		btn_gallery.setOnClickListener(new GalleryPickListener(this, dialog1));

		Button btn_camera = (Button) dialog1.findViewById(R.id.camera);
		btn_camera.setOnClickListener(new CameraPickListener(this, dialog1));

		dialog1.show();
	}
}
