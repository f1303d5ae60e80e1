// Stand-in for the ad service's request (not the real SDK): what its Builder builds and
// InterstitialAd loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Names a test device; the stand-in serves every device alike. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
