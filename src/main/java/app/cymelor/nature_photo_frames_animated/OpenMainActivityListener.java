/*
 * Opens the main screen and then finishes the gallery, so Back from the main screen does not
 * return to this gallery.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.Intent;
import android.view.View;

class OpenMainActivityListener implements View.OnClickListener {

    final Gallery gallery;


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(gallery.getApplicationContext(), MainActivity.class);
        gallery.startActivity(intent);
        gallery.finish();
    }

    OpenMainActivityListener( Gallery gallery) {
        this.gallery = gallery;

    }
}
