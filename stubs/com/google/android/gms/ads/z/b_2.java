package com.google.android.gms.ads.z;

import com.google.android.gms.ads.m;

/**
 * Stand-in for the mobile-ads library's interstitial load callback, under the names the host
 * calls: a failed, b loaded.
 */
public abstract class b_2 {
    /**
     * These methods are abstract here; the library gives both empty bodies.
     */
    public abstract void a(m loadAdError);

    public abstract void b(a_2 interstitialAd);
}
