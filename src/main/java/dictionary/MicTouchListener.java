/*
 * Implements press-and-hold voice input for the search field. Pressing the mic starts the
 * activity's speech recognizer with its prepared intent, changes the hint and icon, and gives a
 * short vibration. Lifting the finger stops listening and gives a longer vibration followed by a
 * short one. The recognizer, the intent, the views and the vibrate helper all belong to the
 * activity, which must set them up before the first touch.
 */
package dictionary;

import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.R;
import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome.DictionaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MicTouchListener implements View.OnTouchListener {
    public final DictionaryActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            DictionaryActivity dictionaryActivity = this.activity;
            Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
            // Lifting the finger stops listening; if speechRecognizer is null, checkNotNull throws
            // a NullPointerException here.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                SpeechRecognizer speechRecognizer = dictionaryActivity.speechRecognizer;
                Intrinsics.checkNotNull(speechRecognizer);
                speechRecognizer.stopListening();
                dictionaryActivity.vibrate(200L);
                // The second vibration follows 200 ms later, so the two are felt separately.
                view.postDelayed(() -> dictionaryActivity.vibrate(50L), 200L);
            }
            // Pressing down sets up the UI before listening starts: the hint tells the user to
            // keep holding, and the mic icon switches to the grey drawable.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                EditText editText = dictionaryActivity.etSearchWord;
                if (editText != null) {
                    editText.setHint(dictionaryActivity.getString(R.string.press_and_hold_to_speak));
                    ImageView imageView = dictionaryActivity.ivMicButton;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.baseline_keyboard_voice_grey_800_24dp);
                        SpeechRecognizer speechRecognizer2 = dictionaryActivity.speechRecognizer;
                        Intrinsics.checkNotNull(speechRecognizer2);
                        Intent intent = dictionaryActivity.speechRecognizerIntent;
                        if (intent != null) {
                            speechRecognizer2.startListening(intent);
                            // The 100 ms pulse on press is shorter than the 200 ms pulse on
                            // release, so start and stop feel different.
                            dictionaryActivity.vibrate(100L);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("speechRecognizerIntent");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivMicButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("etSearchWord");
                    throw null;
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling, such
            // as click detection, still runs.
            return false;
        } catch (Throwable throwable) {
            // Any throwable, including the uninitialized-property errors above, leaves onTouch as
            // it is rather than wrapped.
            throw rethrow(throwable);
        }
    }

    public MicTouchListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave onTouch unchanged, even though onTouch
        // declares no checked exceptions.
        throw (T) thrown;
    }
}
