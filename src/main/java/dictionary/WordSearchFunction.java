/*
 * Maps a search string to LiveData of matching words. It queries the repository's database helper
 * right away and keeps the result in a shared holder. It then starts a coroutine on the main
 * dispatcher that receives the same holder, the repository and the query. Finally it logs how many
 * words the current value holds and returns the holder's content.
 */
package dictionary;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import search.SearchOptions;

import database.DictionaryDatabaseHelper;

public final class WordSearchFunction implements Function {

    public final WordSearchRepository repository;

    @Override
    public final Object apply(Object obj) {
        WordSearchRepository wordSearchRepository = this.repository;
        String tag = DictionaryDatabaseHelper.TAG;
        Intrinsics.checkNotNullParameter(wordSearchRepository, "this$0");
        Log.d(tag, "45678: 6578");
        Intrinsics.checkNotNullExpressionValue(obj, "string");
        // The holder lets the coroutine share the result reference with this method.
        ObjectRef resultRef = new ObjectRef();
        Log.d(tag, "45678: 657--");

        DictionaryDatabaseHelper dictionaryDatabaseHelper = wordSearchRepository.dbHelper;

        if (dictionaryDatabaseHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
            throw null;
        }
        resultRef.element = dictionaryDatabaseHelper.searchWords((String) obj, SearchOptions.DEFAULT, 1);
        GlobalScope globalScope = GlobalScope.INSTANCE;
        BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new WordSearchCoroutine(resultRef, wordSearchRepository, (String) obj, null));
        try {
            Object value = resultRef.element;
            Intrinsics.checkNotNull(value);
            ArrayList arrayList = (ArrayList) ((MutableLiveData) value).getValue();
            int count = 0;
            if (arrayList != null) {
                count = arrayList.size();
            }
            Log.d(tag, Intrinsics.stringPlus("45678: 6578///////", count));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned LiveData is whatever the holder contains at this point, or null if it is
        // empty.
        Object result = resultRef.element;
        return (LiveData) result;
    }

    public WordSearchFunction(WordSearchRepository wordSearchRepository) {
        this.repository = wordSearchRepository;
    }
}
