/*
 * Copies each new list of search results from LiveData into the activity's searchResults. It shows
 * the results view when the list has items and hides it otherwise, then tells the adapter to
 * redraw. The list is changed in place, so the adapter is notified after every update, whether it
 * is empty or not.
 */
package dictionary;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome.DictionaryActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultObserver implements Observer {


    public final DictionaryActivity activity;

    @Override
    public final void onChanged(Object obj) {

        final DictionaryActivity dictionaryActivity = this.activity;
        final ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(dictionaryActivity, "this$0");
        // Clearing first makes each update replace the old results: a list of three followed by a
        // list of two leaves two entries, not five.
        dictionaryActivity.searchResults.clear();
        // A null value and an empty list are treated the same way: the list stays empty and the
        // view is set to GONE.
        if (!(arrayList == null || arrayList.isEmpty())) {
            dictionaryActivity.searchResults.addAll(arrayList);
            ViewGroup viewGroup = dictionaryActivity.mRvSearchResult;
            if (viewGroup != null) {
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRvSearchResult");
                throw null;
            }
        } else {
            ViewGroup viewGroup2 = dictionaryActivity.mRvSearchResult;
            if (viewGroup2 != null) {
                viewGroup2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRvSearchResult");
                throw null;
            }
        }
        RecyclerView.Adapter adapter = dictionaryActivity.mSearchAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSearchAdapter");
            throw null;
        }
    }

    public SearchResultObserver(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }
}
