/*
 * Connects the activity's speech recognizer to its search. The listener keeps the activity and
 * writes straight into its public etSearchWord and ivMicButton fields. onResults and onError both
 * reset the field hint and the mic icon through showIdleMic. Only onResults then copies the first
 * candidate into the field and calls onSearchIconClick, so voice input ends on the same query path
 * as a typed search; the remaining callbacks do nothing.
 */
package dictionary;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.R;
import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome.DictionaryActivity;

import java.util.ArrayList;

/**
 * Searches the best of the words that the recognizer heard; results and errors both give back
 * the normal hint and the idle mic icon.
 */
public final class SpeechResultListener implements RecognitionListener {
    public final DictionaryActivity activity;

    public SpeechResultListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onResults(Bundle results) {
        // The reset comes first, so the mic looks idle even when the bundle holds no words.
        showIdleMic();
        ArrayList<String> words = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (words != null && !words.isEmpty()) {
            activity.etSearchWord.setText(words.get(0));
            // setText must come before this call, since onSearchIconClick reads, trims and queries
            // whatever the field holds at that moment.
            activity.onSearchIconClick(activity.etSearchWord);
        }
    }

    @Override
    public final void onError(int error) {
        showIdleMic();
    }

    private void showIdleMic() {
        activity.etSearchWord.setHint(R.string.search_hint);
        activity.ivMicButton.setImageResource(R.drawable.baseline_keyboard_voice_black_24dp);
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }
}
