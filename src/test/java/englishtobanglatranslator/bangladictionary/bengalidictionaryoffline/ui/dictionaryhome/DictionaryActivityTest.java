/*
 * Robolectric tests that drive DictionaryActivity through its real views and listeners and through
 * the shadowed speech, text-to-speech, camera and permission services, with a freshly resumed
 * activity for each test. Searches end in LiveData work on the main looper, so checks of the list
 * go through shown(), which idles the looper and lays the list out before reading the meaning
 * rows. Expected meanings come from the words loaded into the database when it is first created.
 * Helpers wrap the common inputs: search presses the search key, touchMic sends a touch to the
 * mic, and takePicture answers a capture request.
 */
package englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import dictionary.SearchEditorActionListener;
import dictionary.SnackbarClickListener;
import dictionary.TtsInitListener;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {
    private DictionaryActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(DictionaryActivity.class);
    }

    // The meanings that the result list shows once the main thread has run
    private String shown() {
        // Runs queued main-thread work first, including the page loop that adds results after the
        // first page.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.mRvSearchResult;
        // A fixed layout makes the list create its rows; only rows that fit are read, so large
        // result sets are checked by size instead.
        list.layout(0, 0, 500, 2000);
        String meanings = "";
        // A hidden list reads as empty, so no match and no search look alike here.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            meanings += ((TextView) list.getChildAt(i).findViewById(android.R.id.text2)).getText() + " ";
        }
        return meanings.trim();
    }

    private void search(String word) {
        activity.etSearchWord.setText(word);
        // Goes through the field's editor action listener, as the keyboard's search key would.
        activity.etSearchWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void touchMic(int action) {
        activity.ivMicButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void startsWithListenersAttached() {
        assertTrue(shadowOf(activity.etSearchWord).getOnEditorActionListener() instanceof SearchEditorActionListener);
        assertSame(SnackbarClickListener.INSTANCE, shadowOf((View) activity.findViewById(R.id.fab)).getOnClickListener());
        assertTrue(shadowOf(activity.textToSpeech).getOnInitListener() instanceof TtsInitListener);
    }

    @Test
    public void searchKeyAndSearchIconShowMeanings() {
        search("water");
        assertEquals("পানি", shown());
        activity.etSearchWord.setText("moon");
        ((ViewGroup) activity.etSearchWord.getParent()).getChildAt(1).performClick();
        assertEquals("চাঁদ", shown());
    }

    @Test
    public void searchMatchesPrefixesOverPagesAndHidesListWithoutMatch() {
        search("bo");
        // The three prefix matches appear in word order, which the query's ORDER BY gives.
        assertEquals("নৌকা বই ছেলে", shown());
        // An empty query matches all 38 words, over four pages of ten
        search("");
        // Only the idling matters here: it lets the page loop read pages 2 to 4, giving 10 + 10 +
        // 10 + 8.
        shown();
        assertEquals(38, activity.searchResults.size());
        search("xyz");
        assertEquals(View.GONE, activity.mRvSearchResult.getVisibility());
        // Only the search key searches
        activity.etSearchWord.setText("water");
        activity.etSearchWord.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The list is still hidden from the no-match search, so this empty read also shows that
        // DONE started no search.
        assertEquals("", shown());
    }

    @Test
    public void voiceSearchSearchesWhatWasHeard() {
        touchMic(MotionEvent.ACTION_DOWN);
        // Pressing starts listening at once with the activity's own intent and swaps the hint.
        assertEquals("Press and hold to speak", activity.etSearchWord.getHint().toString());
        assertSame(activity.speechRecognizerIntent, shadowOf(activity.speechRecognizer).getLastRecognizerIntent());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("water")));
        touchMic(MotionEvent.ACTION_UP);
        // Advances the clock 200 ms before the vibration is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(50, shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds());
        // Delivering the bundle through the shadow calls SpeechResultListener.onResults, which
        // fills the field and searches.
        shadowOf(activity.speechRecognizer).triggerOnResults(results);
        assertEquals("water", activity.etSearchWord.getText().toString());
        assertEquals("পানি", shown());
    }

    @Test
    public void micErrorAndPermission() {
        touchMic(MotionEvent.ACTION_DOWN);
        shadowOf(activity.speechRecognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // An error puts back the typing hint and the idle mic drawable.
        assertEquals("Type an English word", activity.etSearchWord.getHint().toString());
        assertEquals(R.drawable.baseline_keyboard_voice_black_24dp, shadowOf(activity.ivMicButton.getDrawable()).getCreatedFromResId());
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        activity.ivMicButton.performClick();
        // With permission granted, a click asks for nothing; once it is denied, the click asks
        // with recordAudioRequestCode.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(activity.getApplication()).denyPermissions("android.permission.RECORD_AUDIO");
        activity.ivMicButton.performClick();
        assertEquals(activity.recordAudioRequestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(activity.recordAudioRequestCode, new String[]{"android.permission.RECORD_AUDIO"}, new int[]{-1});
        assertEquals("Microphone denied", ShadowToast.getTextOfLatestToast());
    }

    // A capture request's answer, as the camera app gives it back
    private void takePicture(Bitmap picture) {
        activity.findViewById(R.id.ivOcr).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        assertTrue(activity.isOcrRunning);
        // receiveResult matches the capture intent to its request code; a null picture is sent as
        // RESULT_CANCELED, any other as RESULT_OK with the bitmap under the data extra.
        shadowOf(activity).receiveResult(capture, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertFalse(activity.isOcrRunning);
    }

    @Test
    public void ocrSearchesTheWordInThePicture() {
        // The picture must read as water for the checks below.
        takePicture(BitmapFactory.decodeStream(getClass().getResourceAsStream("/water.png")));
        assertEquals("water", activity.etSearchWord.getText().toString());
        assertEquals("পানি", shown());
    }

    @Test
    public void ocrIgnoresTapsWhileRunningAndTellsWhenNoText() {
        activity.findViewById(R.id.ivOcr).performClick();
        // Takes the first capture request and leaves it unanswered, so isOcrRunning stays true.
        shadowOf(activity).getNextStartedActivityForResult();
        activity.findViewById(R.id.ivOcr).performClick();
        // A second tap during a capture starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Reset by hand, since the first request never gets an answer.
        activity.isOcrRunning = false;
        takePicture(null);
        Bitmap blank = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        // -1 sets every ARGB bit, giving an opaque white picture with no text.
        blank.eraseColor(-1);
        takePicture(blank);
        assertEquals("No text found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speechEngineSpeaksInUsEnglish() {
        activity.useEnglishTts = true;
        // Init is called by hand with success, as the engine would after startup; the speaker
        // language must then be US English.
        shadowOf(activity.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(activity.textToSpeech).getCurrentLanguage());
        // An empty string rather than null shows that speak was called, with empty text.
        assertEquals("", shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void speechEngineChecksForMissingVoiceData() {
        TextToSpeech.OnInitListener listener = shadowOf(activity.textToSpeech).getOnInitListener();
        listener.onInit(TextToSpeech.ERROR);
        assertNull(shadowOf(activity.textToSpeech).getLastSpokenText());
        listener.onInit(TextToSpeech.SUCCESS);
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        // A passing check starts nothing more; a failing one opens the voice data installer
        // through onActivityResult.
        shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void drawerItemsDoTheirPartAndCloseTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        NavigationView navigation = activity.findViewById(R.id.navView);
        // An item id the app's menu does not define, added to check how an unknown item is
        // handled.
        navigation.getMenu().add(0, 12345, 0, "unknown");
        int[] items = {R.id.nav_game, R.id.nav_pp, R.id.nav_pronounce, 12345};
        // The expected latest toast after each item, in the same order; the game item shows none.
        String[] toasts = {null, "..,", "..", ".."};
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(drawer.isDrawerVisible(GravityCompat.START));
            navigation.getMenu().performIdentifierAction(items[i], 0);
            // The drawer slides shut as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // computeScroll lets the drawer apply the finished slide so its visibility can be
            // read.
            drawer.computeScroll();
            assertFalse(drawer.isDrawerVisible(GravityCompat.START));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // The first started activity is the game item's browser tab on gameUrl.
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(activity.gameUrl, tab.getDataString());
    }

    @Test
    public void floatingButtonShowsSnackbarUntilItsTimeIsUp() {
        View fab = activity.findViewById(R.id.fab);
        ViewGroup coordinator = (ViewGroup) fab.getParent();
        fab.performClick();
        View first = coordinator.getChildAt(2);
        assertEquals("Replace with your own action", ((TextView) first.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        fab.performClick();
        assertEquals(3, coordinator.getChildCount());
        // A second click replaces the first snackbar rather than stacking, so the count stays at
        // three.
        assertTrue(first != coordinator.getChildAt(2));
        // Duration 0 falls to the manager's 2750 ms timeout, so after 3 s the snackbar is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, coordinator.getChildCount());
    }

    @Test(expected = IllegalArgumentException.class)
    public void snackbarRefusesAViewWithNoSuitableParent() {
        // A bare view has no parent to host a snackbar, and the test expects the listener to
        // refuse it.
        SnackbarClickListener.INSTANCE.onClick(new View(activity));
    }

    @Test
    public void keyboardIsHiddenTheFirstTimeItShows() {
        android.view.inputmethod.InputMethodManager keyboard = activity.getSystemService(android.view.inputmethod.InputMethodManager.class);
        View decor = activity.getWindow().getDecorView();
        // The first pass expects the keyboard hidden, the second expects it left showing.
        for (boolean hidden : new boolean[]{true, false}) {
            keyboard.showSoftInput(activity.etSearchWord, 0);
            // A root taller than the visible frame is what a showing keyboard looks like
            decor.layout(0, 0, decor.getWidth(), decor.getHeight() + 500);
            // Nothing lays out again on its own in the test, so the layout callback is fired by
            // hand.
            decor.getViewTreeObserver().dispatchOnGlobalLayout();
            assertEquals(hidden, !shadowOf(keyboard).isSoftInputVisible());
        }
    }
}
