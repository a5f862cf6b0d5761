/*
 * Handles one of two click actions, picked by actionType, for the object held in target. Type 0
 * logs an interaction event for a beauty-profile onboarding screen and closes that activity. Every
 * other type treats target as the variant bottom sheet; when the sheet has a try-on deeplink, it
 * logs a feature click and follows the link.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.VariantBottomSheetDialogNew;
import com.zalvilix.purpllebase.PurplleApplication;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Its runtime class must match actionType: a BeautyProfileOnboardingActivity for 0 and a
     * VariantBottomSheetDialogNew otherwise, or the cast in onClick throws ClassCastException.
     */
    public final Object target;
    public final int actionType;

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                BeautyProfileOnboardingActivity activity = (BeautyProfileOnboardingActivity) target;
                ProductDetails2 productDetail = AnalyticsTracker.newShopHomeEvent(
                        "registration_beautyprofile", activity.userType, "", "b",
                        activity.getString(R.string.click), activity.getString(R.string.shop_home),
                        activity.getString(R.string.shop_home), activity.getString(R.string.shop_home),
                        activity.getString(R.string.default_str), activity.getString(R.string.page));
                EventDataBuilder.trackEvent(activity.getApplicationContext(), "interaction", productDetail);
                activity.finish();
                break;
            }
            default: {
                VariantBottomSheetDialogNew dialog = (VariantBottomSheetDialogNew) target;
                // With an empty or missing try-on deeplink the click does nothing: no event is
                // sent and no navigation happens.
                if (StringUtils2.isNotEmpty(dialog.tryOnDeeplink)) {
                    ProductDetails2 productDetails = AnalyticsTracker.newRoutedPageEvent(
                            dialog.getString(R.string.product), dialog.product.getId(),
                            dialog.getString(R.string.try_on_lowercase), null, 0, "variant_detail",
                            dialog.product.getId(), dialog.pageType, "", null, null);
                    AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, productDetails, "feature_click");

                    // Click-stream tracking is added only when the sheet is hosted by a product
                    // detail screen; other hosts still get the feature_click event and the
                    // navigation.
                    if (dialog.getActivity() != null && dialog.getActivity() instanceof ProductDetailActivity) {
                        ((ProductDetailActivity) dialog.getActivity()).trackClickStream("try_on_v5", null);
                    }
                    DeepLinkNavigator.navigate(dialog.getActivity(), dialog.tryOnDeeplink);
                }
                break;
            }
        }
    }
}
