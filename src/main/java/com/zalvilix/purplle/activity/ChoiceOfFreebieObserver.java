/*
 * Updates the choice-of-freebie screen each time the freebie offer request changes state. The
 * observed value is a Pair whose first element is a Resource, and the ordinal of its status picks
 * the branch. The error and network-failure branches show the error container and a toast, and the
 * loading branch shows the loader. On success it copies header text, offer id, required count and
 * banner URL from the offer response into the activity's fields. It also logs a page-view event,
 * sets the toolbar title, builds the product list adapter and loads the banner image.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

import app.core2.FontUtils;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model2.ProductDetails2;
import app.ui.FreebieAdapter;

import java.util.List;
import app.helpers.StringUtils2;
import analytics2.EventDataBuilder;

public final class ChoiceOfFreebieObserver implements Observer {
    public final ChoiceOfFreebieActivity activity;

    public ChoiceOfFreebieObserver(ChoiceOfFreebieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        Pair<Resource, Object> response = (Pair<Resource, Object>) obj;
        // The switch uses the enum ordinal, so reordering the status constants would send states
        // to the wrong branch.
        switch (response.first.status.ordinal()) {
            // error
            case 1:
                // Error and network failure hide the loader, show the error container and a toast.
                activity.loaderLayout.setVisibility(View.GONE);
                activity.networkErrorContainer.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                break;
            // loading
            case 2:
                activity.loaderLayout.setVisibility(View.VISIBLE);
                break;
            // network failure
            case 3:
                activity.loaderLayout.setVisibility(View.GONE);
                activity.networkErrorContainer.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                break;
            // success
            case 0:
                activity.networkErrorContainer.setVisibility(View.GONE);
                activity.loaderLayout.setVisibility(View.GONE);
                // The select product count is passed to both the page info and the screen event as
                // a string, exactly as the response holds it.
                activity.setPageInfo("Freebie_page", ((ChoiceOfFreebieResponse) response.first.data).getFreebieOfferResponse().getSelectProductCount(), "Pick Talvavik");
                // The screen event carries the page name, the required count, the offer id and the
                // response's XId, and it is sent as a page screen view.
                ProductDetails2 productDetails = AnalyticsTracker.newScreenEvent(0, "Freebie_page",
                        ((ChoiceOfFreebieResponse) response.first.data).getFreebieOfferResponse().getSelectProductCount(), "count",
                        ((ChoiceOfFreebieResponse) response.first.data).getFreebieOfferResponse().getOfferId(), "Pick Talvavik",
                        "page", ((ChoiceOfFreebieResponse) response.first.data).getXId(), "");
                AnalyticsTracker.dispatchEvent(activity, productDetails, "PAGE_SCREEN_VIEW");
                List<OfferProducts> offerProducts = ((ChoiceOfFreebieResponse) response.first.
                        data).getFreebieOfferResponse().getOfferProducts();
                // The mobile image URL is stored as the banner source that is checked below.
                activity.defaultLabel = ((ChoiceOfFreebieResponse) response.first.data).getMobileImageUrl();
                activity.talvavikHeaderText.setText(((ChoiceOfFreebieResponse) response.first.data).
                        getFreebieOfferResponse().getHeadText());
                activity.talvavikHeaderText.setTypeface(FontUtils.getTypeface(activity.getApplicationContext()));
                // The offer id kept here is sent as "offerid" when talvavik are added to the cart.
                activity.offerType = ((ChoiceOfFreebieResponse) response.first.data).getFreebieOfferResponse().getOfferId();
                String requiredCount = ((ChoiceOfFreebieResponse) response.first.data).getFreebieOfferResponse().getSelectProductCount();
                activity.totalCountText = requiredCount;
                // A null or empty count gives 0. Any other text is parsed as an integer, so a
                // non-numeric count such as "two" throws NumberFormatException here.
                activity.requiredCount = (requiredCount == null || requiredCount.isEmpty()) ? 0 : Integer.parseInt(activity.totalCountText);
                // The title shows selected over total, e.g. 1 selected of 3 gives "(1/3)" after
                // the pick talvavik text.
                activity.toolbarTitle.setText(activity.getResources().getString(R.string.pick_talvavik) + "(" + activity.selectedCount + "/" + activity.totalCountText + ")");
                // The adapter receives the activity in two argument slots, together with its
                // fragment manager and the raw total count text.
                FreebieAdapter freebieAdapter = new FreebieAdapter(activity, offerProducts,
                        activity, activity.getSupportFragmentManager(), activity.totalCountText);
                activity.freebieRecycler.setAdapter(freebieAdapter);

                // A blank or whitespace-only URL skips the network load and paints the image
                // white.
                if (activity.defaultLabel != null && !activity.defaultLabel.trim().isEmpty()) {
                    // The trimmed URL is passed through the string helper before Picasso loads it.
                    String url = StringUtils2.buildImageUrl(activity.getApplicationContext(),
                            activity.defaultLabel.trim());
                    RequestCreator imageRequest = Picasso.get().load(url);
                    // Placeholder and error are both white, so the slot shows white while loading
                    // and if the load fails.
                    imageRequest.placeholder(R.color.white);
                    imageRequest.error(R.color.white);
                    imageRequest.into(activity.mobileUrlImage, null);
                } else {
                    activity.mobileUrlImage.setImageResource(R.color.white);
                }
                break;
            // Any other status changes nothing on screen.
            default:
                break;
        }
    }
}
