/*
 * Shows an elite membership bottom sheet and reacts to network results tagged with a TaggedString.
 * An "add-to-cart" result is parsed as an AddItemResponse; on success it saves elite status, logs
 * an add_to_cart analytics event and dismisses the sheet, and otherwise it shows the server
 * message. Any other tag is parsed as a list of membership plans, and each selected plan is marked
 * to show a recommendation. Errors arrive through reportEvent, which hides the progress bar and
 * shows the cause. On start the sheet is sized to its content and then expanded; on dismiss the
 * host activity's cart state is refreshed.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.model.cart.EliteMembershipPlan;
import com.zalvilix.purplle.model.cart.EliteMembershipResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.callbacks.ResultCallback;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;

import analytics2.EventDataBuilder;

import org.json.JSONObject;

public class ElitePageBottomSheetDialog extends BottomSheetDialogFragment implements ItemClickListener, ResultCallback<TaggedString> {
    /**
     * Host context, captured in onAttach and used later for toasts, preferences and analytics
     * calls.
     */
    public Context context;
    /**
     * Assigned in onCreateView; both result callbacks hide it, whether the request succeeded or
     * failed.
     */
    public MaterialProgressBar progressBar;


    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.elite_page_layout, container, false);
        TextView messageText = view.findViewById(R.id.message_text);
        progressBar = view.findViewById(R.id.material_progress_bar);
        throw null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only an AndroidBaseActivity host is refreshed, using the application-wide cart count and
        // cart id; any other host gets no update.
        if (getActivity() instanceof AndroidBaseActivity) {
            PurplleApplication application = PurplleApplication.instance;
            ((AndroidBaseActivity) getActivity()).updateCartState(application.cartCount, application.cartId, "");
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (view.getId()) {
        }
    }

    @Override
    public final void onResponse(JSONObject response, Object otherParams) {
        // The extra parameter must be a TaggedString, because its text decides how the response is
        // parsed.
        TaggedString requestTaggedString = (TaggedString) otherParams;
        // Results that arrive after the fragment is detached are ignored, so getString and the
        // views are never used without a host.
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            // Only the exact tag "add-to-cart" gets special handling; every other tag text falls
            // through to membership-plan parsing.
            switch (requestTaggedString.text) {
                case "add-to-cart": {
                    AddItemResponse addItemResponse = new Gson().fromJson(response.toString(), AddItemResponse.class);
                    // The status is compared case-insensitively against the success string
                    // resource.
                    if (addItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        AppPreferences.setEliteStatus(1, context.getApplicationContext());
                        // The tag code is shifted by one before it is sent as a string, so a code
                        // of 0 is reported as "1".
                        ProductDetails2 details = AnalyticsTracker.newPricedItemEvent(
                                0, addItemResponse.getDataPricing(),
                                "membership_cart",
                                "default",
                                "",
                                null, "default",
                                "default", String.valueOf(requestTaggedString.code + 1)
                                , "", "default",
                                "fragment",
                                addItemResponse.getCartId()
                        );
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "add_to_cart", details);
                        // Dismissing runs onDismiss, which pushes the updated cart count to the
                        // host activity.
                        dismiss();
                    } else {
                        // A failure with no message shows nothing, and the sheet stays open.
                        if (addItemResponse.getMessage() != null) {
                            Toast.makeText(context, addItemResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default: {
                    EliteMembershipResponse membershipResponse = new Gson().fromJson(response.toString(), EliteMembershipResponse.class);
                    if (!membershipResponse.getStatus().equalsIgnoreCase(getString(R.string.success))
                            || membershipResponse.getMembershipPlans() == null
                            || membershipResponse.getMembershipPlans().isEmpty()) {
                        throw null;
                    }
                    // Plans whose isSelected is 1 are flagged for recommendation; all other plans
                    // keep their current flag.
                    for (EliteMembershipPlan plan : membershipResponse.getMembershipPlans()) {
                        if (plan.getIsSelected() == 1) {
                            plan.setShowRecommendation(true);
                        }
                    }
                    throw null;
                }
            }
        }
    }

    @Override
    public final void reportEvent(String reporter, String message, String cause, int exceptionLine, Object otherParams, String eventName) {
        TaggedString requestTaggedString = (TaggedString) otherParams;
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            // The progress bar is always hidden, but a toast appears only when the cause text is
            // non-empty.
            if (StringUtils2.isNotEmpty(cause)) {
                Toast.makeText(context.getApplicationContext(), cause, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and in that case no sizing
        // is done.
        if (dialog != null) {
            //noinspection ConstantConditions
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // WRAP_CONTENT makes the sheet only as tall as its content instead of filling a fixed
            // height.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            View parent = getView();
            // Posting delays expansion until after layout, when the view's parent is the sheet
            // container that carries the BottomSheetBehavior.
            parent.post(new ExpandBottomSheetRunnable(parent));
        }
    }

}
