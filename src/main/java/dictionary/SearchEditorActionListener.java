/*
 * Turns the keyboard's search action in the search field into a dictionary search: the keyboard is
 * hidden and the activity's search handler is called with the search field. Every other editor
 * action is left to default handling.
 */
package dictionary;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome.DictionaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final DictionaryActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        DictionaryActivity dictionaryActivity = this.activity;
        Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
        // Returning false here lets the TextView apply its default behaviour for actions such as
        // done or next.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        EditText editText = dictionaryActivity.etSearchWord;
        if (editText != null) {
            // The keyboard is hidden before the search runs, and returning true afterwards tells
            // the TextView the action was handled.
            dictionaryActivity.hideKeyboard(editText);
            EditText editText2 = dictionaryActivity.etSearchWord;
            if (editText2 != null) {
                dictionaryActivity.onSearchIconClick(editText2);
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("etSearchWord");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("etSearchWord");
        throw null;
    }

    public SearchEditorActionListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }
}
