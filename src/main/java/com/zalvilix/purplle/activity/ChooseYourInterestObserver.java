/*
 * Observes the interest-page resource for ChooseYourInterestActivity and fills its views. On error
 * it shows a toast. On success with data it records the page source, fires a page-view event, sets
 * the skip, question and message texts, sets the submit state, and binds the interest chips in a
 * wrapping flexbox list. Every view it touches is a field of the activity, so those views must
 * exist before the first emission.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.Interest;
import com.zalvilix.purplle.model.videoCom.InterestDetails;

import java.util.List;

import app.helpers.StringUtils2;
import app.ui.InterestAdapter;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;

public final class ChooseYourInterestObserver implements Observer {
    public final ChooseYourInterestActivity activity;

    public ChooseYourInterestObserver(ChooseYourInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object resource) {
        ChooseYourInterestActivity activity = this.activity;
        // status ordinal: 0 success, 1 error
        switch (((Resource)resource).status.ordinal()) {
            case 1:
                // The error path shows the server's message if it is not empty, otherwise a
                // generic string. It leaves the progress bar as it is.
                if (StringUtils2.isNotEmpty(((Resource)resource).getUiMessage())) {
                    Toast.makeText(activity, ((Resource)resource).getUiMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            case 0:
                // Only the success branch hides the progress bar, even when data
                // is null.
                activity.progressBar.setVisibility(View.GONE);
                String s;
                // Success with null data only hides the progress bar and leaves every other view
                // unchanged.
                if (((Resource)resource).data != null) {
                    // A missing id becomes "", so pageSource is set before tracking uses it.
                    if (((Interest)((Resource)resource).data).getxId() != null) {
                        s = ((Interest)((Resource)resource).data).getxId();
                    }
                    else {
                        s = "";
                    }
                    activity.pageSource = s;
                    activity.setPageInfo("choose_your_interest", "default", "");
                    // The page view carries pageSource as its final value, so it must be assigned
                    // first.
                    AnalyticsTracker.trackPageView(activity, "choose_your_interest", "default", "", "page", activity.pageSource);
                    // A blank or missing skip name falls back to the default label.
                    // StringUtils.capitalize raises only the first letter, so "not now" becomes
                    // "Not now".
                    if (((Interest)((Resource)resource).data).getSkip() != null && ((Interest)((Resource)resource).data).getSkip().getName() != null && !((Interest)((Resource)resource).data).getSkip().getName().trim().isEmpty()) {
                        activity.skipInterestTextView.setText(StringUtils.capitalize(((Interest)((Resource)resource).data).getSkip().getName()));
                    }
                    else {
                        activity.skipInterestTextView.setText(activity.getString(R.string.skip_lower_case));
                    }
                    if (((Interest)((Resource)resource).data).getQuestion() != null && !((Interest)((Resource)resource).data).getQuestion().trim().isEmpty()) {
                        // WordUtils.capitalize raises every word, so "what do you like" becomes
                        // "What Do You Like". A blank question leaves the existing text.
                        activity.questionTextView.setText(WordUtils.capitalize(((Interest)((Resource)resource).data).getQuestion()));
                    }
                    if (((Interest)((Resource)resource).data).getMessage() != null && !((Interest)((Resource)resource).data).getMessage().trim().isEmpty()) {
                        activity.messageTextView.setText(((Interest)((Resource)resource).data).getMessage());
                    }
                    // Submit starts enabled only when the server sends preselected ids.
                    // selectedInterestIds is replaced only then; otherwise it keeps its earlier
                    // value.
                    if (((Interest)((Resource)resource).data).getSelectedInterestIds() != null && ((Interest)((Resource)resource).data).getSelectedInterestIds().size() > 0) {
                        activity.setSubmitEnabled(true);
                        activity.selectedInterestIds = ((Interest)((Resource)resource).data).getSelectedInterestIds();
                    }
                    else {
                        activity.setSubmitEnabled(false);
                    }
                    // The submit button is shown whether or not it is enabled.
                    activity.submitButton.setVisibility(View.VISIBLE);
                    if (((Interest)((Resource)resource).data).getInterestDetails() != null) {
                        final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
                        // Wrapping rows let chips of different widths flow onto new lines.
                        layoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
                        layoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
                        activity.interestRecyclerView.setLayoutManager(layoutManager);
                        final List<InterestDetails> interestDetails = ((Interest)((Resource)resource).data).getInterestDetails();
                        // The adapter's fields are set directly. Chip clicks go to an
                        // InterestClickListener bound to the activity.
                        final InterestClickListener interestClickListener = new InterestClickListener(activity);
                        final InterestAdapter interestAdapter = new InterestAdapter();
                        interestAdapter.context = activity;
                        interestAdapter.interests = interestDetails;
                        interestAdapter.callbacks = interestClickListener;
                        activity.interestRecyclerView.setAdapter(interestAdapter);
                        return;
                    }
                }
                break;
            // Any other status ordinal is ignored.
            default:
                break;
        }
    }
}
