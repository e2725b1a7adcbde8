package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.MutableLiveData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import search.SearchOptions;

/**
 * The offline word database, filled from assets/words.txt when it is created. Each entry is a
 * String[] of the English word and its Bangla meaning.
 */
public final class DictionaryDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "DictionaryDatabase";
    public final Context context;

    public DictionaryDatabaseHelper(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (word TEXT, meaning TEXT)");
        // One entry a line: the word, a tab, the meaning
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                db.execSQL("INSERT INTO words VALUES (?, ?)", line.split("\t", 2));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The given page of the words that start with the query, page 1 first
    public final MutableLiveData searchWords(String query, SearchOptions options, int page) {
        return new MutableLiveData(readPage(query, options, page));
    }

    public final ArrayList readPage(String query, SearchOptions options, int page) {
        ArrayList entries = new ArrayList();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT word, meaning FROM words WHERE word LIKE ? ORDER BY word LIMIT ? OFFSET ?",
                new String[]{query + "%", String.valueOf(options.pageSize), String.valueOf((page - 1) * options.pageSize)})) {
            while (cursor.moveToNext()) {
                entries.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        return entries;
    }
}
