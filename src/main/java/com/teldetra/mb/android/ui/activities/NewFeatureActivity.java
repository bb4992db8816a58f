/*
 * Shows the bundled release-notes.html asset in a WebView with JavaScript and file access turned
 * off. readStreamAsText decodes the asset as UTF-8 into one string, which onCreate loads without a
 * base URL. A read failure is only logged and leaves the page empty.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.teldetra.mb.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class NewFeatureActivity extends AbstractActivity {


    private final String logTag = NewFeatureActivity.class.getName();

    /**
     * Copies the stream into a StringWriter in 1024-char chunks until read returns -1. A null
     * stream gives an empty string, and read errors pass to the caller, which closes the stream
     * only after a successful read.
     */
    private String readStreamAsText(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
            throw e;
        }
        return writer.toString();
    }

    @Override
    public void deliverResult(Intent intent) {
        // not implemented

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_feature_layout);
        showActionBarResTitle(R.string.mobile_banking_home_about, true);
        WebView myWebView = (WebView) findViewById(R.id.webView_newFeatures);

        WebSettings settings = myWebView.getSettings();

        settings.setJavaScriptEnabled(false);
        settings.setAllowFileAccess(false);
        // Zoom controls are switched on only on HONEYCOMB, API 11, or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(true);
        }
        AssetManager asset = getBaseContext().getAssets();
        try {
            // ACCESS_BUFFER opens the asset in the mode suited to reading it whole at once.
            InputStream inputStream = asset.open("release-notes.html", AssetManager.ACCESS_BUFFER);
            String response = readStreamAsText(inputStream);
            inputStream.close();
            myWebView.loadDataWithBaseURL(null, response, "text/html", "utf-8", null);
        } catch (IOException e) {
            Log.d(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void onSuccess() {

    }
}
