package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/**
 * Stand-in for code-scanner's decode callback (library not served): called with each decoded code.
 */
public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
