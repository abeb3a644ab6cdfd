package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the mobile-ads library's banner view, under the names the host calls. It loads,
 * shows and fetches nothing: b loads, a destroys, c pauses and d resumes.
 */
public class i extends View {

    public i(Context context) {
        super(context);
    }

    /**
     * Ignores the size, whereas the library's banner view keeps it and rejects a second size.
     */
    public void setAdSize(g size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void b(f request) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
