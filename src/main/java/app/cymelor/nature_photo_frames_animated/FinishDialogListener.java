/*
 * Dialog button handler that simply closes the gallery screen.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

    final Gallery gallery;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        gallery.finish();
    }

    FinishDialogListener( Gallery gallery) {
        this.gallery = gallery;

    }
}
