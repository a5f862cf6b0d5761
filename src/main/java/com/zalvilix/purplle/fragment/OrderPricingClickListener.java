/*
 * Click listener keyed by kind. Its only case, 0, copies the text of the clicked suggestion's
 * TextView into the search view of the adapter's owning SearchFragment; any other kind does
 * nothing.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;
import android.widget.TextView;

public final class OrderPricingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public OrderPricingClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SearchFragment.SuggestionAdapter a = (SearchFragment.SuggestionAdapter) target;
                TextView textView = (TextView) payload;
                SearchFragment f = a.owner;
                String query = textView.getText().toString();
                // Passing false puts the text in the box without submitting it, so the user can
                // still edit it before searching.
                f.searchView.setQuery(query, false);
                break;
            }
        }
    }
}
