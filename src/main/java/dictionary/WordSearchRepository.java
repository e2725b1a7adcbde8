package dictionary;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import database.DictionaryDatabaseHelper;

/**
 * Holds the word database and the query that the screen searches; results follow the query.
 */
public final class WordSearchRepository {
    public DictionaryDatabaseHelper dbHelper;
    public final MutableLiveData query = new MutableLiveData();
    public final LiveData results = Transformations.switchMap(query, new WordSearchFunction(this));

    public WordSearchRepository(Context context) {
        this.dbHelper = new DictionaryDatabaseHelper(context.getApplicationContext());
    }
}
