/*
 * Robolectric tests run the live wallpaper through its service and engine and judge it by the
 * frames drawn, the sprite lists read by reflection and the screens started. Each engine comes
 * from a fresh service after the effect choice is committed, and is attached to a
 * BitmapSurfaceHolder whose bitmap and frame count the checks read. Frames advance by moving the
 * main looper's clock, so timing is exact. Effects are told apart by counting pixels in each
 * effect's sprite colours; the last tests cover single sprites wrapping and scaling and the
 * settings screen's dialogs.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live wallpaper, its touch, its live settings and the settings screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /** Sprite colours of the placeholder art, by effect 0-5. */
    static final int[][] EFFECT_COLORS = {{0xE91E63}, {0xC62828, 0xF48FB1}, {0x80DEEA}, {0xE3F2FD},
            {0xFDD835, 0xFB8C00, 0x8E24AA, 0xFFFFFF}, {0x1E88E5}};

    SharedPreferences prefs;
    SparkleWallpaperEngine engine;
    BitmapSurfaceHolder holder;

    @Before public void setUp() {
        // Both bitmaps are static and outlive a test, so they are cleared to keep one test's image
        // out of the next test's frames.
        Nature_Photo_Frames_Service.backgroundBitmap = null;
        Gallery.currentBitmap = null;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    void start(String effect) {
        // commit writes before returning, so the engine created next already sees the chosen
        // effect.
        prefs.edit().putString("Heart_direction", effect).commit();
        Nature_Photo_Frames_Service service = Robolectric.setupService(Nature_Photo_Frames_Service.class);
        engine = (SparkleWallpaperEngine) service.onCreateEngine();
        holder = BitmapSurfaceHolder.attach(service, engine);
        // 60 ms of looper time lets the first frames draw before any check.
        frames(60);
    }

    static void frames(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Pixels of the effect's colours in the last frame. */
    int pixelsOf(int effect) {
        int count = 0;
        Bitmap frame = holder.bitmap;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                for (int color : EFFECT_COLORS[effect]) {
                    // Alpha is masked off, so only the RGB part must match an effect colour.
                    if ((frame.getPixel(x, y) & 0xFFFFFF) == color) count++;
                }
            }
        }
        return count;
    }

    void assertOnlyEffect(int effect) {
        for (int other = 0; other < EFFECT_COLORS.length; other++) {
            // Called with -1, no index matches, so every effect's colours must be absent from the
            // frame.
            assertEquals("effect " + effect + " shows " + other, other == effect, pixelsOf(other) > 0);
        }
    }

    @Test public void drawsTheBackgroundAndTheChosenEffectFrameAfterFrame() {
        for (int effect = 0; effect < 6; effect++) {
            start(String.valueOf(effect));
            int drawn = holder.frames;
            frames(20);
            // The frame count must grow within 20 ms, so drawing repeats on the looper and does
            // not happen only once.
            assertTrue(holder.frames > drawn);
            // With no image set, the top-left pixel is the background colour 0xFF2E7D32 in every
            // effect.
            assertEquals(0xFF2E7D32, holder.bitmap.getPixel(0, 0));
            assertOnlyEffect(effect);
            engine.onDestroy();
        }
    }

    @Test public void drawsTheImageSetAsWallpaperInAFreshProcess() {
        Bitmap blue = Bitmap.createBitmap(new int[] {0xFF0000FF}, 1, 1, Bitmap.Config.ARGB_8888);
        // The 1x1 blue image is stored as bitmapToString text under imagePreferance; with both
        // static bitmaps cleared, the engine can only get it from that preference, as after a
        // process restart.
        prefs.edit().putString("imagePreferance", Gallery.bitmapToString(blue)).commit();
        start("0");
        assertEquals(0xFF0000FF, holder.bitmap.getPixel(0, 0));
    }

    void touch(int action, long at, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, at, action, x, y, 0));
    }

    @Test public void aTapPushesTheSpritesNearItAway() {
        for (String effect : new String[] {"0", "2"}) {
            start(effect);
            // Hearts and bubbles keep their sprites in differently named lists, which are read by
            // reflection along with each sprite's bitmap and position.
            List<?> sprites = ReflectionHelpers.getField(engine, effect.equals("0") ? "heartSprites" : "bubbles");
            Object sprite = sprites.get(0);
            Bitmap art = ReflectionHelpers.callInstanceMethod(sprite, "getBitmap");
            float x = ReflectionHelpers.<Float>callInstanceMethod(sprite, "getX");
            float y = ReflectionHelpers.<Float>callInstanceMethod(sprite, "getY") + art.getHeight() / 2f + 10;
            // The touch lies right of the sprite's centre, so the push is to the left, against
            // any drift.
            touch(MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), x + art.getWidth() / 2f + 10, y);
            // The push must show within 4 ms of looper time, as more than 20 px to the left.
            frames(4);
            assertTrue("effect " + effect, ReflectionHelpers.<Float>callInstanceMethod(sprite, "getX") - x < -20);
            engine.onDestroy();
        }
    }

    void doubleTap() {
        // Two taps at one point, relative to now: down at 0 ms, up at 50, down at 150, up at 200.
        long now = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, now, 100, 100);
        touch(MotionEvent.ACTION_UP, now + 50, 100, 100);
        touch(MotionEvent.ACTION_DOWN, now + 150, 100, 100);
        touch(MotionEvent.ACTION_UP, now + 200, 100, 100);
    }

    @Test public void aDoubleTapOpensTheAppOnlyWhileDoubleTapIsOn() {
        start("4");
        doubleTap();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        prefs.edit().putBoolean("double_tap", false).commit();
        // A second of looper time keeps the next two taps from joining the earlier ones into a
        // double tap.
        frames(1000);
        doubleTap();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test public void followsItsSettingsWhileRunning() {
        start("0");
        prefs.edit().putString("Heart_direction", "5").commit();
        // The new effect takes over in the running engine within 10 ms, without a restart.
        frames(10);
        assertOnlyEffect(5);

        prefs.edit().putInt("bubblesize", 3).commit();
        List<Petal> hearts = ReflectionHelpers.getField(engine, "heartSprites");
        // The size change empties the heart list during the commit itself, before any frame runs;
        // the next frames refill it, and size 3 gives scale 0.3.
        assertTrue(hearts.isEmpty());
        frames(10);
        assertEquals(0.3f, hearts.get(0).scale, 0f);

        prefs.edit().putBoolean("symbolheart", false).commit();
        for (String list : new String[] {"bubbles", "rainDrops", "snowflakes", "flowerSprites", "roseSprites"}) {
            // Turning symbolheart off empties these five lists at once and, 10 ms later, leaves no
            // effect colour in the frame.
            assertTrue(list, ReflectionHelpers.<List<?>>getField(engine, list).isEmpty());
        }
        frames(10);
        assertOnlyEffect(-1);
    }

    @Test public void theSpriteCountIsCappedByMaxSprites() {
        prefs.edit().putString("bubblenumber", "5").commit();
        start("0");
        frames(200);
        for (String list : new String[] {"heartSprites", "bubbles", "rainDrops", "snowflakes", "flowerSprites", "roseSprites"}) {
            // Effect 0 is chosen, yet after 200 ms each of the six lists holds exactly the cap of
            // 5.
            assertEquals(list, 5, ReflectionHelpers.<List<?>>getField(engine, list).size());
        }
    }

    @Test public void spritesWrapAtBothEdges() {
        Bitmap art = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.rose2);
        FallingPhoto falling = new FallingPhoto(art, 400, 300);
        FallingPhoto rising = new FallingPhoto(art, 400, 300);
        float startX = falling.getX();
        int height = falling.getBitmap().getHeight();
        float lastY;
        // Steps down until y stops growing, which marks the wrap; the sprite must then sit exactly
        // its own height above the top, with x unchanged.
        do {
            lastY = falling.getY();
            falling.fall(true);
        } while (falling.getY() > lastY);
        assertEquals(-height, falling.getY(), 0f);
        assertEquals(startX, falling.getX(), 0f);
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Drawn at that y, the sprite leaves the 400x400 frame fully transparent.
        falling.draw(new Canvas(frame), null);
        assertTrue("a wrapped sprite waits wholly above the screen",
                frame.sameAs(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        // A single upward step from the start already wraps a fresh FallingPhoto to 400 plus its
        // height, just below the bottom.
        rising.fall(false);
        assertEquals(400 + rising.getBitmap().getHeight(), rising.getY(), 0f);

        Petal petal = new Petal(art, 400, 300, 2);
        // For Petal it is fall(true) that wraps to 400 plus its height.
        petal.fall(true);
        assertEquals(400 + petal.getBitmap().getHeight(), petal.getY(), 0f);
    }

    @Test public void petalScaleFollowsTheSize() {
        Bitmap art = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.heartupp);
        // Index 0 only pads the table so widths[size] lines up: sizes 1 to 3 give 20, 40 and 60
        // px, 20 px per step.
        int[] widths = {0, 20, 40, 60};
        for (int size = 1; size <= 3; size++) {
            assertEquals(widths[size], new Petal(art, 400, 300, size).getBitmap().getWidth());
        }
        // Size 0 gives a width that may be anywhere from 1 to 80 px.
        int random = new Petal(art, 400, 300, 0).getBitmap().getWidth();
        assertTrue(random > 0 && random <= 80);
    }

    void clickPreference(Nature_Photo_Frames_Settings_Activity settings, String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched to the preference by identity, then clicked by their position.
            if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
                list.performItemClick(null, i, i);
            }
        }
        frames(10);
    }

    @Test public void theSettingsScreenStoresTheSizeAsAnIntTheCountAndCloses() {
        Nature_Photo_Frames_Settings_Activity settings =
                Robolectric.buildActivity(Nature_Photo_Frames_Settings_Activity.class).setup().get();
        clickPreference(settings, "bubblesize");
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Four size choices shown through RadioItemAdapter; row 2 must be stored as the int 2, not
        // as text.
        assertEquals(4, sizes.getListView().getAdapter().getCount());
        assertTrue(sizes.getListView().getAdapter() instanceof RadioItemAdapter);
        sizes.getListView().performItemClick(null, 2, 2);
        assertEquals(2, prefs.getInt("bubblesize", 0));

        clickPreference(settings, "bubblenumber");
        AlertDialog counts = (AlertDialog) ShadowDialog.getLatestDialog();
        counts.getListView().performItemClick(null, 2, 2);
        frames(10);
        // Row 2 of the count dialog is 30: it lands both in the static maxSprites and as the
        // string "30" in the preferences.
        assertEquals(30, Nature_Photo_Frames_Settings_Activity.maxSprites);
        assertEquals("30", prefs.getString("bubblenumber", null));

        clickPreference(settings, "close");
        // The close preference finishes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
