// Stand-in for the ad SDK's page for an advertised app's privacy, permission and description
// pages (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): shows the "url" extra in a WebView, or the "desc" extra as text.
package com.my.adpoymer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

public class MyWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            WebView webView = new WebView(this);
            setContentView(webView);
            webView.loadUrl(url);
        } else {
            TextView text = new TextView(this);
            text.setText(getIntent().getStringExtra("desc"));
            setContentView(text);
        }
    }
}
