/*
 * Shows a bottom sheet where the user types a postal code or picks a saved address, and reports
 * the resolved code to a PostalCodeListener. onViewCreated builds the PincodeViewModel and reads
 * the page and pincode arguments. For logged-in users with network it also requests saved
 * addresses. Focus, editor action, loading and address results are handled by listener objects
 * that receive this fragment and call back into its public methods. showPincodeError paints the
 * input box red and resetInputState paints it blue again. showPostalCodeSuccess swaps in the done
 * animation, and the sheet dismisses itself when an animation on that view ends.
 */
package com.zalvilix.purplle.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.repository.ApiRequestThree;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import app.notification.LocationTracker;

import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;

import app.model2.ProductDetails2;

import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

import analytics2.EventDataBuilder;

import app.ui.binding.PincodeBinding;

import app.ui.callbacks.AddressResponseObserver;
import app.ui.callbacks.LocationEditorActionListener;
import app.ui.callbacks.LocationFocusChangeListener;
import app.ui.callbacks.LocationLoadingObserver;
import app.ui.callbacks.LocationPickCallback;

import app.viewmodels.PincodeViewModel;
import app.viewmodels.ViewModelFactory;

import java.util.HashMap;

public class LocationPickBottomSheet extends BottomSheetDialogFragment implements Animator.AnimatorListener, ConfirmLocationBottomSheet.LocationSelectionListener {

    public PincodeBinding binding;
    public PincodeViewModel viewModel;
    public LocationTracker locationClient;


    /**
     * Stays empty unless the pincode argument is present; onViewCreated uses that to choose
     * between the "Change_Location" and "Choose_Location" page views.
     */
    public String initialPincode = "";

    /**
     * The Bottom Sheet Dialog
     */
    public BottomSheetDialog bottomSheetDialog;

    /**
     * Value of the call_pincode argument
     */
    public boolean callPincode = false;

    /**
     * The variable stores the value for the flow through which the pin code has been submitted
     */
    public String submitSource = "";

    /**
     * The Listener on fetching address from pin code
     */
    public PostalCodeListener listener;

    /**
     * Confirm location sheet
     */
    public ConfirmLocationBottomSheet confirmSheet = null;

    /**
     * Implement this listener to get postal code from within the application
     */
    public interface PostalCodeListener {
        /**
         * Receives the response from showPostalCodeSuccess and from onPostalCodeResponse.
         */
        void onPostalCodeResolved(PostalCodeResponse postalCodeResponse);

        /**
         * onPincodeSelected forwards the picked code through this method.
         */
        void onLocationError(String pinCode);
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // setStyle only takes effect if it runs before the dialog is created, so it belongs in
        // onCreate rather than in onCreateDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.LocationDialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The base bottom sheet fragment returns a BottomSheetDialog, so the cast holds; the field
        // is kept so resetInputState can change its window's soft input mode.
        bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // The fragment itself is the cancel listener, so tapping outside or pressing back runs the
        // DialogFragment's onCancel.
        bottomSheetDialog.setOnCancelListener(this);
        // Skipping the collapsed state and starting expanded makes the sheet open at full height,
        // and a downward drag hides it instead of stopping halfway.
        bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every other method reaches its views through this binding, so none of them may run
        // before onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.location_pick_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check covers sheets where initLocationClient was never called; otherwise
        // location updates stop and the observer added there is removed.
        if (locationClient != null) {
            locationClient.removeLocationUpdates();
            getLifecycle().removeObserver(locationClient);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses getActivity(), so the fragment must be attached when the view is created.
        ViewModelFactory viewModelFactory = new ViewModelFactory(getActivity().getApplication(), getContext());
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PincodeViewModel.class);
        binding.setPincodeState(viewModel);

        submitSource = "Pincode_submit_manual";
        // Gives the view model a back reference so it can call into this sheet.
        viewModel.bottomSheet = this;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.lottieView.addAnimatorListener(this);

        // Clearing the transformation method shows typed digits as entered, without any masking
        // the input type might apply.
        binding.pincodeEditText.setTransformationMethod(null);

