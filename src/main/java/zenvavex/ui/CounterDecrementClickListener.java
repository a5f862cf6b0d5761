/*
 * Click handler that steps the result view back to the previous category.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

public final class CounterDecrementClickListener implements View.OnClickListener {
    public final ZenvaVexResultActivity activity;

    public CounterDecrementClickListener(ZenvaVexResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The pre-decrement stores the new index in the activity before selectCategory receives
        // it.
        activity.selectCategory(--activity.selectedIndex);
    }
}
