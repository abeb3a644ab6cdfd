/*
 * Drives AppActivity under Robolectric against a local HTTP server that serves the splash and exit
 * link feeds. It checks the window flag, the banner layout, interstitial loading, how the feeds
 * are parsed, and each static call the game makes. Before each test, Constant's feed URLs are
 * pointed at the server and the shared link lists are emptied. AsyncTask work runs inline, and the
 * main looper is idled after setup so that downloads and ad callbacks have finished before the
 * assertions run. Every page the activity opens is read back from the shadow's queue of started
 * activities.
 */
package com.fentalix.games.trainsimulator;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.i;
import com.google.android.gms.ads.z.a_2;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Stands in for the link-feed server: path to feed text; other paths answer 404. */
    private final Map<String, String> feeds = new HashMap<>();
    private HttpServer server;

    @Before
    public void serveFeeds() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        // A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String feed = feeds.get(exchange.getRequestURI().getPath());
            byte[] body = feed == null ? new byte[0] : feed.getBytes(UTF_8);
            // A body length of -1 sends no body, while 0 would mean a chunked body. So the empty
            // 404 answer uses -1, and a feed answer sends its exact byte count.
            exchange.sendResponseHeaders(feed == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Constant.SPLASH_URL = base + "/s.txt";
        Constant.EXIT_URL = base + "/e.txt";
        // The link lists are static and outlive a test, so they are emptied here to keep one
        // test's feed out of the next.
        Constant.Splash_link.clear();
        Constant.Exit_link.clear();
        // Runs AsyncTask background work inline on the calling thread, so downloads started during
        // setup are already done by the time the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Starts the game host as the accepted consent screen does. */
    private static ActivityController<AppActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        // Drains the tasks posted during setup. These include the feed results and the stub's
        // interstitial load callback, which arrives through a main-looper post.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static i banner(AppActivity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Relies on the banner being the last view added to the content frame; any view added
        // after it would make this cast fail.
        return (i) content.getChildAt(content.getChildCount() - 1);
    }

    private static String opened(AppActivity game) {
        // Pops the oldest started intent, so each call consumes one opened page.
        Intent go = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, go.getAction());
        return go.getDataString();
    }

    @Test
    public void startShowsBannerLoadsInterstitialAndReadsBothFeeds() {
        // The assertions below expect line breaks to be removed and the text split on &, with
        // empty pieces dropped. The break inside the store link joins up, and the trailing
        // ampersands add no entry.
        feeds.put("/s.txt", "https://splash.example/ad&https://splash.example/st\nore&&\n");
        feeds.put("/e.txt", "https://exit.example/ad&https://exit.example/store");
        ActivityController<AppActivity> controller = start();
        AppActivity game = controller.get();

        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner(game).getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(game.getResources().getDisplayMetrics().widthPixels, params.width);
        assertNotNull(game.mInterstitialAd);

        assertEquals(Arrays.asList("https://splash.example/ad", "https://splash.example/store"), Constant.Splash_link);
        assertEquals(Arrays.asList("https://exit.example/ad", "https://exit.example/store"), Constant.Exit_link);
        // The plain getters return the first feed entry. The Store calls instead open the second
        // entry as an ACTION_VIEW page and return nothing to check.
        assertEquals("https://splash.example/ad", AppActivity.getSplashURL());
        assertEquals("https://exit.example/ad", AppActivity.getExitURL());
        AppActivity.getSplashStoreURL();
        assertEquals("https://splash.example/store", opened(game));
        AppActivity.getExitStoreURL();
        assertEquals("https://exit.example/store", opened(game));

        // Walks the rest of the lifecycle so that the host's pause, resume, stop and destroy
        // handling runs without throwing.
        controller.pause().resume().stop().destroy();
    }

    @Test
    public void failedDownloadKeepsTheFeedsAndOpensNothing() {
        // No feed is registered, so both downloads get 404 and the lists stay empty. The getters
        // then give an empty string, and the Store calls start nothing.
        AppActivity game = start().get();
        assertTrue(Constant.Splash_link.isEmpty());
        assertTrue(Constant.Exit_link.isEmpty());
        assertEquals("", AppActivity.getSplashURL());
        assertEquals("", AppActivity.getExitURL());
        AppActivity.getSplashStoreURL();
        AppActivity.getExitStoreURL();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void gameCallsOpenPagesShareAndToggleAds() {
        AppActivity game = start().get();
        // These links need no feed: three game pages, a developer page, and a market rating link
        // built from this package.
        AppActivity.ADD_1();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.games.first", opened(game));
        AppActivity.ADD_2();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.games.second", opened(game));
        AppActivity.ADD_3();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.games.third", opened(game));
        AppActivity.More();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", opened(game));
        AppActivity.RateUs();
        assertEquals("market://details?id=com.fentalix.games.trainsimulator", opened(game));
        // The static variants open Constant's fixed URLs rather than the downloaded feed entries.
        AppActivity.getStaticSplashStoreURL();
        assertEquals(Constant.STATIC_SPLASH_URL, opened(game));
        AppActivity.getStaticExitStoreURL();
        assertEquals(Constant.STATIC_EXIT_URL, opened(game));

        AppActivity.share();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // share wraps an ACTION_SEND intent in a chooser, so the text is read from the wrapped
        // intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));

        i banner = banner(game);
        // hideAd both hides and disables the banner, and showAd undoes both.
        AppActivity.hideAd();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertFalse(banner.isEnabled());
        AppActivity.showAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isEnabled());

        a_2 first = game.mInterstitialAd;
        assertNotNull(first);
        // The stub delivers the new ad through a main-looper post, so the field only changes after
        // idling. assertNotSame shows that a fresh ad replaced the first one.
        AppActivity.loadAdInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(game.mInterstitialAd);
        assertNotSame(first, game.mInterstitialAd);
    }
}
