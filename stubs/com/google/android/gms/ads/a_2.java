// Stand-in for the ad service's listener (not the real SDK): InterstitialAd calls these.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The ad loaded. */
    public void a() {
    }
}
