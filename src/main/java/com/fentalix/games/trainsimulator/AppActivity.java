/*
 * Hosts a Cocos2d-x game screen. It adds an ad view along the bottom, loads a full-screen ad, and
 * starts two downloads that fill Constant.Splash_link and Constant.Exit_link. Static methods open
 * store pages, share the app, hide or show the ad view, read the downloaded links and show the
 * loaded ad. They reach the activity through _appActiviy and mAdvertisement, which onCreate sets
 * after all other setup, so they need onCreate to have finished first. Showing an ad goes from
 * loadAdInterstitial, through a post to the Handler in Advertisement, to showInterstitial, which
 * uses whatever loadAd last stored.
 */
package com.fentalix.games.trainsimulator;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.z.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate; onPause and onResume check it for null, while hideAd, showAd and onDestroy
     * use it directly and so rely on onCreate having run.
     */
    private i adView;
    static Advertisement mAdvertisement;

    /**
     * Shows nothing directly: it posts to the Advertisement handler, so the show happens on the
     * main thread on a later turn of its loop, and only if an ad is held at that moment.
     */
    public static void loadAdInterstitial(){

        mAdvertisement.showAdvertisement();
    }

    /**
     * The activity instance every static method acts on, assigned as the last step of onCreate; a
     * newer instance replaces it when its own onCreate runs.
     */
    private static AppActivity _appActiviy;
    /**
     * Each of these opens a fixed store page with ACTION_VIEW, which the system hands to whichever
     * installed app handles that https link.
     */
    public static void ADD_1(){

        Intent go = new Intent(Intent.ACTION_VIEW);
        go.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.games.first"));
        _appActiviy.startActivity(go);
    }

    public static void ADD_2(){

        Intent go = new Intent(Intent.ACTION_VIEW);
        go.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.games.second"));
        _appActiviy.startActivity(go);
    }

    public static void ADD_3(){

        Intent go = new Intent(Intent.ACTION_VIEW);
        go.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.games.third"));
        _appActiviy.startActivity(go);
    }


    public static void ADD_4(){
    }

    public static void More(){
        Intent go = new Intent(Intent.ACTION_VIEW);
        go.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        _appActiviy.startActivity(go);
    }


    /**
     * Unlike the https links above, this uses the market scheme; the id is the Java package of
     * this class, com.fentalix.games.trainsimulator, which matches BuildConfig.APPLICATION_ID.
     */
    public static void RateUs(){
        Intent go = new Intent(Intent.ACTION_VIEW);
        go.setData(Uri.parse("market://details?id=" + _appActiviy.getClass().getPackage().getName()));
        _appActiviy.startActivity(go);
    }

    /**
     * Opens the second "&"-separated field of the exit feed. Before the download finishes, or after
     * it failed or gave fewer than two fields, there is no such field and nothing is opened.
     */
    public static void getExitStoreURL() {
        if (Constant.Exit_link.size() < 2) return;
        Intent go = new Intent(Intent.ACTION_VIEW);
        go.setData(Uri.parse(Constant.Exit_link.get(1)));
        _appActiviy.startActivity(go);
    }

    /**
     * Index 0 of the exit feed, with the same fill timing as getExitStoreURL; "" while it is empty.
     */
    public static String getExitURL() {


        return Constant.Exit_link.isEmpty() ? "" : Constant.Exit_link.get(0);
    }

    /**
     * Splash counterpart of getExitStoreURL: opens field 1 of the splash feed only once that list
     * holds at least two fields.
     */
    public static void getSplashStoreURL() {
        if (Constant.Splash_link.size() < 2) return;
        Intent go = new Intent(Intent.ACTION_VIEW);
        go.setData(Uri.parse(Constant.Splash_link.get(1)));
        _appActiviy.startActivity(go);
    }

    /**
     * Field 0 of the splash feed, or "" before the download fills it; a download of empty text
     * also yields "", as one empty field.
     */
    public static String getSplashURL() {


        return Constant.Splash_link.isEmpty() ? "" : Constant.Splash_link.get(0);
    }

    /**
     * Opens a fixed link from Constant that does not depend on the downloaded feeds, so it works
     * before or without them.
     */
    public static void getStaticExitStoreURL() {
        Intent go = new Intent(Intent.ACTION_VIEW);
        go.setData(Uri.parse(Constant.STATIC_EXIT_URL));
        _appActiviy.startActivity(go);
    }

    public static void getStaticSplashStoreURL() {
        Intent go = new Intent(Intent.ACTION_VIEW);
        go.setData(Uri.parse(Constant.STATIC_SPLASH_URL));
        _appActiviy.startActivity(go);
    }

    /**
     * Offers a plain-text message with a store link through the system chooser; any exception from
     * building or starting it is caught and dropped, so the caller sees no error.
     */
    public static void share() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String sAux = "\nLet me recommend you this application\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.games.trainapp \n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            _appActiviy.startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e)
        {
        }
    }

    /**
     * Both toggles post to the UI thread because view state may only change there, and each step
     * checks the current state first, so repeated calls change nothing. INVISIBLE keeps the view's
     * space in the layout, unlike GONE.
     */
    public static void hideAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (_appActiviy.adView.isEnabled()) {
                    _appActiviy.adView.setEnabled(false);
                }
                if (_appActiviy.adView.getVisibility() != View.INVISIBLE) {
                    _appActiviy.adView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Reverses hideAd on the UI thread with the same state checks.
     */
    public static void showAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (!_appActiviy.adView.isEnabled()) {
                    _appActiviy.adView.setEnabled(true);
                }
                if (_appActiviy.adView.getVisibility() == View.INVISIBLE) {
                    _appActiviy.adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public a_2 mInterstitialAd;
    /**
     * mInterstitialAd is cleared on load failure, dismissal or show failure, and the latter two load
     * the next ad. showInterstitial therefore acts only on an ad that loaded and has not yet been
     * dismissed or failed to show.
     */
    public void loadAd() {
        // The anonymous callback has two entry points: a receives the load error, and b receives
        // the loaded ad, which then gets its own callback for dismissal, show failure and display.
        a_2.a(this, AdUnitIds.MY_AD_UNIT_ID_INT, new f.a_2().c(), new com.google.android.gms.ads.z.b_2() {
            @Override
            public void a(m loadAdError) {
                // A failed load does not start another, so mInterstitialAd stays null until loadAd
                // runs again, which only onCreate and the two callbacks below do.
                mInterstitialAd = null;

                // Built from the error's b, a and c, taken as domain, code and message.
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.b(), loadAdError.a(), loadAdError.c());
            }

            @Override
            public void b(a_2 interstitialAd) {
                mInterstitialAd = interstitialAd;

                mInterstitialAd.b(
                        new l() {
                            @Override
                            public void b() {

                                // Clearing before reloading means showInterstitial cannot show the
                                // used ad again while the next load is pending.
                                mInterstitialAd = null;
                                loadAd();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void c(com.google.android.gms.ads.a_2 adError) {

                                mInterstitialAd = null;
                                loadAd();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void e() {

                                // Showing alone does not clear the field; that waits for dismissal
                                // or a show failure.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
            }
        });
    }

    public void showInterstitial() {
        // Null means nothing has loaded yet, the load failed, or the last ad was dismissed or
        // failed to show and the next one is still loading.
        if (mInterstitialAd != null) {
            mInterstitialAd.d(AppActivity.this);
        }
    }


    /**
     * A non-static inner class, so each instance is tied to the AppActivity that created it and
     * calls that activity's showInterstitial.
     */
    public class Advertisement
    {
        /**
         * new Handler() binds to the looper of the thread that constructs it; onCreate builds this
         * on the main thread, so posted work runs there.
         */
        private final Handler adsHandler = new Handler();

        final Runnable showAdsRunnable = new Runnable() {
            public void run() {
                showAds();
            }
        };

        private void showAds()
        {
            // show ads is here
            showInterstitial();


        }

        /**
         * Returns at once; showAds runs when the main thread reaches the posted runnable, and
         * posting twice runs it twice.
         */
        public void showAdvertisement() {
            adsHandler.post(showAdsRunnable);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only the width is used, as the ad view's layout width.
        Point size = getDisplaySize(getWindowManager().getDefaultDisplay());
        int screenWidth = size.x;
        // Both downloads run in the background and return at once; their lists fill later in
        // onPostExecute, so until then the feed getters return "" or do nothing.
        mReadFile = (ReadTextFile) new ReadTextFile(this,true,imageView1).execute(Constant.SPLASH_URL);
        mExitReadFile = (ReadTextFile) new ReadTextFile(this,false,imageView1).execute(Constant.EXIT_URL );

        // Screen width and content height, pinned to the bottom of the frame.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.BOTTOM ;

        adView = new i(this);
        adView.setAdSize(g.i);

        adView.setAdUnitId(AdUnitIds.MY_AD_UNIT_ID );

        f adRequest = new f.a_2().c();

        adView.b(adRequest);
        adView.setBackgroundColor(Color.BLACK);
        adView.setBackgroundColor(Color.TRANSPARENT);
        // addContentView adds the view alongside the existing Cocos2d-x content rather than
        // replacing it.
        this.addContentView(adView, adParams);



        loadAd();
        // mAdvertisement and _appActiviy are set last, so a static call that arrives before
        // onCreate ends finds them unset.
        mAdvertisement = new Advertisement();

        _appActiviy = this;




    }

    /**
     * Chooses by SDK level: getSize from HONEYCOMB (API 11) on, and reflection on getWidth and
     * getHeight below it.
     */
    private Point getDisplaySize(final Display display) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            return getDisplaySizeGE11(display);
        else
            return getDisplaySizeLT11(display);
    }

    public ReadTextFile mReadFile;
    public ReadTextFile mExitReadFile;

    public ImageView imageView1;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private Point getDisplaySizeGE11(final Display display) {
        Point size = new Point(0, 0);
        display.getSize(size);
        return size;
    }

    /**
     * Each failure gives a distinct negative pair: -1 no such method, -2 bad argument, -3 no
     * access, -4 the call threw. Used as a layout width, -1 and -2 equal MATCH_PARENT and
     * WRAP_CONTENT.
     */
    private Point getDisplaySizeLT11(final Display display) {
        try {
            Method mGetWidth = Display.class.getMethod("getWidth");
            Method mGetHeight = Display.class.getMethod("getHeight");
            return new Point(((Integer) mGetWidth.invoke(display)).intValue(),
                    ((Integer) mGetHeight.invoke(display)).intValue());
        } catch (NoSuchMethodException e) {
            return new Point(-1, -1);
        } catch (IllegalArgumentException e) {
            return new Point(-2, -2);
        } catch (IllegalAccessException e) {
            return new Point(-3, -3);
        } catch (InvocationTargetException e) {
            return new Point(-4, -4);
        }
    }
    /**
     * Resume is forwarded to the ad view after the base class resumes, while onPause forwards
     * before the base class pauses.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (adView != null)
            adView.d();
    }
    @Override
    protected void onDestroy() {
        // The ad view is released before the base class tears down.
        adView.a();
        super.onDestroy();
    }
    @Override
    protected void onPause()
    {
        if (adView != null)
        {
            adView.c();
        }
        super.onPause();
    }
}
