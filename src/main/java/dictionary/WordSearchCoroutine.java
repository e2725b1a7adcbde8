/*
 * Finishes a search whose first page is already in the LiveData held by resultRef. invokeSuspend
 * keeps reading the next page through the repository's database helper while the list is exactly
 * full, appends each page in place, then sets the grown list back on the same LiveData. create and
 * invoke follow the suspend-lambda pattern: each run works on a fresh copy built with the caller's
 * continuation.
 */
package dictionary;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;

import search.SearchOptions;

/**
 * Runs on the main thread after WordSearchFunction.apply has returned its first page of results:
 * adds the pages that follow a full one, then hands the whole list to the same LiveData.
 */
public final class WordSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectRef resultRef;
    public final WordSearchRepository repository;
    public final String query;

    public WordSearchCoroutine(ObjectRef resultRef, WordSearchRepository repository, String query, Continuation completion) {
        super(2, completion);
        this.resultRef = resultRef;
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WordSearchCoroutine(resultRef, repository, query, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WordSearchCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableLiveData liveData = (MutableLiveData) resultRef.element;
        ArrayList entries = (ArrayList) liveData.getValue();
        int pageSize = SearchOptions.DEFAULT.pageSize;
        // With page size 10 and 38 matches, sizes 10, 20 and 30 fill pages 1 to 3, page 4 adds 8,
        // and 38 is not 40, so the loop stops; an empty or short first page stops it at once, and
        // exactly 40 matches cost one empty read.
        for (int page = 2; entries.size() == (page - 1) * pageSize; page++) {
            entries.addAll(repository.dbHelper.readPage(query, SearchOptions.DEFAULT, page));
        }
        liveData.setValue(entries);
        return Unit.INSTANCE;
    }
}
