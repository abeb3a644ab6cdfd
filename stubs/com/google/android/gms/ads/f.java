package com.google.android.gms.ads;

/**
 * Stand-in for the mobile-ads library's ad request, under the name the host calls; a_2 builds it.
 */
public class f {

    public static class a_2 {
        public f c() {
            return new f();
        }
    }
}
