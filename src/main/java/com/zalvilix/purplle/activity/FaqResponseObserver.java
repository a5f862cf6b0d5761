/*
 * Turns each FAQ load result into the FAQ screen's state. Status ordinal 0 with a usable response
 * copies product details into the activity and lists only the answered questions. Ordinal 1, and
 * ordinal 0 with an error or incomplete response, show the empty-FAQ text. Ordinal 2 shows the
 * loader and ordinal 3 shows a network-failure toast. The observed value is a Pair whose first
 * element is the Resource; the second element is not read.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.pdpBlush.FAQResponse;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;

import app.ui.FaqAdapter2;

public final class FaqResponseObserver implements Observer {
    public final FAQActivity activity;

    public FaqResponseObserver(FAQActivity fAQActivity) {
        this.activity = fAQActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        int i = FAQActivity.DEFAULT_INT;
        int ordinal = ((Resource) pair.first).status.ordinal();
        FAQActivity fAQActivity = this.activity;
        switch (ordinal) {
            case 0:
                // The loader is hidden for every ordinal-0 result, whether or not the response can
                // be shown.
                View view = fAQActivity.loaderLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                int index = 0;
                FAQResponse fAQResponse = (FAQResponse) ((Resource) pair.first).data;
                // A response is usable only when it, its status and its question list are non-null
                // and its status is not the localized error string, compared ignoring case.
                if (fAQResponse != null && fAQResponse.getStatus() != null && fAQResponse.getFAQQuestionAnswersResponse() != null && !fAQResponse.getStatus().equalsIgnoreCase(fAQActivity.getString(R.string.error))) {
                    // stockState is only ever set to 1 here; a stock status other than "1" leaves
                    // the previous value in place.
                    if (fAQResponse.getStockStatus() != null && fAQResponse.getStockStatus().equalsIgnoreCase("1")) {
                        fAQActivity.stockState = 1;
                    }
                    // productId and the two analytics fields are overwritten only by non-blank
                    // values, so a blank field keeps what the activity already had.
                    if (fAQResponse.getProductID() != null && !fAQResponse.getProductID().trim().isEmpty()) {
                        fAQActivity.productId = fAQResponse.getProductID();
                    }
                    if (fAQResponse.getProductName() != null && !fAQResponse.getProductName().trim().isEmpty()) {
                        fAQActivity.analyticsCategory = fAQResponse.getProductName();
                    }
                    if (fAQResponse.getCategoryName() != null && !fAQResponse.getCategoryName().trim().isEmpty()) {
                        fAQActivity.analyticsSubCategory = fAQResponse.getCategoryName();
                    }
                    fAQActivity.noFaqText.setVisibility(View.GONE);
                    // stockState and productId are already updated for this response when the
                    // button refresh runs.
                    fAQActivity.refreshAtcButton();
                    // Only questions that already have answers are listed
                    ArrayList answeredQuestions = new ArrayList();
                    // Example: answer counts 2, 0 and 1 give an adapter of two questions; if every
                    // count is zero the empty-FAQ text is shown instead.
                    while (index < fAQResponse.getFAQQuestionAnswersResponse().size()) {
                        if (fAQResponse.getFAQQuestionAnswersResponse().get(index).getAnswersCount() > 0) {
                            answeredQuestions.add(fAQResponse.getFAQQuestionAnswersResponse().get(index));
                        }
                        index++;
                    }
                    if (!answeredQuestions.isEmpty()) {
                        FaqAdapter2 faqAdapter2 = new FaqAdapter2(fAQActivity, answeredQuestions);
                        fAQActivity.faqList.setAdapter(faqAdapter2);
                        fAQActivity.faqList.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        fAQActivity.faqList.setVisibility(View.GONE);
                        fAQActivity.noFaqText.setVisibility(View.VISIBLE);
                        return;
                    }
                } else if (fAQResponse != null && fAQResponse.getStatus() != null && fAQResponse.getStatus().equalsIgnoreCase(fAQActivity.getString(R.string.error))) {
                    fAQActivity.faqList.setVisibility(View.GONE);
                    fAQActivity.noFaqText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    fAQActivity.faqList.setVisibility(View.GONE);
                    fAQActivity.noFaqText.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                fAQActivity.faqList.setVisibility(View.GONE);
                fAQActivity.noFaqText.setVisibility(View.VISIBLE);
                return;
            case 2:
                View loader = fAQActivity.loaderLayout;
                if (loader != null) {
                    loader.setVisibility(View.VISIBLE);
                    return;
                } else if (loader != null) {
                    loader.setVisibility(View.GONE);
                    return;
                } else {
                    return;
                }
            case 3:
                // The toast is shown with the application context, not the activity.
                Toast.makeText(PurplleApplication.T, fAQActivity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
