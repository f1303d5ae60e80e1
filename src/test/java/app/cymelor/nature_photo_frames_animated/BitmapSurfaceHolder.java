package app.cymelor.nature_photo_frames_animated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for the wallpaper: Robolectric gives a wallpaper engine no surface, so this one
 * draws into a bitmap the size of the screen.
 */
class BitmapSurfaceHolder extends BaseSurfaceHolder {
    final Bitmap bitmap;
    int frames;

    private BitmapSurfaceHolder(DisplayMetrics dm) {
        bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
    }

    /** Gives the engine this surface, then creates the engine and its surface as the host does. */
    static BitmapSurfaceHolder attach(WallpaperService service, WallpaperService.Engine engine) {
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(service.getResources().getDisplayMetrics());
        // Set before onCreate, so the engine asks this holder for its canvas.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mSurfaceHolder", holder);
        // The same calls the host makes, in the same order: create the engine, then its surface.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        return holder;
    }

    @Override public Canvas lockCanvas() {
        // A new canvas over the same bitmap, never cleared. The bitmap holds each frame drawn over
        // the earlier ones.
        return new Canvas(bitmap);
    }

    @Override public void unlockCanvasAndPost(Canvas canvas) {
        // Only counts posted frames, since drawing already went straight into the bitmap.
        frames++;
    }

    @Override public void onUpdateSurface() {
    }

    @Override public void onRelayoutContainer() {
    }

    @Override public boolean onAllowLockCanvas() {
        return true;
    }

    @Override public boolean isCreating() {
        return false;
    }

    @Override public void setKeepScreenOn(boolean screenOn) {
    }
}
