/*
 * Runs the confirmed delete. It removes the selected image through the photo store, hides the
 * expanded image and each action button, shows a toast, and then, if the gallery's images
 * collection is not empty, replaces the gallery with a fresh instance.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class DeleteYesClickListener implements DialogInterface.OnClickListener {

    final DeleteConfirmClickListener deleteConfirm;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PhotoStore photoStore = PhotoStore.INSTANCE;
        android.content.Context context = deleteConfirm.gallery.getApplicationContext();
        // The target is the adapter's static selectedName, so an image must have been selected
        // before the dialog opens.
        photoStore.deleteImage(context, ImageGalleryAdapter.selectedName);
        deleteConfirm.gallery.findViewById(R.id.expanded_image).setVisibility(View.GONE);
        deleteConfirm.gallery.upButton.setVisibility(View.GONE);
        deleteConfirm.gallery.downButton.setVisibility(View.GONE);
        deleteConfirm.gallery.editButton.setVisibility(View.GONE);
        deleteConfirm.gallery.setWallpaperButton.setVisibility(View.GONE);
        deleteConfirm.gallery.shareButton.setVisibility(View.GONE);
        deleteConfirm.gallery.deleteButton.setVisibility(View.GONE);
        Toast.makeText(deleteConfirm.gallery.getApplicationContext(), "Image deleted", Toast.LENGTH_SHORT).show();
        // Finishing and restarting rebuilds the gallery from scratch; when the collection is empty
        // the screen stays open with all its controls hidden.
        if (deleteConfirm.gallery.images.size() != 0) {
            deleteConfirm.gallery.finish();
            deleteConfirm.gallery.startActivity(new Intent(deleteConfirm.gallery.getApplicationContext(), Gallery.class));
        }
    }

    DeleteYesClickListener( DeleteConfirmClickListener deleteconfirmclicklistener) {
        deleteConfirm = deleteconfirmclicklistener;

    }
}
