package com.evdaza.bank.helper;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import app.listener.SpeechResultListener;

import com.evdaza.bank.view.ui.activity.ActivityFragment;

import java.util.ArrayList;

/**
 * Listens to the speech recognizer of the current screen: shows the progress bar while it listens, turns the
 * microphone toggle off when it stops and hands the texts it heard to the screen's SpeechResultListener. The
 * host keeps one in listeningHelper.
 */
public class SpeechRecognitionHelper implements RecognitionListener {
    private SpeechRecognizer speechRecognizer;
    private ToggleButton toggleButton;
    private ProgressBar progressBar;
    private SpeechResultListener resultListener;
    private ActivityFragment fragment;

    public static SpeechRecognitionHelper builder() {
        return new SpeechRecognitionHelper();
    }

    public SpeechRecognitionHelper build() {
        return this;
    }

    /** Listens to this recognizer from now on. */
    public SpeechRecognitionHelper setSpeechRecognizer(SpeechRecognizer recognizer) {
        speechRecognizer = recognizer;
        if (recognizer != null) recognizer.setRecognitionListener(this);
        return this;
    }

    /** The microphone toggle that is turned off when listening ends. */
    public SpeechRecognitionHelper setToggleButton(ToggleButton toggle) {
        toggleButton = toggle;
        return this;
    }

    public SpeechRecognitionHelper setProgressBar(ProgressBar bar) {
        progressBar = bar;
        return this;
    }

    public SpeechRecognitionHelper setResultListener(SpeechResultListener listener) {
        resultListener = listener;
        return this;
    }

    public SpeechRecognitionHelper setFragment(ActivityFragment host) {
        fragment = host;
        return this;
    }

    private void stopped() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (toggleButton != null) toggleButton.setChecked(false);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(int error) {
        stopped();
    }

    @Override
    public void onResults(Bundle results) {
        stopped();
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (resultListener != null && texts != null && !texts.isEmpty()) resultListener.onSpeechResults(texts);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
