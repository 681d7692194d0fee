package com.dalrolio.chatservice.chatui.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the web page whose URL is passed as extra "arg_web_url". */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("arg_web_url"));
    }
}
