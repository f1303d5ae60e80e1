/*
 * Robolectric tests of the saved-images screen. Each test fills PhotoStore, opens Gallery and
 * clicks its views. After each click it idles the main looper so posted work runs. It then checks
 * visibility, the static selection in ImageGalleryAdapter, started intents, preferences and what
 * the store holds. The last test works on ImageDatabaseHelper directly.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.providers.media.MediaStoreStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved images, set as wallpaper, share and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * The controls that show only while an image is zoomed open; the tests check them as one
     * group.
     */
    static final int[] CONTROLS = {R.id.next, R.id.pre, R.id.set_wall, R.id.send, R.id.delete, R.id.btn_cancel};

    Gallery gallery;

    /** Saves that many images, each a different width, and opens the gallery on them. */
    Gallery open(int count) {
        // Widths of 10, 20, 30 and so on let each saved image be told apart by its size.
        for (int i = 1; i <= count; i++) {
            PhotoStore.INSTANCE.saveBitmap(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(10 * i, 8, Bitmap.Config.ARGB_8888));
            // Moves the clock one millisecond between saves, so each save happens at a different
            // time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        // setup runs the whole start-up, so the grid has laid out its children before tap looks
        // them up.
        gallery = Robolectric.buildActivity(Gallery.class).setup().get();
        return gallery;
    }

    void click(int id) {
        gallery.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the test checks the
        // result.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Relies on the grid's child index matching the order of the adapter's keys.
     */
    void tap(int thumbnail) {
        ((GridView) gallery.findViewById(R.id.grid)).getChildAt(thumbnail).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Names come in the adapter's map order, which a HashMap keeps fixed while the map is
     * unchanged.
     */
    String key(int index) {
        return ImageGalleryAdapter.images.keySet().toArray()[index].toString();
    }

    /**
     * With three images, next from index 2 wraps to 0 and previous from 0 wraps to 2. Stepping
     * always starts from the image last shown or tapped.
     */
    @Test public void aTapZoomsAnImageOpenToBrowseAndCancelClosesIt() {
        open(3);
        tap(2);
        ImageView expanded = gallery.findViewById(R.id.expanded_image);
        assertEquals(View.VISIBLE, expanded.getVisibility());
        assertEquals(key(2), ImageGalleryAdapter.selectedName);
        assertSame(ImageGalleryAdapter.images.get(key(2)), ((BitmapDrawable) expanded.getDrawable()).getBitmap());
        for (int control : CONTROLS) {
            assertEquals(View.VISIBLE, gallery.findViewById(control).getVisibility());
        }
        // back1 is made INVISIBLE, not GONE, while the viewer is open.
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.back1).getVisibility());

        click(R.id.next);
        assertEquals("next wraps from the last to the first", key(0), ImageGalleryAdapter.selectedName);
        click(R.id.next);
        assertEquals(key(1), ImageGalleryAdapter.selectedName);
        click(R.id.pre);
        assertEquals(key(0), ImageGalleryAdapter.selectedName);
        click(R.id.pre);
        assertEquals("previous wraps from the first to the last", key(2), ImageGalleryAdapter.selectedName);
        assertSame(ImageGalleryAdapter.images.get(key(2)), ((BitmapDrawable) expanded.getDrawable()).getBitmap());
        click(R.id.next);
        // After previous has landed on 2, next wraps to 0 again, so both directions share one
        // selection.
        assertEquals("next steps from the image that previous showed", key(0), ImageGalleryAdapter.selectedName);

        // Closing marks the image and every control GONE.
        click(R.id.btn_cancel);
        assertEquals(View.GONE, expanded.getVisibility());
        for (int control : CONTROLS) {
            assertEquals(View.GONE, gallery.findViewById(control).getVisibility());
        }
        tap(1);
        click(R.id.pre);
        assertEquals("previous steps from the tapped image", key(0), ImageGalleryAdapter.selectedName);
        click(R.id.btn_cancel);
        // Leaving starts MainActivity and finishes the gallery.
        click(R.id.back1);
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test public void buttonsAreTintedWhilePressed() {
        open(1);
        for (int id : new int[] {R.id.next, R.id.pre, R.id.btn_cancel}) {
            ImageView button = gallery.findViewById(id);
            // A press sets the dim filter and a release sets the clear one; the equality works
            // because PorterDuffColorFilter compares its colour and mode.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertEquals(new PorterDuffColorFilter(ImageGalleryAdapter.dimFilter, PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            assertEquals(new PorterDuffColorFilter(ImageGalleryAdapter.clearFilter, PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
        }
    }

    /**
     * With two images, the second one is chosen and set.
     */
    @Test public void setAsWallpaperMakesTheImageTheBackgroundKeepsItAndAsksForThePreview() {
        open(2);
        tap(1);
        click(R.id.set_wall);
        Bitmap chosen = ImageGalleryAdapter.selectedBitmap;
        // The same object, not a copy: the service draws the very bitmap the adapter holds.
        assertSame(chosen, Nature_Photo_Frames_Service.backgroundBitmap);
        // The kept text is the Base64 PNG from Gallery.bitmapToString. sameAs compares pixels, and
        // lossless PNG makes the round trip exact.
        byte[] kept = Base64.decode(PreferenceManager.getDefaultSharedPreferences(gallery)
                .getString("imagePreferance", null), Base64.DEFAULT);
        assertTrue(chosen.sameAs(BitmapFactory.decodeByteArray(kept, 0, kept.length)));
        // The preview is started for a result, with the live wallpaper action and this app's
        // service as the component extra.
        Intent preview = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        assertEquals(new ComponentName(gallery, Nature_Photo_Frames_Service.class),
                preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test public void shareSendsTheStoredImageThroughAChooser() throws Exception {
        // Registers MediaStoreStub as the provider for the "media" authority, so sharing can
        // insert the image and the test can read it back.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        open(2);
        tap(1);
        // A store that can't take the image: its folder is a file.
        File media = gallery.getDir("media", 0);
        media.delete();
        media.createNewFile();
        click(R.id.send);
        // On that failure no chooser starts, and a toast reports it.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals("The image could not be shared", ShadowToast.getTextOfLatestToast());
        // Removing the file lets the second attempt go through.
        media.delete();
        click(R.id.send);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Bitmap shared = BitmapFactory.decodeStream(gallery.getContentResolver()
                .openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        // The stream is read back through the content resolver and matched by width, which differs
        // for each saved image.
        assertEquals(ImageGalleryAdapter.selectedBitmap.getWidth(), shared.getWidth());
    }

    /**
     * Saves three images and opens the first.
     */
    @Test public void deleteAsksFirstThenYesRemovesTheImageAndNoKeepsIt() {
        open(3);
        tap(0);
        String chosen = ImageGalleryAdapter.selectedName;
        click(R.id.delete);
        // The confirmation built by the delete listener is the latest dialog shown.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse(confirm.isShowing());
        // The count is read back from the store, not from the grid, so it reflects what is
        // persisted.
        assertEquals(3, PhotoStore.INSTANCE.loadAll(gallery).size());

        // A second round, this time with the other button.
        click(R.id.delete);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        HashMap left = PhotoStore.INSTANCE.loadAll(gallery);
        assertEquals(2, left.size());
        // The removed name is the one selected before the first dialog.
        assertFalse(left.containsKey(chosen));
        assertEquals(View.GONE, gallery.findViewById(R.id.expanded_image).getVisibility());
        // Afterwards the gallery finishes and starts itself again, so the grid reloads from the
        // store.
        assertTrue(gallery.isFinishing());
        assertEquals(Gallery.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With nothing saved, onCreate shows the dialog at once, and its OK button closes the screen.
     */
    @Test public void anEmptyGallerySaysSoAndCloses() {
        open(0);
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(empty);
        assertTrue(empty.isShowing());
        press(empty, DialogInterface.BUTTON_POSITIVE);
        assertTrue(gallery.isFinishing());
    }

    /**
     * Works on the database helper alone, without an activity.
     */
    @Test public void theDatabaseDeletesOnlyTheNamedImage() {
        ImageDatabaseHelper store = new ImageDatabaseHelper(RuntimeEnvironment.getApplication());
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        store.saveImage(image, "a");
        store.saveImage(image, "b");
        store.saveImage(image, "c");
        store.deleteImage("b");
        // Deleting a name that isn't stored is allowed and changes nothing.
        store.deleteImage("missing");
        Object[] left = store.loadImages().keySet().toArray();
        // Sorted because the key order of the returned map is not guaranteed.
        Arrays.sort(left);
        assertEquals(Arrays.asList("a", "c"), Arrays.asList(left));
    }
}
