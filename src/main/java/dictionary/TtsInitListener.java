/*
 * Finishes text-to-speech setup once the engine reports its status. On success it picks a language
 * for the activity's TextToSpeech and then calls the activity's speak with an empty string. With
 * useEnglishTts set, US English is used. Otherwise the "tgl" locale is checked: for any result
 * other than LANG_AVAILABLE, that locale is set and the engine's voice-data check activity is
 * started for a result; for LANG_AVAILABLE, US English is set.
 */
package dictionary;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import androidx.activity.ComponentActivity;

import com.safedk.android.utils.Logger;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome.DictionaryActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final DictionaryActivity activity;

    @Override
    public final void onInit(int status) {
        DictionaryActivity dictionaryActivity = this.activity;
        Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
        // Any status other than SUCCESS leaves the engine unconfigured and speaks nothing.
        if (status == TextToSpeech.SUCCESS) {
            if (dictionaryActivity.useEnglishTts) {
                TextToSpeech textToSpeech = dictionaryActivity.textToSpeech;
                Intrinsics.checkNotNull(textToSpeech);
                textToSpeech.setLanguage(Locale.US);
            } else {
                TextToSpeech textToSpeech2 = dictionaryActivity.textToSpeech;
                Intrinsics.checkNotNull(textToSpeech2);
                // isLanguageAvailable returns one of several codes, such as LANG_COUNTRY_AVAILABLE
                // or LANG_MISSING_DATA. Every code except exactly LANG_AVAILABLE takes this
                // branch.
                if (textToSpeech2.isLanguageAvailable(new Locale("tgl")) != TextToSpeech.LANG_AVAILABLE) {
                    TextToSpeech textToSpeech3 = dictionaryActivity.textToSpeech;
                    Intrinsics.checkNotNull(textToSpeech3);
                    textToSpeech3.setLanguage(new Locale("tgl"));
                    Intent intent = new Intent();
                    intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
                    // The result comes back to the activity under ttsCheckRequestCode.
                    safedkStartActivityForResult(dictionaryActivity, intent, dictionaryActivity.ttsCheckRequestCode);
                } else {
                    TextToSpeech textToSpeech4 = dictionaryActivity.textToSpeech;
                    Intrinsics.checkNotNull(textToSpeech4);
                    textToSpeech4.setLanguage(Locale.US);
                }
            }
            // This runs after either choice of language, but only on success.
            dictionaryActivity.speak("");
        }
    }

    public TtsInitListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    // Logs the call and skips it when the intent is null
    public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
