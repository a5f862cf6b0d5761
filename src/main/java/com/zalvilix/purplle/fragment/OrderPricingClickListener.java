package com.zalvilix.purplle.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.OrderPricing;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.ui.PaymentOptionsAdapter;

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
            // Kind 0 copies the tapped suggestion into the search box without submitting it.
            case 0: {
                SearchFragment.SuggestionAdapter a = (SearchFragment.SuggestionAdapter) target;
                TextView textView = (TextView) payload;
                SearchFragment f = a.owner;
                String query = textView.getText().toString();
                f.searchView.setQuery(query, false);
                break;
            }
            default: {
                PaymentOptionsAdapter a = (PaymentOptionsAdapter) target;
                OrderPricing p = (OrderPricing) payload;
                String defaultTitle = a.activity.getString(R.string.delivery_charges);
                // A null or empty title falls back to the delivery charges label.
                String title = (p.getTitle() != null && !p.getTitle().isEmpty()) ? p.getTitle() : defaultTitle;
                KeyboardUtils.showAlertDialog(a.activity, 1, title, p.getMessage(), true, null);
                break;
            }
        }
    }
}
