/*
 * Attaches a SearchTextWatcher that feeds a MutableStateFlow to a plain EditText. The test checks
 * the flow's value after setText and after an in-place delete, so the watcher must publish the
 * field's whole text, not just the changed part.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checkout location sheet's search field: its query is the field's text after each edit. */
@RunWith(RobolectricTestRunner.class)
public class SearchTextWatcherTest {

    @Test
    public void theQueryFollowsEachEdit() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        MutableStateFlow<String> query = StateFlowKt.MutableStateFlow("");
        field.addTextChangedListener(new SearchTextWatcher(query));
        field.setText("Koramangala");
        assertEquals("Koramangala", query.getValue());
        // delete(10, 11) removes the last of the word's eleven letters, turning "Koramangala" into
        // "Koramangal".
        field.getText().delete(10, 11);
        assertEquals("Koramangal", query.getValue());
    }
}
