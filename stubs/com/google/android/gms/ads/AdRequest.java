// Stand-in for the ad service's request (not the real SDK): what d_2 builds and InterstitialAd loads.
package com.google.android.gms.ads;

public class AdRequest {
}
