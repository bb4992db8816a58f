/*
 * An instance is wired through setters, and callbacks arrive only after setSpeechRecognizer
 * registers it as the listener. Every view reference is null-checked, so any of them may be left
 * unset. The recognizer's events drive the progress bar: it spins while ready, tracks the sound
 * level, stops spinning at end of speech, and stopListening resets both the bar and the toggle
 * after a result or an error.
 */
package com.evdaza.bank.helper;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.evdaza.bank.view.ui.activity.ActivityFragment;

import java.util.ArrayList;

import app.listener.SpeechResultListener;

/**
 * Listens to the host's SpeechRecognizer for the fragment on screen: shows the progress bar while
 * the user speaks, hands the recognised phrases to the fragment's result listener and turns the
 * mic toggle off once a result or an error has come.
 */
public class SpeechRecognitionHelper implements RecognitionListener {
    private ToggleButton toggleButton;
    private ProgressBar progressBar;
    private SpeechRecognizer speechRecognizer;
    private SpeechResultListener resultListener;
    private ActivityFragment fragment;

    public static SpeechRecognizerBuilder builder() {
        return new SpeechRecognizerBuilder(null);
    }

    public void setToggleButton(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setResultListener(SpeechResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setFragment(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Registers this helper as the recognizer's listener; a null recognizer is kept as none.
     */
    public void setSpeechRecognizer(SpeechRecognizer speechRecognizer) {
        this.speechRecognizer = speechRecognizer;
        if (speechRecognizer != null) speechRecognizer.setRecognitionListener(this);
    }

    /**
     * This end state is shared by results and errors. The bar stays visible; only its
     * indeterminate animation stops, and the mic toggle is unchecked.
     */
    private void stopListening() {
        if (progressBar != null) progressBar.setIndeterminate(false);
        if (toggleButton != null) toggleButton.setChecked(false);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // Shows the bar only once the recognizer is listening, so a bar hidden in the layout
        // appears at this point.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
        }
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // The decibel level is truncated to int, so 6.7 shows as 6.
        if (progressBar != null) progressBar.setProgress((int) rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        if (progressBar != null) progressBar.setIndeterminate(false);
    }

    /**
     * Nothing was understood: the toggle goes off and the fragment gets no result.
     */
    @Override
    public void onError(int error) {
        // The error code is ignored; every error ends the session the same way.
        stopListening();
    }

    @Override
    public void onResults(Bundle results) {
        // The views are reset before delivery, so the listener already sees the toggle off.
        stopListening();
        // A null bundle, a missing key or an empty list delivers nothing; otherwise the whole list
        // of phrases goes to the listener.
        ArrayList<String> matches = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (resultListener != null && matches != null && !matches.isEmpty()) resultListener.onSpeechResults(matches);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
