package com.google.android.gms.ads;

/**
 * Stand-in for the mobile-ads library's full-screen ad callback, under the names the host calls:
 * b dismissed, c failed to show, e shown.
 */
public abstract class l {
    /**
     * These methods are abstract here; in the library's callback they have empty default bodies.
     */
    public abstract void b();

    public abstract void c(a_2 adError);

    public abstract void e();
}
