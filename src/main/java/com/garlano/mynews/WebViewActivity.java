package com.garlano.mynews;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the page of the newspaper in the "newspaper_json" extra (the newspaper's JSON, as the
 * adapters hold it), above the banner container R.id.adView.
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		WebView webView = (WebView) findViewById(R.id.webView);
		// Links the page follows open in the same view.
		webView.setWebViewClient(new WebViewClient());
		try {
			webView.loadUrl(new JSONObject(getIntent().getStringExtra("newspaper_json")).getString("pageUrl"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
