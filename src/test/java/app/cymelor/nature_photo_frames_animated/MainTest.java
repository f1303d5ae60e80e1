/*
 * Robolectric tests drive MainActivity and check what each step leaves behind: the stored photo,
 * the image files, the static selected bitmap, the screens started and the ad show count. Pick and
 * camera results are fed back through receiveResult, so no real gallery or camera runs. The
 * ad-pacing test follows MainActivity's static ad state across several screens, a wallpaper engine
 * and the main looper's clock, with the InterstitialAd stub loading at once and closing as soon as
 * it is shown.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a photo, the exit screen, rate the app, ad pacing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    MainActivity main;

    @Before public void setUp() {
        // These fields are static and outlive any one activity, so they are reset before
        // buildActivity to give each test an unloaded ad, the cool-down flag unset and zero shows.
        MainActivity.interstitial = new InterstitialAd();
        MainActivity.timerFinished = false;
        MainActivity.adShowCount = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A 40x20 photo, red on its left half and blue on its right. */
    static Bitmap photo() {
        // The whole bitmap is painted blue first, then columns 0 to 19 red, so the left half is
        // red; the orientation test tells a turn by which colour ends up at the top-left.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) photo.setPixel(x, y, Color.RED);
        }
        return photo;
    }

    static File jpeg(Activity activity, String name, int orientation) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Orientation 0 writes no tag at all, which gives the untagged case.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    /** Clicks pick, then the dialog's gallery or camera button; returns the intent asked for. */
    Intent choose(int button) {
        main.findViewById(R.id.pick).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        // The intent is read from the start-for-result record, so the same intent can be handed
        // back to receiveResult.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    void assertSavedAndShown() {
        assertEquals(1, PhotoStore.INSTANCE.loadAll(main).size());
        // Both sources supply a photo 40 pixels wide, so a width of 10 is the quarter scaling that
        // untagged photos get.
        assertEquals(10, MainActivity.selectedBitmap.getWidth());
        // Only names like image0.jpg in the private files folder count, so exactly one saved copy
        // is required.
        assertEquals(1, main.getFilesDir().list((dir, name) -> name.matches("image\\d+\\.jpg")).length);
        assertEquals(Gallery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aPhotoPickedFromTheGalleryIsSavedAndShown() throws Exception {
        Intent pick = choose(R.id.gallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(main, "p.jpg", 0))));
        assertSavedAndShown();
    }

    @Test public void aPictureFromTheCameraIsSavedAndShown() {
        Intent capture = choose(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera result carries the bitmap itself under the data extra instead of a URI.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo()));
        assertSavedAndShown();
    }

    @Test public void aCancelledPickChangesNothing() {
        shadowOf(main).receiveResult(choose(R.id.gallery), Activity.RESULT_CANCELED, null);
        assertTrue(PhotoStore.INSTANCE.loadAll(main).isEmpty());
        // The pick itself is the last screen started: no Gallery after it.
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test public void photoSaveTaskTurnsByExifAndQuartersTheRest() throws Exception {
        // Orientation, then the expected width, height and whether the top-left is red.
        int[][] cases = {{6, 20, 40, 1}, {3, 40, 20, 0}, {8, 20, 40, 0}, {0, 10, 5, 1}};
        // Traced for the left-red 40x20 photo: 6 turns it a quarter clockwise, so the old left
        // column becomes the top row, red, at 20x40; 3 turns it half round, so blue from the old
        // bottom-right reaches the top-left at 40x20; 8 turns it a quarter the other way, bringing
        // the right half to the top; 0 has no tag and is scaled to 10x5. Turned photos keep their
        // full size.
        for (int[] c : cases) {
            // run() is called directly, so the task works on the test thread and its result can be
            // read from selectedBitmap as soon as it returns.
            new PhotoSaveTask(main, jpeg(main, "o" + c[0] + ".jpg", c[0]).getAbsolutePath()).run();
            Bitmap saved = MainActivity.selectedBitmap;
            assertEquals("orientation " + c[0], c[1], saved.getWidth());
            assertEquals("orientation " + c[0], c[2], saved.getHeight());
            // A threshold of 128 is used because JPEG compression blurs exact colours.
            assertEquals("orientation " + c[0], c[3] == 1, Color.red(saved.getPixel(1, 1)) > 128);
        }
    }

    @Test public void backingOutOpensTheExitScreenWhoseControlsWork() {
        // Back finishes MainActivity and starts the exit screen with EXIT set to true; that extra
        // is what lets its exit button finish it, as the last block shows.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertTrue(exit.getBooleanExtra("EXIT", false));
        Close_App close = Robolectric.buildActivity(Close_App.class, exit).setup().get();
        int[] links = {R.id.caller_name, R.id.caller_name_alt, R.id.day_night, R.id.fishes, R.id.fishes_alt,
                R.id.flashlight, R.id.flashlight_alt, R.id.sim_location, R.id.sim_location_alt, R.id.useful_tools,
                R.id.useful_tools_alt};
        for (int link : links) {
            close.findViewById(link).performClick();
            Intent market = shadowOf(close).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            // Each link is compared with marketUri as the field stands after that click.
            assertEquals(close.marketUri, market.getData());
            assertTrue(market.getDataString().startsWith("market://details?id=com.example."));
        }
        close.findViewById(R.id.back_to_app).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());
        assertFalse(close.isFinishing());
        close.findViewById(R.id.exit).performClick();
        assertTrue(close.isFinishing());

        // Opened without the EXIT extra, the same screen does not finish on its exit button.
        Close_App opened = Robolectric.buildActivity(Close_App.class).setup().get();
        opened.findViewById(R.id.exit).performClick();
        assertFalse(opened.isFinishing());
    }

    @Test public void rateOpensTheAppsListing() {
        main.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=s.cymelor.nature_photo_frames_animated", rate.getDataString());
    }

    void assertOpens(int button, Class<?> screen, int shown) {
        main.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The count is read straight after the click, before idle runs what the click posted to
        // the main looper.
        assertEquals(shown, MainActivity.adShowCount);
        shadowOf(getMainLooper()).idle();
    }

    @Test public void anAdShowsOnTheFirstStartThenOncePerCoolDown() {
        // The stub's show unloads the ad and calls onAdClosed at once, so a loaded ad afterwards
        // means a new one was requested.
        assertOpens(R.id.photo_files, New_Gallery.class, 1);
        assertFalse(MainActivity.timerFinished);
        assertTrue(MainActivity.interstitial.isLoaded());
        assertOpens(R.id.settings, Nature_Photo_Frames_Settings_Activity.class, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(MainActivity.timerFinished);
        ((SparkleWallpaperEngine) Robolectric.setupService(Nature_Photo_Frames_Service.class).onCreateEngine()).onCreate(null);
        // After the 60-second cool-down, creating a wallpaper engine shows the next ad, so the
        // count reaches 2 outside MainActivity; the settings click that follows leaves it at 2.
        assertEquals(2, MainActivity.adShowCount);
        shadowOf(getMainLooper()).idle();
        assertOpens(R.id.settings, Nature_Photo_Frames_Settings_Activity.class, 2);

        MainActivity.interstitial = new InterstitialAd();
        // A failed load, here with error code 3, must make the listener ask for another ad, which
        // the stub marks loaded at once.
        new InterstitialAdListener(main).onAdFailedToLoad(3);
        assertTrue("a failed load asks again", MainActivity.interstitial.isLoaded());
    }
}
