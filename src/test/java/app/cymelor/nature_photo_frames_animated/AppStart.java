/*
 * Runs the app under Robolectric. It resolves the launcher activity through the package manager
 * and renders its window to a bitmap. It then resolves the live wallpaper service, gives its
 * engine a bitmap surface and lets the main looper run so the engine can draw. Both classes are
 * looked up by name from the manifest, so no app class is named here.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: launches the launcher activity that the manifest names and the wallpaper
 * service that it declares, and writes target/main-screen.png and target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The casts of Class.forName results to activity and service classes are unchecked.
     */
    @Test @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives create, start, post-create, resume and visible, so the window is laid out
        // before it is drawn.
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Uses the laid-out size; a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        write(shot, "main-screen.png");

        Intent wallpaper = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        // Takes the first service that answers the wallpaper action; an empty result throws.
        ResolveInfo info = app.getPackageManager().queryIntentServices(wallpaper, 0).get(0);
        WallpaperService service = (WallpaperService) Robolectric.buildService(
                (Class<? extends WallpaperService>) Class.forName(info.serviceInfo.name)).create().get();
        BitmapSurfaceHolder holder = BitmapSurfaceHolder.attach(service, service.onCreateEngine());
        // Advances the paused main looper's clock by 200 ms so the engine's delayed draw callbacks
        // run into the holder's bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        write(holder.bitmap, "wallpaper.png");
    }

    private static void write(Bitmap bitmap, String name) throws Exception {
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
