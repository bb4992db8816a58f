/*
 * Shows the bundled help page. It reads an HTML asset into a string as UTF-8 and loads it into a
 * WebView with JavaScript and file access turned off and zoom controls shown. Back simply finishes
 * the activity, and the result and success callbacks do nothing.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.content.res.AssetManager;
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

public class HelpPageActivity extends AbstractActivity {

    private final String logTag = HelpPageActivity.class.getName();

    /**
     * Copies the whole stream into a StringWriter in 1024-character chunks until read returns -1.
     * A null stream yields an empty string.
     */
    public static String readStreamAsString(final InputStream input) throws IOException {
        if (input == null) {
            return "";
        }
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        int n;
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
        return writer.toString();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_detail_layout);
        showActionBarResTitle(R.string.help_page, true);
        final WebView htmlDetailWebView = (WebView) findViewById(R.id.html_detail_contents);
        final WebSettings webSettings = htmlDetailWebView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setDisplayZoomControls(true);

        AssetManager assetManager = getBaseContext().getAssets();
        try {
            // The asset is opened with ACCESS_BUFFER and closed by the caller once its text has
            // been read.
            InputStream inputStream = assetManager.open("MobileBankHelp.html",
                    AssetManager.ACCESS_BUFFER);
            final String contents = readStreamAsString(inputStream);
            inputStream.close();
            // With a null base URL the HTML is loaded as data; the "utf-8" encoding matches the
            // decoding used when reading the asset.
            htmlDetailWebView.loadDataWithBaseURL(null, contents, "text/html", "utf-8", null);
        } catch (IOException e) {
            // If the asset cannot be read, the error is only logged and the WebView stays empty.
            Log.d(logTag, e.getMessage(), e);
        }
    }

    @Override
    public void deliverResult(Intent intent) {
        //nothing to do
    }

    @Override
    public void onSuccess() {
        //nothing to do
    }

}
