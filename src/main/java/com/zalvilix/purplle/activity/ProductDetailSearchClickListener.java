/*
 * Opens search from the product detail screen. It first reports a click on the search label
 * through the activity's analytics, with default values and the experiment id. It then starts the
 * search activity with the is-fragment extra set to false.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.analytics.utils.EventDataValue;

public final class ProductDetailSearchClickListener implements View.OnClickListener {

    public final ProductDetailActivity activity;

    public ProductDetailSearchClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submitAnalyticsEvent(String.valueOf(EventDataValue.CLICK).toLowerCase(), activity.getString(R.string.search_untranslatable), activity.getString(R.string.default_str), activity.getString(R.string.default_str), activity.getString(R.string.default_str), activity.experimentalId);
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(activity.getString(R.string.is_fragment), false);
        activity.startActivity(intent);
    }
}
