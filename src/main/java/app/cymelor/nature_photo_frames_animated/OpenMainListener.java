/*
 * Click handler on the Close_App screen that starts MainActivity without finishing Close_App.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.Intent;
import android.view.View;

class OpenMainListener implements View.OnClickListener {
	private final Close_App self;

	OpenMainListener(Close_App self) {
		this.self = self;
	}

	@Override public void onClick(View v) {
		Intent j = new Intent(self, MainActivity.class);
		self.startActivity(j);
	}
}
