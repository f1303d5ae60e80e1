/*
 * Single shared entry point to ImageDatabaseHelper. Each call builds a fresh helper from the given
 * context, keeps it in store and delegates loading, saving or deleting to it.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Calendar;
import java.util.HashMap;

public class PhotoStore {

    public static PhotoStore INSTANCE = new PhotoStore();

    private ImageDatabaseHelper store;

    private PhotoStore() {
    }

    public HashMap loadAll(Context context) {
        store = new ImageDatabaseHelper(context);
        return store.loadImages();
    }

    public void saveBitmap(Context context, Bitmap bitmap) {
        store = new ImageDatabaseHelper(context);
        // Ids are "IMG_ID" plus the current time in milliseconds.
        store.saveImage(bitmap, "IMG_ID" + Calendar.getInstance().getTimeInMillis());
    }

    public void deleteImage(Context context, String imageId){
        store = new ImageDatabaseHelper(context);
        store.deleteImage( imageId);
    }
}
