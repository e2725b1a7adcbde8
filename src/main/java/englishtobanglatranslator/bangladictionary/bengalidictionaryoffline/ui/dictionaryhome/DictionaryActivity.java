/*
 * Builds the dictionary screen and is the hub its listener objects call back into: onCreate hands
 * each view a listener holding this activity, and those listeners use the public fields and
 * methods here. Typed, spoken and photographed words all end in onSearchIconClick, which sets the
 * repository's query LiveData, and results come back through SearchResultObserver on
 * repository.results. The list adapter draws whatever searchResults holds. onActivityResult tells
 * a voice data check from a photo capture by request code, and isOcrRunning spans from the capture
 * request to its answer.
 */
package englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import dictionary.DictionaryClickListener;
import dictionary.DrawerNavigationListener;
import dictionary.KeyboardVisibilityListener;
import dictionary.MicTouchListener;
import dictionary.SearchEditorActionListener;
import dictionary.SearchResultObserver;
import dictionary.SnackbarClickListener;
import dictionary.SpeechResultListener;
import dictionary.TtsInitListener;
import dictionary.WordSearchRepository;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.R;

import java.util.ArrayList;

import ocr.TextReader;

/**
 * The main screen: a search field with search, mic and OCR icons over the result list, a drawer
 * menu and a floating button.
 */
public final class DictionaryActivity extends AppCompatActivity {
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult compare against, so they
     * must stay distinct.
     */
    public final int recordAudioRequestCode = 1;
    public final int ttsCheckRequestCode = 2;
    public final int ocrRequestCode = 3;
    /**
     * Shared with the adapter, which keeps no copy; each element must be a String[] of word then
     * meaning, as the cast in onBindViewHolder expects.
     */
    public final ArrayList searchResults = new ArrayList();
    public boolean isOcrRunning;
    public boolean hideKeyboardOnShow;
    public boolean useEnglishTts;
    public String gameUrl;
    public EditText etSearchWord;
    public ImageView ivMicButton;
    public RecyclerView mRvSearchResult;
    public RecyclerView.Adapter mSearchAdapter;
    public SpeechRecognizer speechRecognizer;
    public Intent speechRecognizerIntent;
    public TextToSpeech textToSpeech;
    public WordSearchRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; every findViewById below returns null without it.
        setContentView(R.layout.activity_dictionary);
        gameUrl = getString(R.string.game_url);
        etSearchWord = findViewById(R.id.etSearchWord);
        etSearchWord.setOnEditorActionListener(new SearchEditorActionListener(this));
        ivMicButton = findViewById(R.id.ivMicButton);
        ivMicButton.setOnTouchListener(new MicTouchListener(this));
        // The mic and OCR icons share one click listener class, told apart by the int passed in.
        ivMicButton.setOnClickListener(new DictionaryClickListener(this, 0));
        findViewById(R.id.ivOcr).setOnClickListener(new DictionaryClickListener(this, 1));
        NavigationView navigationView = findViewById(R.id.navView);
        navigationView.setNavigationItemSelectedListener(new DrawerNavigationListener(this, findViewById(R.id.drawerLayout)));
        findViewById(R.id.fab).setOnClickListener(SnackbarClickListener.INSTANCE);

        mRvSearchResult = findViewById(R.id.rvSearchResult);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // The adapter counts and binds straight from searchResults, so the rows change only once
        // whoever edits that list notifies this adapter.
        mSearchAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return searchResults.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty subclass; the platform two-line layout
                // gives text1 for the word and text2 for the meaning.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String[] entry = (String[]) searchResults.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(entry[0]);
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(entry[1]);
            }
        };
        mRvSearchResult.setAdapter(mSearchAdapter);
        // The repository gives its database helper the application context, so the database does
        // not keep this activity.
        repository = new WordSearchRepository(this);
        // With this activity as owner, results arrive only while it is started, and the observer
        // is dropped when it is destroyed.
        repository.results.observe(this, new SearchResultObserver(this));

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new SpeechResultListener(this));
        // Built once and reused on every listen; it asks for free-form US English.
        speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        // The engine starts up asynchronously, and TtsInitListener receives its status.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));

        // The keyboard that opens with the screen is hidden, once
        hideKeyboardOnShow = true;
        View rootView = findViewById(android.R.id.content);
        // Runs on every layout pass of the content view, which includes the resize when the
        // keyboard appears.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(rootView, this));
    }

    public final void onSearchIconClick(View view) {
        // Trimming turns a blank field into the empty query, which readPage makes LIKE '%' and so
        // matches every word. setValue must run on the main thread.
        repository.query.setValue(etSearchWord.getText().toString().trim());
    }

    // Takes a picture; its text is read when the picture comes back
    public final void onOCRIconClick(View view) {
        // Set before the camera starts and cleared in onActivityResult, whatever the camera
        // answers.
        isOcrRunning = true;
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ocrRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a failed voice data check opens the installer; a passing one falls through both
        // branches and does nothing.
        if (requestCode == ttsCheckRequestCode && resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
        } else if (requestCode == ocrRequestCode) {
            // Cleared for any result code, cancel included.
            isOcrRunning = false;
            if (resultCode == RESULT_OK) {
                // Without an output location the camera returns a small bitmap in the data extra;
                // text that reads as empty gives a toast instead of a search.
                String text = TextReader.readText((Bitmap) data.getExtras().get("data"));
                if (text.isEmpty()) {
                    Toast.makeText(this, "No text found", Toast.LENGTH_SHORT).show();
                } else {
                    etSearchWord.setText(text);
                    onSearchIconClick(etSearchWord);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the prompt was cancelled, hence the length check.
        if (requestCode == recordAudioRequestCode && grantResults.length > 0) {
            Toast.makeText(this, grantResults[0] == PackageManager.PERMISSION_GRANTED ? "Microphone allowed" : "Microphone denied", Toast.LENGTH_SHORT).show();
        }
    }

    public final void hideKeyboard(EditText editText) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public final void vibrate(long millis) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(millis);
    }

    public final void speak(String text) {
        // QUEUE_FLUSH drops any speech still queued and says this text at once.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
