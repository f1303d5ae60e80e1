/*
 * Robolectric tests follow saved photo files from the grid to the pager to deletion, and check the
 * touch listener that pans, scales and turns a photo's matrix. The first test writes real JPEGs
 * into the app's files folder and follows one through New_Gallery, ImageViewPager and its delete
 * dialog, reading the static file array and grid that New_Gallery exposes. The second feeds
 * hand-built MotionEvents to PhotoZoomTouchListener and reads its matrix back through values.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo files, their pager, zoom and delete. Robolectric's default graphics here: its
 * native BitmapFactory.decodeFile creates a missing file, which would undo the deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFilesTest {
    @Test public void theGridListsTheFilesAndThePagerSwipesAndDeletesThem() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getFilesDir();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(folder, "image" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                Bitmap.createBitmap(20 + i, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // A file that is not a JPEG sits beside the images; the grid must list only the three.
        new File(folder, "notes.txt").createNewFile();

        New_Gallery grid = Robolectric.buildActivity(New_Gallery.class).setup().get();
        // Compared as sets, since the test fixes no listing order.
        assertEquals(new HashSet<File>(Arrays.asList(files)), new HashSet<File>(Arrays.asList(New_Gallery.imageFiles)));
        assertEquals(3, New_Gallery.imageGrid.getAdapter().getCount());
        // Clicking grid position 1 must open the pager at that same index.
        New_Gallery.imageGrid.performItemClick(null, 1, 1);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImageViewPager.class.getName(), open.getComponent().getClassName());

        ImageViewPager pager = Robolectric.buildActivity(ImageViewPager.class, open).setup().get();
        ViewPager pages = pager.findViewById(R.id.pager);
        assertEquals(1, pager.currentIndex);
        assertEquals(1, pages.getCurrentItem());
        // Moving the page must move currentIndex with it, and the delete below acts on the file at
        // that index.
        pages.setCurrentItem(2);
        assertEquals(2, pager.currentIndex);
        File shown = New_Gallery.imageFiles[2];

        pager.findViewById(R.id.delete).performClick();
        // The negative button keeps both the file and the pager.
        GalleryTest.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shown.exists());
        assertFalse(pager.isFinishing());

        pager.findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button deletes; the pager then reopens the grid and finishes.
        GalleryTest.press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse(shown.exists());
        assertEquals(New_Gallery.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pager.isFinishing());
    }

    /** An event with one pointer per x, y pair. */
    static MotionEvent event(int action, float... xy) {
        // The pointer count is half the values, so an odd last value is dropped; pointer ids run
        // from 0 in order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0, precision is 1, and meta, button, device, edge,
        // source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static float[] values(PhotoZoomTouchListener zoom) {
        // getValues fills the nine entries of the 3x3 matrix row by row, so the Matrix index
        // constants such as MTRANS_X read this array.
        float[] values = new float[9];
        zoom.matrix.getValues(values);
        return values;
    }

    @Test public void oneFingerDragsAndTwoPinchZoomAndRotate() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setScaleType(ImageView.ScaleType.MATRIX);
        // The view is only measured, at exactly 200x200, never laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        PhotoZoomTouchListener zoom = new PhotoZoomTouchListener();

        zoom.onTouch(view, event(MotionEvent.ACTION_DOWN, 10, 10));
        zoom.onTouch(view, event(MotionEvent.ACTION_MOVE, 30, 50));
        // One finger moving from (10,10) to (30,50) shifts the matrix by 20 and 40 px.
        assertEquals(20, values(zoom)[Matrix.MTRANS_X], 0.01f);
        assertEquals(40, values(zoom)[Matrix.MTRANS_Y], 0.01f);
        zoom.onTouch(view, event(MotionEvent.ACTION_UP, 30, 50));

        zoom.onTouch(view, event(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger's down action carries its pointer index 1 in the action's index bits.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        zoom.onTouch(view, event(secondDown, 100, 100, 200, 100));
        zoom.onTouch(view, event(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        // The fingers start 100 px apart on one horizontal line and move to 200 px apart on the
        // same line, giving scale 2 and no turn.
        assertEquals("spread from 100 to 200 px", 2, values(zoom)[Matrix.MSCALE_X], 0.01f);
        assertEquals(0, values(zoom)[Matrix.MSKEW_Y], 0.01f);

        // Now the fingers stand vertically, 100 px apart as at the pinch's start: scale 1 turned
        // 90 degrees gives cos 90 = 0 in MSCALE_X and sin 90 = 1 in size in MSKEW_Y, so the result
        // is worked from the matrix saved at the second finger's down rather than on top of the
        // scale 2; abs leaves the turn's direction open.
        zoom.onTouch(view, event(MotionEvent.ACTION_MOVE, 150, 50, 150, 150));
        assertEquals("turned a quarter, same spread", 0, values(zoom)[Matrix.MSCALE_X], 0.01f);
        assertEquals(1, Math.abs(values(zoom)[Matrix.MSKEW_Y]), 0.01f);
    }
}
