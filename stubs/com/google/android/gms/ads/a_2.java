package com.google.android.gms.ads;

/**
 * Stand-in for the mobile-ads library's ad error, under the name the host calls.
 */
public class a_2 {
}
