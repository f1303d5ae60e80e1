package app.cymelor.nature_photo_frames_animated;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;

/**
 * The live wallpaper: each engine draws backgroundBitmap with the chosen sprites over it.
 */
public class Nature_Photo_Frames_Service extends WallpaperService {
	/** Set by set-as-wallpaper; the engines draw it. */
	static Bitmap backgroundBitmap;

	/**
	 * In a fresh process the image kept by set-as-wallpaper is restored; with none ever set, a
	 * plain background stands in, so the sprites still draw.
	 */
	@Override public void onCreate() {
		super.onCreate();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Read here so the sprite count holds even when the settings screen never ran in this
		// process.
		Nature_Photo_Frames_Settings_Activity.loadSpriteCount(prefs);
		if (Gallery.currentBitmap == null) {
			String saved = prefs.getString("imagePreferance", null);
			if (saved != null) {
				byte[] bytes = Base64.decode(saved, Base64.DEFAULT);
				// decodeByteArray gives null for data it cannot read.
				Gallery.currentBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			} else {
				// A 1×1 bitmap of one solid colour, which the engine draws as the background.
				Gallery.currentBitmap = Bitmap.createBitmap(new int[] {Color.rgb(46, 125, 50)}, 1, 1, Bitmap.Config.ARGB_8888);
			}
		}
	}

	@Override public Engine onCreateEngine() {
		// A new engine for each request, so every host that asks gets its own.
		return new SparkleWallpaperEngine(this);
	}
}
