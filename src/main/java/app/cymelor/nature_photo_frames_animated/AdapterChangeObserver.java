/*
 * Forwards every data-set change it observes to the gallery's image adapter, so views bound to
 * that adapter refresh whenever the watched source changes.
 */
package app.cymelor.nature_photo_frames_animated;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {

    final Gallery gallery;

    @Override
    public void onChanged() {
        gallery.imageAdapter.notifyDataSetChanged();
    }

    AdapterChangeObserver( Gallery gallery) {
        this.gallery = gallery;

    }
}
