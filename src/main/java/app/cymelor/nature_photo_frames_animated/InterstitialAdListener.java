/*
 * Keeps MainActivity's shared interstitial reloading. A failed load requests another ad at once.
 * Closing a shown ad counts it, restarts the ad timer and loads the next ad, with each request
 * built anew.
 */
package app.cymelor.nature_photo_frames_animated;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener {
	private final MainActivity self;

	InterstitialAdListener(MainActivity self) {
		this.self = self;
	}

	@Override public void onAdFailedToLoad(int errorCode) {
		self.adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		MainActivity.interstitial.loadAd(self.adRequest);
	}

	@Override public void onAdClosed() {
		MainActivity.adShowCount++;
		MainActivity.adTimer.start();
		self.adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		MainActivity.interstitial.loadAd(self.adRequest);
	}

	@Override public void onAdLoaded() {
	}
}
