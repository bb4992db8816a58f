/*
 * One callback hands over every recognized text at once, in a single ArrayList.
 */
package app.listener;

import java.util.ArrayList;

/**
 * Receives the texts the speech recognizer heard.
 */
public interface SpeechResultListener {
    void onSpeechResults(ArrayList<String> results);
}
