/*
 * Wraps an adapter's helper listener so that every item click sets the owner's selectionPending
 * flag before the helper handles the click.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

public final class ForwardingSelectionListener implements ItemClickListener {
    public final MultipleVariantsAdapter owner;
    public ForwardingSelectionListener(MultipleVariantsAdapter owner) { this.owner = owner; }

    @Override
    public void onItemClick(View view, int position, Object data) {
        owner.selectionPending = true;
        owner.helper.onItemClick(view, position, data);
    }
}
