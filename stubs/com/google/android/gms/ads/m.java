package com.google.android.gms.ads;

/**
 * Stand-in for the mobile-ads library's load error, under the names the host calls: a the code,
 * b the domain, c the message. The stand-in ads never fail, so none is made.
 */
public abstract class m {
    public abstract int a();

    public abstract String b();

    public abstract String c();
}
