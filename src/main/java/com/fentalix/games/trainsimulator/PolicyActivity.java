/*
 * Shows the privacy policy page bundled in the app's assets in a full-screen WebView, with
 * JavaScript and built-in zoom controls enabled.
 */
package com.fentalix.games.trainsimulator;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PolicyActivity extends Activity {

	WebView WebViewWithImages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.policy_main);

		WebViewWithImages = findViewById(R.id.webView1);
		WebSettings webSettings = WebViewWithImages.getSettings();
		WebViewWithImages.getSettings().setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		WebViewWithImages.setWebViewClient(new WebClient());
		WebViewWithImages.loadUrl("file:///android_asset/PrivacyPolicy.htm");
		
	}

	/**
	 * Once any WebViewClient is set, the WebView loads clicked links itself; this override keeps
	 * the default answer, false, so links open inside it.
	 */
	private class WebClient extends WebViewClient {

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

}
