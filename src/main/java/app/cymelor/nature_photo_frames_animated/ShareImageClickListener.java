/*
 * Shares the selected gallery image. It may first show an interstitial ad, then inserts the bitmap
 * into the media store and offers the resulting content URI to SEND targets through a chooser.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class ShareImageClickListener implements View.OnClickListener {

    final Gallery gallery;


    @Override
    public void onClick(View view) {
        Intent intent; Uri uri;
        // Because && binds tighter than ||, the ad shows either when the timer has not finished
        // and no ad has been shown, or when the timer has finished and at least one ad has been
        // shown.
        if (MainActivity.timerFinished == false && MainActivity.adShowCount == 0 || MainActivity.timerFinished == true && MainActivity.adShowCount > 0){
            if (MainActivity.interstitial.isLoaded()) {
                MainActivity.interstitial.show();
            }
        }
        Bitmap bitmap = ImageGalleryAdapter.selectedBitmap;
        // Each share inserts a new media store entry, so sharing the same image twice stores two
        // copies.
        String s = MediaStore.Images.Media.insertImage(gallery.getContentResolver(), bitmap, "Roses photo frames Animated", null);
        // insertImage returns null when the store can't take the image; then there is nothing to send.
        if (s == null) {
            Toast.makeText(gallery.getApplicationContext(), "The image could not be shared", Toast.LENGTH_SHORT).show();
            return;
        }
        uri = Uri.parse(s);
        intent = new Intent("android.intent.action.SEND");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/png");
        intent.putExtra("android.intent.extra.SUBJECT", "You will definitely have Good Images");
        intent.putExtra("android.intent.extra.STREAM", uri);
        gallery.startActivity(Intent.createChooser(intent, "Send via"));

    }

    ShareImageClickListener( Gallery gallery) {
        this.gallery = gallery;

    }
}
