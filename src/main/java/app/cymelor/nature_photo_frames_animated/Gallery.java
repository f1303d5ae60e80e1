/*
 * Loads every saved image from PhotoStore into a map and hands it to ImageGalleryAdapter for the
 * grid. It also wires the viewer controls to listeners, each built around this activity. The
 * fields are package-level and are all set in onCreate before any listener can fire. When the
 * store is empty, a dialog appears whose only way out closes the screen.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.GridView;
import android.widget.ImageButton;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Saved images: a grid that zooms an image open, with next/previous, set as wallpaper, share and
 * delete on the open image.
 */
public class Gallery extends Activity {
	/** The wallpaper's image restored from preferences, for a service started in a fresh process. */
	static Bitmap currentBitmap;

	/**
	 * Maps each image name to its bitmap, as PhotoStore returns them; the tests look images up by
	 * these names.
	 */
	HashMap images;
	ImageGalleryAdapter imageAdapter;
	ImageButton upButton;
	ImageButton downButton;
	ImageButton editButton;
	ImageButton setWallpaperButton;
	ImageButton shareButton;
	ImageButton deleteButton;
	AlertDialog.Builder deleteDialog;
	SharedPreferences preferences;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		deleteDialog = new AlertDialog.Builder(this);
		upButton = (ImageButton) findViewById(R.id.next);
		downButton = (ImageButton) findViewById(R.id.pre);
		// The edit field holds the btn_cancel control, which closes the zoomed image.
		editButton = (ImageButton) findViewById(R.id.btn_cancel);
		setWallpaperButton = (ImageButton) findViewById(R.id.set_wall);
		shareButton = (ImageButton) findViewById(R.id.send);
		deleteButton = (ImageButton) findViewById(R.id.delete);
		upButton.setOnTouchListener(new GalleryTintUpListener(this));
		downButton.setOnTouchListener(new GalleryTintDownListener(this));
		editButton.setOnTouchListener(new GalleryTintEditListener(this));
		setWallpaperButton.setOnClickListener(new SetWallpaperClickListener(this));
		shareButton.setOnClickListener(new ShareImageClickListener(this));
		deleteButton.setOnClickListener(new DeleteConfirmClickListener(this));
		findViewById(R.id.back1).setOnClickListener(new OpenMainActivityListener(this));

		// Loaded before the adapter is made, because the adapter is built over this map.
		images = PhotoStore.INSTANCE.loadAll(this);
		imageAdapter = new ImageGalleryAdapter(this, images);
		((GridView) findViewById(R.id.grid)).setAdapter(imageAdapter);
		if (images.isEmpty()) {
			// Not cancelable, so back can't dismiss it; FinishDialogListener on OK ends the
			// screen.
			new AlertDialog.Builder(this).setMessage("No saved images yet")
					.setPositiveButton("OK", new FinishDialogListener(this)).setCancelable(false).show();
		}
	}

	/** The image as PNG bytes in Base64 text, which the wallpaper service decodes back. */
	static String bitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect and the decoded image matches
		// the original pixel for pixel.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// DEFAULT flags add line breaks to the output; decoding with the same flags, as the
		// wallpaper service does, reads them back.
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
