/*
 * Tests the consent gate that the launcher opens first. Until the user accepts, PolicyMain stays
 * on screen with its policy line and accept button. The policy line opens PolicyActivity showing
 * the bundled privacy page. Accepting saves a preference, starts AppActivity and finishes the
 * gate, and that saved preference alone sends later launches straight to the game.
 */
package com.fentalix.games.trainsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PolicyMainTest {

    @Before
    public void firstInstall() {
        // The flag is static and survives between tests, so it is cleared here to make each test
        // start as a fresh install.
        Constant.isPolicyAccepted = false;
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    static ActivityController<PolicyMain> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launch intent, so the check below also proves that PolicyMain is the
        // launcher activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PolicyMain.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PolicyMain.class, intent).setup();
    }

    @Test
    public void firstLaunchShowsConsentUntilAccepted() {
        ActivityController<PolicyMain> first = launch();
        PolicyMain main = first.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtLostpassword).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnFoo).getVisibility());
        first.pause().stop().destroy();

        // A second launch without accepting still shows the gate: it neither finishes nor starts
        // the game.
        main = launch().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void policyLineOpensThePolicyPage() throws Exception {
        PolicyMain main = launch().get();
        main.findViewById(R.id.txtLostpassword).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), opened.getComponent().getClassName());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, opened).setup().get();
        WebView web = policy.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/PrivacyPolicy.htm", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = policy.getAssets().open("PrivacyPolicy.htm")) {
            // Using the start of input as the delimiter reads the whole asset as one token.
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("<h1>Privacy Policy</h1>"));
        }
    }

    @Test
    public void acceptingOpensTheGameNowAndOnLaterLaunches() {
        ActivityController<PolicyMain> first = launch();
        PolicyMain main = first.get();
        main.findViewById(R.id.btnFoo).performClick();
        assertTrue(main.isFinishing());
        first.pause(); // what finish() leads to
        // Acceptance is stored in preference file XX under key statescan, which is the flag the
        // later launch below relies on.
        assertTrue(main.getSharedPreferences("XX", Context.MODE_PRIVATE).getBoolean("statescan", false));
        assertEquals(AppActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Constant.isPolicyAccepted = false; // a new process: only the saved preference remains
        main = launch().get();
        // With the saved preference, the gate finishes at once and hands over to AppActivity.
        assertTrue(main.isFinishing());
        assertEquals(AppActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
