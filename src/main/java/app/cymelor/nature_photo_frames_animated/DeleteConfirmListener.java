/*
 * Confirm button for deleting the image shown in an ImageViewPager. It closes the dialog, deletes
 * the file at New_Gallery.imageFiles[currentIndex], and broadcasts a media-scanner request for
 * that path so the system media store catches up. It then refreshes the gallery grid's adapter,
 * starts New_Gallery and finishes the pager.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final ImageViewPager self;

	DeleteConfirmListener(ImageViewPager self) {
		this.self = self;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// delete file
		File file_delete = new File(New_Gallery.imageFiles[self.currentIndex].getAbsolutePath());
		file_delete.delete();
		// make system update
		Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(New_Gallery.imageFiles[self.currentIndex]));
		self.sendBroadcast(scanFileIntent);
		New_Gallery.imageAdapter.notifyDataSetChanged();
		New_Gallery.imageGrid.setAdapter(New_Gallery.imageAdapter);
		Intent i = new Intent(self.getApplicationContext(), New_Gallery.class);
		self.startActivity(i);
		self.finish();
	}
}
