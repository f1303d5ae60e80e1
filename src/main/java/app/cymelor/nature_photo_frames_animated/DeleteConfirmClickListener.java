/*
 * Fills the gallery's shared delete dialog builder with title, message and icon, wires its two
 * buttons, and shows it.
 */
package app.cymelor.nature_photo_frames_animated;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {

    final Gallery gallery;


    @Override
    public void onClick(View view) {
        gallery.deleteDialog.setTitle("Confirm Delete...");
        gallery.deleteDialog.setMessage("Are you sure you want to permanently delete this file?");
        gallery.deleteDialog.setIcon(R.mipmap.delete);
        // The button roles are swapped: the negative button is labelled YES and runs the delete,
        // while the positive button is labelled NO.
        gallery.deleteDialog.setNegativeButton("YES", new DeleteYesClickListener(this));
        gallery.deleteDialog.setPositiveButton("NO", new DeleteCancelClickListener(this));
        gallery.deleteDialog.show();
    }

    DeleteConfirmClickListener( Gallery gallery) {
        this.gallery = gallery;

    }
}
