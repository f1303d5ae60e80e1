// Stand-in for the ad service's request builder (not the real SDK).
package com.google.android.gms.ads;

public class d_2 {
    /** Names a test device; the stand-in serves every device alike. */
    public d_2 b(String testDevice) {
        return this;
    }

    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest();
    }
}
