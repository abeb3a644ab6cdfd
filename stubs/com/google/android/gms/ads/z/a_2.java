package com.google.android.gms.ads.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;

/**
 * Stand-in for the mobile-ads library's interstitial ad, under the names the host calls. It fetches
 * and shows nothing: a load hands a loaded ad to the callback on the main thread, and a show tells
 * the ad's callback shown, then dismissed.
 */
public class a_2 {
    private l callback;

    /**
     * Every load succeeds in this stub, whereas the library fetches over the network and may
     * report failure.
     */
    public static void a(Context context, String adUnitId, f request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.b(new a_2());
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    /**
     * With no callback set through b, this stub throws, while the library shows the ad regardless.
     */
    public void d(Activity activity) {
        callback.e();
        callback.b();
    }
}
