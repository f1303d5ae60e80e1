/*
 * Opens the settings activity, then shows the shared interstitial if it has loaded and the
 * timer-and-count rule allows it. That rule allows the first ad while the timer runs, and later
 * ads only after the timer has finished.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.Intent;
import android.view.View;

class SettingsButtonListener implements View.OnClickListener {
	private final MainActivity self;

	SettingsButtonListener(MainActivity self) {
		this.self = self;
	}

	@Override public void onClick(View arg0) {
		Intent i = new Intent(self.getApplicationContext(), Nature_Photo_Frames_Settings_Activity.class);
		self.startActivity(i);
		if (!MainActivity.timerFinished && (MainActivity.adShowCount == 0) || (MainActivity.timerFinished && (MainActivity.adShowCount>0))) {
			if (MainActivity.interstitial.isLoaded()) {
				MainActivity.interstitial.show();
			}
		}
	}
}
