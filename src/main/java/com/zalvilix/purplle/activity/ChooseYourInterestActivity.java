/*
 * Lets a user pick interests from a list loaded from the server, then saves the picks, or a skip,
 * back to the server and moves on. onCreate starts the list request and hands its results to
 * ChooseYourInterestObserver. onItemClick keeps selectedInterestIds matched to each tapped item
 * and turns the submit button on or off. onClick sends the save through saveInterests, whose
 * observer reads the shared skipped flag and the set to roll back a failed skip and to choose
 * between finishing, following a deeplink or staying.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.videoCom.Interest;
import com.zalvilix.purplle.model.videoCom.InterestDetails;
import com.zalvilix.purplle.model.videoCom.SavedInterest;
import com.zalvilix.purplle.repository.BaseApiRequest;
import com.zalvilix.purplle.repository.InterestRequest;
import com.zalvilix.purplle.repository.SavedInterestRequest;
import com.zalvilix.purplle.repository.VideoViewTypeResolver;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.helpers.TaggedString;
import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences2;
import app.viewmodels.AppViewModel;
import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;
import android.util.Pair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ChooseYourInterestActivity extends NavigationBaseActivity implements ItemClickListener, View.OnClickListener {

    public TextView skipInterestTextView, questionTextView, messageTextView, submitButton;
    public RecyclerView interestRecyclerView;
    public LinearLayout networkErrorContainer;
    public MaterialProgressBar progressBar;
    public AppViewModel interestViewModel;
    /**
     * Holds the ids of the items currently selected. Being a set, a repeated select of the same
     * item adds no duplicate id. saveInterests joins it with commas to form the interest_id
     * parameter.
     */
    public Set<String> selectedInterestIds = new HashSet<>();
    public String pageSource;
    /**
     * Read from the boolean intent extra "BSVideoListActivity", default false. It changes what a
     * successful save does next.
     */
    public boolean fromBsVideoList;
    /**
     * Set only by the skip click and cleared only when a skip save fails. It hides the success
     * toast, and together with fromBsVideoList it makes a successful save just finish.
     */
    public boolean skipped;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_choose_your_interest;
    }

    @Override
    public final int getSelectedMenuId() {
        return R.id.action_studio;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_interest_submit_button:
                // Only onItemClick changes the enabled state, so this check stops a save
                // with no interest selected.
                if (submitButton.isEnabled()) {
                    saveInterests();
                    // The save runs asynchronously, so this event is tracked before any server
                    // response comes back, whether or not the save later succeeds.
                    ProductDetails2 nextEvent = AnalyticsTracker.buildInteractionEvent("choose_your_interest", "", "", pageSource, "click",
                            "next", "default", "next", "0",
                            "page");
                    EventDataBuilder.trackEvent(getApplicationContext(), "interaction", nextEvent);
                }
                break;
            case R.id.skip_interest_tv:
                // Clearing drops any picked ids, so the skip request carries only the skip marker
                // and not a mix of real ids and "0".
                if (selectedInterestIds.size() > 0) {
                    selectedInterestIds.clear();
                }
                // Skipping is saved as the single interest id "0"
                selectedInterestIds.add("0");
                skipped = true;
                // Unlike submit, skip does not check the button state, so it always sends a save.
                saveInterests();
                ProductDetails2 skipEvent = AnalyticsTracker.buildInteractionEvent("choose_your_interest", "", "", pageSource, "click",
                        "skip", "default", "skip", "0",
                        "page");
                EventDataBuilder.trackEvent(getApplicationContext(), "interaction", skipEvent);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skipInterestTextView = (TextView) findViewById(R.id.skip_interest_tv);
        skipInterestTextView.setOnClickListener(this);
        questionTextView = (TextView) findViewById(R.id.question_tv);
        messageTextView = (TextView) findViewById(R.id.message_tv);
        submitButton = (TextView) findViewById(R.id.user_interest_submit_button);
        submitButton.setOnClickListener(this);
        networkErrorContainer = (LinearLayout) findViewById(R.id.network_error_container);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        interestRecyclerView = (RecyclerView) findViewById(R.id.interest_recyclerview);
        fromBsVideoList = getIntent().getBooleanExtra("BSVideoListActivity", false);

        // The activity is the ViewModelStoreOwner, so the same AppViewModel, and with it the same
        // videoViewTypeResolver, is returned across configuration changes.
        interestViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(AppViewModel.class);
        // Without a network only a toast is shown. No request or observer is set up, so nothing
        // here hides the progress bar made visible above.
        if (ApiUtils.isNetworkAvailable(getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> requestParam = new HashMap<>();
            TaggedString endpoint = new TaggedString("/api/account/user/bs_interest");
            VideoViewTypeResolver repository = interestViewModel.videoViewTypeResolver;
            BaseApiRequest request = new InterestRequest("get", repository.application.getApplicationContext(),
                    requestParam, endpoint, Interest.class);
            // switchMap passes each value that request.liveData emits, cast to Pair, to
            // repository.fetch. The observer then follows the LiveData that fetch returns.
            // Observing with this binds delivery to the activity lifecycle.
            Transformations.switchMap(request.liveData, input -> repository.fetch((Pair) input))
                    .observe(this, new ChooseYourInterestObserver(this));
        } else {
            Toast.makeText(getBaseContext().getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The enabled state set here is what onClick checks before saving. The disabled look is built
     * in code as a gray shape with rounded corners instead of a drawable resource.
     */
    public final void setSubmitEnabled(boolean isEnabled) {
        submitButton.setEnabled(isEnabled);
        if (isEnabled) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.button_selector_accent);
            submitButton.setBackground(drawable);
            submitButton.setTextColor(Color.WHITE);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(ContextCompat.getColor(this, R.color.gray_background));
            shape.setCornerRadius(getResources().getDimension(R.dimen._2dp));
            submitButton.setBackground(shape);
            submitButton.setTextColor(Color.GRAY);
        }
    }

    /**
     * Each call builds a new request and adds a new observer, so repeated taps each get their own
     * response handling. For example, selected ids {"12","7"} are posted as interest_id "12,7" or
     * "7,12", since HashSet order is not fixed, along with action "update".
     */
    public final void saveInterests() {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("interest_id", TextUtils.join(",", selectedInterestIds));
        requestParam.put("action", "update");
        TaggedString endpoint = new TaggedString("/api/account/user/save_user_interest");
        VideoViewTypeResolver repository = interestViewModel.videoViewTypeResolver;
        BaseApiRequest request = new SavedInterestRequest("post", repository.application.getApplicationContext(),
                requestParam, endpoint, SavedInterest.class);
        Transformations.switchMap(request.liveData, input -> repository.fetch((Pair) input)).observe(this,
                new Observer() {
                    @Override
                    public void onChanged(Object obj) {
                        // The cast is unchecked. The repository's LiveData is assumed to carry
                        // Resource<SavedInterest> for this request.
                        Resource<SavedInterest> response = (Resource<SavedInterest>) obj;
                        // A failed skip leaves no "0" marker or skip flag behind for a later save.
                        if (skipped && (response.status == Status.ERROR || response.status == Status.NETWORK_ERROR)) {
                            selectedInterestIds.remove("0");
                            skipped = false;
                            setSubmitEnabled(false);
                        }
                        switch (response.status) {
                            case ERROR:
                                if (StringUtils2.isNotEmpty(response.getUiMessage())) {
                                    Toast.makeText(ChooseYourInterestActivity.this, response.getUiMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ChooseYourInterestActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case SUCCESS:
                                // A stored "user_bs_interest" of "0" becomes "1" after any
                                // successful save. Because the default is "1", a missing key
                                // writes nothing.
                                if (AppPreferences2.getInstance(ChooseYourInterestActivity.this).preferences
                                        .getString("user_bs_interest", "1").equals("0")) {
                                    AppPreferences2.getInstance(ChooseYourInterestActivity.this).preferences
                                            .putString("user_bs_interest", "1");
                                }
                                if (!skipped) {
                                    if (StringUtils2.isNotEmpty(response.getUiMessage())) {
                                        Toast.makeText(ChooseYourInterestActivity.this, response.getUiMessage(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ChooseYourInterestActivity.this, getString(R.string.save_interest_success), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // From the video list, a skip just finishes. A non-skip with a
                                // non-blank deeplink opens it with FLAG_ACTIVITY_CLEAR_TOP and
                                // finishes. Outside the video list, a non-blank deeplink opens
                                // normally and finishes, whether or not this was a skip. In every
                                // other case the activity stays open.
                                if (fromBsVideoList && skipped) {
                                    finish();
                                } else if (fromBsVideoList && !skipped && response.data.getDeeplink() != null && !response.data.getDeeplink().trim().isEmpty()) {
                                    DeepLinkNavigator.openWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                            ChooseYourInterestActivity.this, response.data.getDeeplink(), true);
                                    finish();
                                } else if (response.data.getDeeplink() != null && !response.data.getDeeplink().trim().isEmpty()) {
                                    DeepLinkNavigator.open(ChooseYourInterestActivity.this, response.data.getDeeplink());
                                    finish();
                                }
                                break;
                            // LOADING is ignored. NETWORK_ERROR has no case here, so apart from
                            // the skip rollback above it shows no toast.
                            case LOADING:
                                break;
                        }
                    }
                });

    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // The item's isSelected value is taken as its new state. A value of 1 adds the id, and any
        // other value removes it if present.
        InterestDetails interestDetails = (InterestDetails) data;
        if (interestDetails.getIsSelected() == 1) {
            selectedInterestIds.add(interestDetails.getId());
        } else {
            if (selectedInterestIds.contains(interestDetails.getId())) {
                selectedInterestIds.remove(interestDetails.getId());
            }
        }
        // The button follows whether the set is empty. For example, selecting one item and then
        // deselecting it leaves the set empty and disables submit again.
        if (selectedInterestIds.size() > 0) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }
}