        // Page type, category and label may end up null when the keys are missing; pincode and
        // productId only overwrite their current values when present.
        if (getArguments() != null) {
            callPincode = getArguments().getBoolean(getString(R.string.call_pincode), false);
            viewModel.pageType = getArguments().getString(PurplleApplication.T.getString(R.string.page_type));
            if (getArguments().getString(PurplleApplication.T.getResources().getString(R.string.pincode_edit_txt_untranslatable)) != null)
                initialPincode = getArguments().getString(PurplleApplication.T.getResources().getString(R.string.pincode_edit_txt_untranslatable));
            if (getArguments().getString(PurplleApplication.T.getResources().getString(R.string.productId)) != null) {
                viewModel.productId = getArguments().getString(PurplleApplication.T.getResources().getString(R.string.productId));
            }
            viewModel.pageCategory = getArguments().getString(PurplleApplication.T.getString(R.string.page_type_dialog));
            viewModel.pageLabel = getArguments().getString(PurplleApplication.T.getString(R.string.page_type_value_dialog));
        }

        // Logged-out users never see the saved-address list; logged-in users without network see
        // the list, but no request is made.
        if (AppPreferences.isUserLoggedIn(PurplleApplication.T)) {
            binding.recyclerView.setVisibility(View.VISIBLE);

            if (ApiUtils.isNetworkAvailable(PurplleApplication.T)) {
                // load the user's saved addresses
                viewModel.loading.setValue(true);
                TaggedString requestTag = new TaggedString("userAddresses");
                HashMap params = new HashMap<>();
                // The request's live data is stored on the view model and observed with this
                // fragment as owner, so results stop arriving once the fragment's lifecycle ends.
                viewModel.pincodeLiveData = new ApiRequestThree("get", PurplleApplication.T, params, requestTag, AddressResponse.class).liveData;
                viewModel.pincodeLiveData.observe(this, new AddressResponseObserver(this));
            }
        } else {
            binding.recyclerView.setVisibility(View.GONE);
        }
        // An initial pincode fills the field in change mode, which switches the title and message
        // and hides the keyboard.
        if (!initialPincode.isEmpty()) {
            AnalyticsTracker.trackPageView(getContext(),
                    "Change_Location", getString(R.string.default_str),
                    "", getString(R.string.is_fragment), "");
            viewModel.pincode = initialPincode;
            setPincodeText(initialPincode, true);
        } else {
            AnalyticsTracker.trackPageView(getContext(),
                    "Choose_Location", getString(R.string.default_str),
                    "", getString(R.string.is_fragment), "");
        }

        // This observer is registered after the setValue calls above; LiveData hands it the latest
        // value once the fragment is started.
        viewModel.loading.observe(this, new LocationLoadingObserver(this));
        binding.pincodeEditText.setOnFocusChangeListener(new LocationFocusChangeListener(this));

        binding.pincodeEditText.setOnEditorActionListener(new LocationEditorActionListener(this));
    }

    /**
     * Initialize location pick callback for current location
     */
    public void initLocationClient() {
        LocationTracker.LocationTrackerBuilder builder = new LocationTracker.LocationTrackerBuilder(getContext());
        // Both the normal and the fastest update interval are 2000 ms, so fixes arrive about every
        // two seconds.
        builder.intervalMillis = 2000L;
        builder.fastestIntervalMillis = 2000;
        builder.callback = new LocationPickCallback(LocationPickBottomSheet.this);
        locationClient = new LocationTracker(builder);
        // Because the tracker is a lifecycle observer it follows the fragment's lifecycle;
        // onDismiss removes it and stops updates.
        getLifecycle().addObserver(locationClient);
    }

    /**
     * The sheet does nothing when a location or address arrives from the confirm sheet; only
     * onPincodeSelected and onPostalCodeResponse react.
     */
    @Override
    public void onLocationChanged(Address address) {
    }

    @Override
    public void onPincodeSelected(String postalCode) {
        if (listener != null) {
            listener.onLocationError(postalCode);
        }
    }

    @Override
    public void onAddressConfirmed(Address address) {
    }

