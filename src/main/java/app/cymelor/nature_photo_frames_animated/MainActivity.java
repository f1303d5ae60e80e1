package app.cymelor.nature_photo_frames_animated;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Main screen: pick a photo from the gallery or the camera, open the photo files, the settings or
 * the store listing. A picked photo is saved and shown in the Gallery.
 */
public class MainActivity extends Activity {
	/**
	 * Request codes the pick listeners pass. onActivityResult treats any code but PICK_GALLERY as
	 * a camera result.
	 */
	static final int PICK_GALLERY = 1;
	static final int PICK_CAMERA = 2;

	static InterstitialAd interstitial = new InterstitialAd();
	static InterstitialTimer adTimer;
	static boolean timerFinished;
	static int adShowCount;
	static Bitmap selectedBitmap;

	AdRequest adRequest;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.pick).setOnClickListener(new PickDialogClickListener(this));
		findViewById(R.id.photo_files).setOnClickListener(new GalleryButtonListener(this));
		findViewById(R.id.settings).setOnClickListener(new SettingsButtonListener(this));
		findViewById(R.id.rate).setOnClickListener(new RateAppListener(this));

		// A one-minute countdown that ticks every second.
		adTimer = new InterstitialTimer(60000, 1000);
		interstitial.setAdListener(new InterstitialAdListener(this));
		adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		interstitial.loadAd(adRequest);
	}

	Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * The picked image or the camera's picture is written to a file, which PhotoSaveTask turns
	 * upright and copies; the result is kept in the saved images and shown in the Gallery.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result with no data, changes nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Both sources go through one fixed cache file, and each pick overwrites the last one.
		File picked = new File(getCacheDir(), "picked.jpg");
		try (OutputStream out = new FileOutputStream(picked)) {
			if (requestCode == PICK_GALLERY) {
				try (InputStream in = getContentResolver().openInputStream(data.getData())) {
					byte[] buffer = new byte[8192];
					// Copies in 8 KB chunks until read reports the end of the stream.
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
				}
			} else {
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
		} catch (Exception e) {
			// If copying or reading the result fails, nothing is saved and the Gallery is not
			// opened.
			e.printStackTrace();
			return;
		}
		// run() is called directly, so the save below happens after it, on this thread.
		new PhotoSaveTask(this, picked.getAbsolutePath()).run();
		PhotoStore.INSTANCE.saveBitmap(this, selectedBitmap);
		startActivity(new Intent(this, Gallery.class));
	}

	@Override public void onBackPressed() {
		Intent intent = new Intent(this, Close_App.class);
		intent.putExtra("EXIT", true);
		startActivity(intent);
		// Finished so that leaving the exit screen does not come back here. The exit screen's
		// back-to-app control starts this screen again.
		finish();
	}
}
