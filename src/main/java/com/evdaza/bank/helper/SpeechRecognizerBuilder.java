package com.evdaza.bank.helper;

import android.speech.SpeechRecognizer;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.evdaza.bank.view.ui.activity.ActivityFragment;

import recognition.ResultCallback;

/**
 * This collects the views, the recognizer and the callback, then wires them into a
 * SpeechRecognitionHelper.
 */
public class SpeechRecognizerBuilder {
    private ToggleButton toggleButton;
    private ProgressBar progressBar;
    private SpeechRecognitionHelper listener;
    private SpeechRecognizer recognizer;
    private ResultCallback callback;
    private ActivityFragment fragment;

    /**
     * The fragment is fixed at construction, while the other parts are optional setters.
     */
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

    public SpeechRecognizerBuilder setRecognizer(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
        return this;
    }

    public SpeechRecognizerBuilder setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Every build() creates a new helper, and registering it replaces any listener the recognizer
     * had before.
     */
    public SpeechRecognitionHelper build(){
        this.listener = new SpeechRecognitionHelper();
        listener.setToggleButton(toggleButton);
        listener.setFragment(fragment);
        listener.setProgressBar(progressBar);
        listener.setResultListener(callback);
        listener.setSpeechRecognizer(recognizer);
        // A recognizer must be set before build(), or this throws; other unset fields are passed
        // on as null.
        recognizer.setRecognitionListener(listener);
        return listener;
    }

}