    /**
     * Shows an error for the entered postal code
     *
     * @param postal_code : the postal code input by user
     * @param error       : the error message
     */
    public void showPincodeError(String postal_code, String error) {
        // Puts the rejected code back in the field with the cursor at its end, so the user can
        // correct it.
        binding.pincodeEditText.setText(postal_code);
        viewModel.loading.setValue(false);
        binding.pincodeEditText.requestFocus();
        if (binding.pincodeEditText.getText() != null) {
            binding.pincodeEditText.setSelection(binding.pincodeEditText.getText().length());
        }
        // The title becomes the change text only when a postal code is already stored under
        // "pd_postal_code".
        if (!AppPreferences2.getInstance(PurplleApplication.T).prefs.getString("pd_postal_code", "").isEmpty()) {
            binding.titleText.setText(R.string.change_str);
        }
        binding.titleText.setTextColor(ContextCompat.getColor(PurplleApplication.T, R.color.primary_purple_color_revamp));
        // The red box, the visible error text and the red hint mark the error; resetInputState
        // undoes all three.
        binding.linearLayout.setBackground(AppCompatResources.getDrawable(PurplleApplication.T, R.drawable.location_pick_editbox_red));
        binding.dismissText.setVisibility(View.VISIBLE);
        binding.dismissText.setText(error);
        ColorStateList hintStateList = ColorStateList.valueOf(getResources().getColor(R.color.primary_red_color_revamp));
        binding.pincodeInputLayout.setHintTextColor(hintStateList);
    }

    public void setPincodeText(String pincode, boolean isChange) {
        // The view model is updated together with the field so later submits read the same code
        // the user sees.
        viewModel.pincode = pincode;
        binding.pincodeEditText.setText(pincode);
        viewModel.loading.setValue(false);
        binding.pincodeEditText.requestFocus();
        if (binding.pincodeEditText.getText() != null) {
            binding.pincodeEditText.setSelection(binding.pincodeEditText.getText().length());
        }
        resetInputState(isChange);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Any animation end on the lottie view closes the sheet, including the done animation
        // loaded by showPostalCodeSuccess.
        dismiss();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Reset the pin code edit box to default state.
     */
    public void resetInputState(boolean isChange) {
        binding.dismissText.setText("");
        binding.titleText.setTextColor(ContextCompat.getColor(PurplleApplication.T, R.color.primary_purple_color_revamp));
        binding.linearLayout.setBackground(AppCompatResources.getDrawable(PurplleApplication.T, R.drawable.location_pick_editbox_blue));
        // INVISIBLE rather than GONE keeps the error line's space, so the box does not shift when
        // an error appears.
        binding.dismissText.setVisibility(View.INVISIBLE);
        ColorStateList hintStateList = ColorStateList.valueOf(getResources().getColor(R.color.primary_purple_color_revamp));
        binding.pincodeInputLayout.setHintTextColor(hintStateList);
        if (isChange) {
            binding.titleText.setText(getString(R.string.change_str));
            binding.messageText.setText(getString(R.string.change_location));
            // Needs bottomSheetDialog, so it only works after onCreateDialog has run.
            bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * successful validation of pin code input by user
     *
     * @param response Pin Code Response
     */
    public void showPostalCodeSuccess(PostalCodeResponse response, HashMap<String, String> apiFailureMap) {
        // The code is saved and the listener is notified before the null check below; only the
        // analytics event is skipped for a null response.
        StringUtils2.savePostalCode(response);
        if (listener != null)
            listener.onPostalCodeResolved(response);
        binding.contentLayout.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.VISIBLE);

        binding.lottieView.setAnimation(R.raw.location_submit_done);

        if (response != null) {
            // Status 0 is logged. The message is the EDD text only when EDD visibility is on and a
            // message exists, otherwise null.
            sendActivityResponse(0, response.isEddVisibility() && response.getEddMessage() != null ? response.getEddMessage() : null,
                    "pincode_success", getString(R.string.getservice_api_v2), null, apiFailureMap);
        }
    }

    /**
     * Tracks an activity_response event for a pin code api call
     *
     * @param status        : Response Status
     * @param message       : Response message
     * @param componentName : component name for clickstream
     * @param api           : api name
     * @param reason        : reason for api fail
     * @param apiFailureMap : Map with failure properties
     */
    public void sendActivityResponse(int status, String message, String componentName, String api, String reason, HashMap<String, String> apiFailureMap) {
        // Builds the event through the API-error builder even for successes, tagged with the page
        // category and label read from the arguments.
        ProductDetails2 apiErrorEvent = AnalyticsTracker.newApiErrorEvent(
                viewModel.pageCategory, viewModel.pageLabel, "", 0, getString(R.string.page), api, componentName,
                message, apiFailureMap, reason, status);
        EventDataBuilder.trackEvent(PurplleApplication.T, "activity_response", apiErrorEvent);
    }

    @Override
    public void onPostalCodeResponse(PostalCodeResponse postalCodeResponse) {
        // Forwards a response from the confirm sheet to the same listener method that
        // showPostalCodeSuccess uses.
        if (listener != null) {
            listener.onPostalCodeResolved(postalCodeResponse);
        }
    }
}
