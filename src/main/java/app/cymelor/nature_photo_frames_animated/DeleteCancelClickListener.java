/*
 * Dialog button handler that leaves the image in place and only cancels the dialog; it holds on to
 * the confirm listener it was built for.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.DialogInterface;

class DeleteCancelClickListener implements DialogInterface.OnClickListener {

    final DeleteConfirmClickListener deleteConfirm;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Keeps the image and only closes the dialog.
        dialogInterface.cancel();
    }

    DeleteCancelClickListener( DeleteConfirmClickListener deleteconfirmclicklistener) {
        deleteConfirm = deleteconfirmclicklistener;

    }
}
