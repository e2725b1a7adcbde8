package englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.ui.dictionaryhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import englishtobanglatranslator.bangladictionary.bengalidictionaryoffline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {
    @Test
    public void startsWithListenersAttached() {
        DictionaryActivity activity = Robolectric.setupActivity(DictionaryActivity.class);
        assertNotNull(shadowOf(activity.etSearchWord).getOnEditorActionListener());
        activity.etSearchWord.setText("water");
        activity.etSearchWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.searchResults.size());
        RecyclerView rv = (RecyclerView) activity.mRvSearchResult;
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000);
        assertEquals("পানি", ((TextView) rv.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
    }
}
