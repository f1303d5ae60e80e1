package app.cymelor.nature_photo_frames_animated;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;

/**
 * Reloads the interstitial after a failed load and after it closes. A close also bumps the show
 * count and restarts the cooldown timer.
 */
class InterstitialAdListener extends a_2 {
	private final MainActivity self;

	InterstitialAdListener(MainActivity self) {
		this.self = self;
	}

	@Override public void a(int errorCode) {
		self.adRequest = new d_2().b("YOUR_TEST_DEVICE_ID").a();
		MainActivity.interstitial.a(self.adRequest);
	}

	@Override public void c() {
		MainActivity.adShowCount++;
		MainActivity.adTimer.start();
		self.adRequest = new d_2().b("YOUR_TEST_DEVICE_ID").a();
		MainActivity.interstitial.a(self.adRequest);
	}

	@Override public void a() {
	}
}
