package app.ui;

import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.purplle.model.pdpBlush.AdditionalDeeplinks;

/** Opens the deep link of a row of the product page's extra-links list. */
public final class DeeplinkRowClickListener implements View.OnClickListener {
    public final DeeplinkAdapter adapter;
    public final AdditionalDeeplinks item;

    public DeeplinkRowClickListener(DeeplinkAdapter adapter, AdditionalDeeplinks item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        DeepLinkNavigator.navigate(adapter.context, item.getDeeplink());
    }
}
