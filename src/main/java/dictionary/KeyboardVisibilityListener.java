/*
 * Watches each global layout pass of the root view to tell whether the soft keyboard is showing.
 * On the first pass where it is, it hides the keyboard again if the activity asked for that
 * through hideKeyboardOnShow. That flag on the activity is the only state involved, and each
 * branch also writes a debug log line.
 */
package dictionary;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome.DictionaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final DictionaryActivity activity;

    @Override
    public final void onGlobalLayout() {
        View view = this.rootView;
        DictionaryActivity dictionaryActivity = this.activity;
        Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // More than 100px hidden means the soft keyboard is showing
        if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 100) {
            if (dictionaryActivity.hideKeyboardOnShow) {
                // The flag is cleared before hiding, so later layout passes with the keyboard up
                // leave it alone.
                dictionaryActivity.hideKeyboardOnShow = false;
                EditText editText = dictionaryActivity.etSearchWord;
                if (editText != null) {
                    dictionaryActivity.hideKeyboard(editText);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("etSearchWord");
                    throw null;
                }
            }
            Log.d("TAG", "onStart: 1");
        } else {
            Log.d("TAG", "onStart: 2");
        }
    }

    public KeyboardVisibilityListener(View view, DictionaryActivity dictionaryActivity) {
        this.rootView = view;
        this.activity = dictionaryActivity;
    }
}
