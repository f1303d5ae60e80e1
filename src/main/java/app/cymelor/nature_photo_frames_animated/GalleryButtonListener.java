/*
 * Opens the New_Gallery screen, then shows the shared interstitial ad if one has loaded and the ad
 * rule allows it.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.Intent;
import android.view.View;

class GalleryButtonListener implements View.OnClickListener {
	private final MainActivity self;

	GalleryButtonListener(MainActivity self) {
		this.self = self;
	}

	@Override public void onClick(View v) {
		Intent intent = new Intent(self, New_Gallery.class);
		self.startActivity(intent);
		// && binds tighter than ||. The ad shows while the timer is still running only if no ad
		// has been shown yet, and shows again only after the timer has finished.
		if (!MainActivity.timerFinished && (MainActivity.adShowCount == 0) || (MainActivity.timerFinished && (MainActivity.adShowCount>0))) {
			if (MainActivity.interstitial.isLoaded()) {
				MainActivity.interstitial.show();
			}
		}
	}
}
