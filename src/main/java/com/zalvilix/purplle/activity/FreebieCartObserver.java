/*
 * Handles the add-freebie-to-cart request on ChoiceOfFreebieActivity, driving the loader and error
 * views from the Resource status and recording an interaction event for the Done action. On
 * success the event carries "1" and the screen closes after toasting the server's message, but
 * only when the response status equals "success" in any letter case. On error the event carries
 * "0" and the UI message is toasted if present. Loading only shows the loader.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse;

import analytics2.EventDataBuilder;

import app.model2.ProductDetails2;
import app.helpers.StringUtils2;

public final class FreebieCartObserver implements Observer {
    public final ChoiceOfFreebieActivity activity;

    public FreebieCartObserver(ChoiceOfFreebieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource addFreebieCartResource2 = (Resource) o;
        switch (addFreebieCartResource2.status) {
            case SUCCESS:
                activity.networkErrorContainer.setVisibility(View.GONE);
                activity.loaderLayout.setVisibility(View.GONE);
                AddFreebieToCartResponse freebieToCartResponse = (AddFreebieToCartResponse) addFreebieCartResource2.data;
                String freebieToCardStatus = freebieToCartResponse.getStatus();
                // A SUCCESS resource with any other response status hides the loader but neither
                // tracks nor closes, so the user stays on the page.
                if (freebieToCardStatus.equalsIgnoreCase("success")) {
                    ProductDetails2 productDetails = AnalyticsTracker.newShopHomeEvent("Freebie_page", activity.totalCountText, "Pick Talvavik", "", "CLICK", "Done_freebie", "Freebie_page", "1", "", "");
                    EventDataBuilder.trackEvent(activity.getApplicationContext(), "interaction", productDetails);

                    Toast.makeText(activity.getApplicationContext(), freebieToCartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // Closes through the back-press path after the toast is queued.
                    activity.onBackPressed();
                }
                break;
            case ERROR:
                activity.networkErrorContainer.setVisibility(View.GONE);
                activity.loaderLayout.setVisibility(View.GONE);
                String errorMessage = addFreebieCartResource2.getUiMessage();
                if (StringUtils2.isNotEmpty(errorMessage))
                    Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                // Built with the same fields as the success event except "0" in place of "1", so
                // the two outcomes differ by that single value.
                ProductDetails2 productDetails = AnalyticsTracker.newShopHomeEvent("Freebie_page", activity.totalCountText, "Pick Talvavik", "", "CLICK", "Done_freebie", "Freebie_page", "0", "", "");
                EventDataBuilder.trackEvent(activity.getApplicationContext(), "interaction", productDetails);
                break;
            case LOADING:
                activity.loaderLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
