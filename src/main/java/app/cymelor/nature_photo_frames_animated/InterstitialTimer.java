/*
 * Countdown that drives the ad rule. Each tick holds MainActivity.timerFinished false and
 * finishing sets it true; the button listeners read it before showing an ad.
 */
package app.cymelor.nature_photo_frames_animated;

import android.os.CountDownTimer;

class InterstitialTimer extends CountDownTimer {
	InterstitialTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override public void onFinish() {
		MainActivity.timerFinished = true;
	}

	@Override public void onTick(long millisUntilFinished) {
		MainActivity.timerFinished = false;
	}
}
