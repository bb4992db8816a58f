/*
 * Collects the views, recognizer, result callback and fragment for speech input, then copies them
 * into a new SpeechRecognitionHelper on build. Each setter returns the builder for chaining and
 * may be skipped, in which case build passes null for that part. The fragment comes from the
 * constructor and can be replaced afterwards with setFragment.
 */
package com.evdaza.bank.helper;

import android.speech.SpeechRecognizer;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.evdaza.bank.view.ui.activity.ActivityFragment;

import app.listener.SpeechResultListener;

public class SpeechRecognizerBuilder {
    private ToggleButton toggleButton;
    private ProgressBar progressBar;
    /**
     * Holds only the helper from the most recent build().
     */
    private SpeechRecognitionHelper listener;
    private SpeechRecognizer recognizer;
    private SpeechResultListener callback;
    private ActivityFragment fragment;

    public SpeechRecognizerBuilder(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    public SpeechRecognizerBuilder setToggleButton(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
        return this;
    }

    public SpeechRecognizerBuilder setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    public SpeechRecognizerBuilder setSpeechRecognizer(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
        return this;
    }

    public SpeechRecognizerBuilder setResultListener(SpeechResultListener callback) {
        this.callback = callback;
        return this;
    }

    public SpeechRecognizerBuilder setFragment(ActivityFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Every build() creates a new helper; setting the recognizer registers it and replaces any
     * listener the recognizer had before.
     */
    public SpeechRecognitionHelper build(){
        // Calling build twice yields two helpers that share the same views, callback and
        // recognizer, and this field then points to the newer one.
        this.listener = new SpeechRecognitionHelper();
        listener.setToggleButton(toggleButton);
        listener.setFragment(fragment);
        listener.setProgressBar(progressBar);
        listener.setResultListener(callback);
        listener.setSpeechRecognizer(recognizer);
        return listener;
    }

}
