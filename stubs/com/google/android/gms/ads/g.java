package com.google.android.gms.ads;

/**
 * Stand-in for the mobile-ads library's ad size, under the name the host calls; i is the banner.
 */
public class g {
    public static final g i = new g();
}
