/*
 * Loads the image at path through the activity, corrects it with its EXIF orientation, saves the
 * result as a JPEG and then reloads that file. Every stage is stored in the shared static
 * MainActivity.selectedBitmap rather than in a local, so code reading that field sees whichever
 * stage was last written.
 */
package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

class PhotoSaveTask
        implements Runnable {

    final MainActivity activity;
    final String path;

    PhotoSaveTask(MainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void run() {
        // Each later step reads and replaces this static field, so a failure partway through
        // leaves the last completed stage in it.
        MainActivity.selectedBitmap = activity.loadBitmap(path);
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            // Only the three rotations turn the image; every other value shrinks the bitmap to a
            // quarter of each side instead, e.g. 4000x3000 becomes 1000x750.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90F);
                    MainActivity.selectedBitmap = Bitmap.createBitmap(MainActivity.selectedBitmap, 0, 0, MainActivity.selectedBitmap.getWidth(), MainActivity.selectedBitmap.getHeight(), matrix, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180F);
                    MainActivity.selectedBitmap = Bitmap.createBitmap(MainActivity.selectedBitmap, 0, 0, MainActivity.selectedBitmap.getWidth(), MainActivity.selectedBitmap.getHeight(), matrix, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270F);
                    MainActivity.selectedBitmap = Bitmap.createBitmap(MainActivity.selectedBitmap, 0, 0, MainActivity.selectedBitmap.getWidth(), MainActivity.selectedBitmap.getHeight(), matrix, true);
                    break;
                default:
                    MainActivity.selectedBitmap = Bitmap.createScaledBitmap(MainActivity.selectedBitmap, MainActivity.selectedBitmap.getWidth() / 4, MainActivity.selectedBitmap.getHeight() / 4, true);
                    break;
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            File outFile;
            // The literal equals Environment.MEDIA_MOUNTED; otherwise the file goes to app-private
            // storage. The file name is "image" followed by the current time in milliseconds.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                outFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "image" + (new Date()).getTime() + ".jpg");
            } else {
                outFile = new File(activity.getFilesDir(), "image" + (new Date()).getTime() + ".jpg");
            }
            fos = new FileOutputStream(outFile);
            // Quality is 90 on a 0 to 100 scale, and the stream is closed in finally whether or
            // not compression succeeds.
            MainActivity.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // Decoding the written file puts the JPEG-compressed pixels, not the in-memory ones,
            // back in the shared field. decodeFile returns null if the file cannot be decoded.
            MainActivity.selectedBitmap = BitmapFactory.decodeFile(outFile.getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // fos is still null when the file could not be opened; the exception close() then
            // raises is swallowed, as is any real close failure.
            try { fos.close(); } catch(Throwable t) {}
        }
    }
}
