package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Plain stand-in for code-scanner's camera scanner (library not served; the camera is a device).
 * It keeps the decode callback and whether the preview runs; it opens no camera, so codes reach
 * the callback only when the host hands one in.
 */
public class CodeScanner {
    private final CodeScannerView view;
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        // The context is unused and the view is only kept here; the library ties the scanner to
        // the view to show its camera preview.
        this.view = view;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void stopPreview() {
        previewActive = false;
    }

    public void releaseResources() {
        previewActive = false;
    }
}
