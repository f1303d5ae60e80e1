package app.cymelor.nature_photo_frames_animated;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppListener implements View.OnClickListener {
	private final MainActivity self;

	RateAppListener(MainActivity self) {
		this.self = self;
	}

	/**
	 * Opens the store listing through the market: scheme. This needs an app that handles it, or
	 * startActivity throws.
	 */
	@Override public void onClick(View view) {
		Uri uri = Uri.parse("market://details?id=" + "s.cymelor.nature_photo_frames_animated");
		Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
		self.startActivity(gotoMarket);
	}
}
