/*
 * Handles two kinds of click on the dictionary screen, picked by the mode given to the
 * constructor. Mode 0 asks for microphone permission, and any other mode starts text recognition
 * from an image unless a run is already going. Both paths only read or call into the shared
 * activity, so one class can serve several buttons.
 */
package dictionary;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome.DictionaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DictionaryClickListener implements View.OnClickListener {
    public final int mode;
    public final DictionaryActivity activity;

    @Override
    public final void onClick(View view) {
        // Only 0 is singled out; 1 or any other value falls through to the text-recognition
        // branch.
        switch (mode) {
            case 0:
                DictionaryActivity dictionaryActivity = this.activity;
                Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
                // Permission is requested only when it is missing on API 23 or later, and the
                // answer reaches the activity under recordAudioRequestCode.
                if (ContextCompat.checkSelfPermission(dictionaryActivity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(dictionaryActivity, new String[]{"android.permission.RECORD_AUDIO"}, dictionaryActivity.recordAudioRequestCode);
                    return;
                }
                return;
            default:
                DictionaryActivity dictionaryActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(dictionaryActivity2, "this$0");
                // While isOcrRunning is true the click is ignored, so repeated taps start no
                // second run.
                if (!dictionaryActivity2.isOcrRunning) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    dictionaryActivity2.onOCRIconClick(view);
                    return;
                }
                return;
        }
    }

    public DictionaryClickListener(DictionaryActivity dictionaryActivity, int mode) {
        this.mode = mode;
        this.activity = dictionaryActivity;
    }
}
