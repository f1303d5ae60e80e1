package app.cymelor.nature_photo_frames_animated;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppListener implements View.OnClickListener {
	private final MainActivity self;

	RateAppListener(MainActivity self) {
		this.self = self;
	}

	/**
	 * Opens the store listing through the market: scheme; without an app that handles it, a toast
	 * says so.
	 */
	@Override public void onClick(View view) {
		Uri uri = Uri.parse("market://details?id=" + "s.cymelor.nature_photo_frames_animated");
		Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			self.startActivity(gotoMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(self, "No store app found", Toast.LENGTH_SHORT).show();
		}
	}
}
