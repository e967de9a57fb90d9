/*
 * Loads a URL from string resources into the layout's WebView once, on create.
 */
package com.renvano.photoeditor.gp.act;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvano.photoeditor.gp.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy policy page, opened from the settings.
 */
public class Main_policy extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.policy_webview);
        // With a WebViewClient set, links open inside this WebView instead of being handed to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
