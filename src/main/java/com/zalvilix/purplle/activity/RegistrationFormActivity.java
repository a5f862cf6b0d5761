/*
 * Runs a profile form: two text fields, a date set through onDateSet, and a gender value. It
 * stores the details locally when the profile update reply succeeds. onCreate inflates the layout,
 * checks that each required view exists before building the binding, and wires watchers and click
 * listeners. The submit card starts disabled and turns on once either text field gets content or a
 * date is picked. When a stored flag is 1, onboarding data is fetched at start, and if that fetch
 * succeeded, a later successful update opens the onboarding screen before this activity closes.
 * Both network replies arrive through one onResponse, told apart by method name.
 */
package com.zalvilix.purplle.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfileOnBoarding;
import com.zalvilix.purplle.model.userDetails.UpdateUserResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import org.greenrobot.eventbus.EventBus;
import app.helpers.AlphanumericInputFilter;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.ui.binding.AddressFormBinding2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class RegistrationFormActivity extends AndroidBaseActivity implements DatePickerDialog.OnDateSetListener,
        ResultCallback<Object> {

    public static final int DEFAULT_VALUE = 0;
    public View snackbarView;
    public AddressFormBinding2 binding;
    /**
     * Written as the sex preference on success; starts empty and is compared case-insensitively
     * with the previously stored value.
     */
    public String gender = "";
    public AppPreferences2.Store userPrefsEditor;
    public String screenName;
    /**
     * Becomes true only after an onboarding_screen_data reply with success status. It is read when
     * the profile update succeeds, so an onboarding reply arriving after that does not affect
     * navigation.
     */
    public boolean onboardingEnabled = false;
    public BeautyProfileOnBoarding onboardingData;
    /**
     * Saved as the first and last name preferences on success, holding whatever values they have
     * at that moment; they start as empty strings.
     */
    public String firstName = "";
    public String lastName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up every view of the layout; a missing one fails with its resource name.
        View rootView = getLayoutInflater().inflate(R.layout.activity_user_registration_form, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null the nesting
        // stops with missingId naming that view. Example: if dob_mcv is absent, closeButtonIv and
        // dobEt are found, missingId stays at R.id.dob_mcv and binding remains null.
        int missingId = R.id.close_button_iv;
        ImageView closeButtonIv = ViewBindings.findChildViewById(rootView, R.id.close_button_iv);
        if (closeButtonIv != null) {
            missingId = R.id.dob_et;
            PurplleEditText dobEt = ViewBindings.findChildViewById(rootView, R.id.dob_et);
            if (dobEt != null) {
                missingId = R.id.dob_mcv;
                MaterialCardView dobMcv = ViewBindings.findChildViewById(rootView, R.id.dob_mcv);
                if (dobMcv != null) {
                    missingId = R.id.email_error_tv;
                    PurplleTextView emailErrorTv = ViewBindings.findChildViewById(rootView, R.id.email_error_tv);
                    if (emailErrorTv != null) {
                        missingId = R.id.email_et;
                        PurplleEditText emailEt = ViewBindings.findChildViewById(rootView, R.id.email_et);
                        if (emailEt != null) {
                            missingId = R.id.email_mcv;
                            MaterialCardView emailMcv = ViewBindings.findChildViewById(rootView, R.id.email_mcv);
                            if (emailMcv != null) {
                                missingId = R.id.female_mcv;
                                MaterialCardView femaleMcv = ViewBindings.findChildViewById(rootView, R.id.female_mcv);
                                if (femaleMcv != null) {
                                    missingId = R.id.form_container_cl;
                                    ConstraintLayout formContainerCl = ViewBindings.findChildViewById(rootView, R.id.form_container_cl);
                                    if (formContainerCl != null) {
                                        missingId = R.id.full_name_et;
                                        PurplleEditText fullNameEt = ViewBindings.findChildViewById(rootView, R.id.full_name_et);
                                        if (fullNameEt != null) {
                                            missingId = R.id.guideline;
                                            // guideline, heading_tv and info_tv are only checked
                                            // for presence; they are not passed to the binding.
                                            if (ViewBindings.findChildViewById(rootView, R.id.guideline) != null) {
                                                missingId = R.id.heading_tv;
                                                if (ViewBindings.findChildViewById(rootView, R.id.heading_tv) != null) {
                                                    missingId = R.id.info_tv;
                                                    if (ViewBindings.findChildViewById(rootView, R.id.info_tv) != null) {
                                                        missingId = R.id.male_mcv;
                                                        MaterialCardView maleMcv = ViewBindings.findChildViewById(rootView, R.id.male_mcv);
                                                        if (maleMcv != null) {
                                                            missingId = R.id.name_error_tv;
                                                            PurplleTextView nameErrorTv = ViewBindings.findChildViewById(rootView, R.id.name_error_tv);
                                                            if (nameErrorTv != null) {
                                                                missingId = R.id.name_mcv;
                                                                MaterialCardView nameMcv = ViewBindings.findChildViewById(rootView, R.id.name_mcv);
                                                                if (nameMcv != null) {
                                                                    missingId = R.id.progress_bar;
                                                                    MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                                                    if (progressBar != null) {
                                                                        missingId = R.id.submit_button_mcv;
                                                                        MaterialCardView submitButtonMcv = ViewBindings.findChildViewById(rootView, R.id.submit_button_mcv);
                                                                        if (submitButtonMcv != null) {
                                                                            missingId = R.id.submit_tv;
                                                                            PurplleTextView submitTv = ViewBindings.findChildViewById(rootView, R.id.submit_tv);
                                                                            if (submitTv != null) {
                                                                                missingId = R.id.tick_female_iv;
                                                                                ImageView tickFemaleIv = ViewBindings.findChildViewById(rootView, R.id.tick_female_iv);
                                                                                if (tickFemaleIv != null) {
                                                                                    missingId = R.id.tick_male_iv;
                                                                                    ImageView tickMaleIv = ViewBindings.findChildViewById(rootView, R.id.tick_male_iv);
                                                                                    if (tickMaleIv != null) {
                                                                                        // Reached only when all the lookups above succeed.
                                                                                        // The root is cast to ConstraintLayout, so the
                                                                                        // layout's root must be one.
                                                                                        binding = new AddressFormBinding2((ConstraintLayout) rootView,
                                                                                                closeButtonIv, dobEt, dobMcv, emailErrorTv, emailEt, emailMcv,
                                                                                                femaleMcv, formContainerCl, fullNameEt, maleMcv, nameErrorTv,
                                                                                                nameMcv, progressBar, submitButtonMcv, submitTv, tickFemaleIv,
                                                                                                tickMaleIv);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding means some lookup failed. getResourceName gives the full package:id/name
        // form, so the message ends in something like id/dob_mcv.
        if (binding == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(rootView);
        // Submit starts disabled. The watchers and onDateSet enable it, and no later step in this
        // class turns it off, so clearing a field afterwards leaves it enabled.
        setSubmitEnabled(false);
        userPrefsEditor = AppPreferences2.getInstance(getApplicationContext()).userPrefs;
        // The user id doubles as the screen name for page info and the screen-view event.
        screenName = AppPreferences.getUserId(PurplleApplication.instance);
        snackbarView = KeyboardUtils.getRootView(this);
        binding.formLayout.setBackground(
                KeyboardUtils.createRoundedBackground(PurplleApplication.instance.getResources()
                        .getDimension(R.dimen._14dp), ContextCompat.getColor(this, R.color.white)));
        String subCategory = getString(R.string.tell_us_more_about_yourself_untranslatable);

        setPageInfo("registration_info", screenName, subCategory);

        AnalyticsTracker.trackScreenView(getApplication(), "registration_info", screenName, getString(R.string.page), "b", "registration_info", "registration_info", "0", 0, subCategory);

        binding.headerIcon.setOnClickListener(view -> {
            onBackPressed();
        });

        // The filter runs on each edit before the text is committed, so the watcher below only
        // sees text that passed it.
        binding.addressInput.setFilters(new InputFilter[]{new AlphanumericInputFilter()});

        binding.addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // The purple stroke and hidden label mark the field as being edited. afterTextChanged
            // then runs for the same edit and replaces the stroke with black when text remains, or
            // grey when the field is empty.
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                binding.notificationCard.setStrokeColor(ContextCompat.getColor(RegistrationFormActivity.this, R.color.primary_purple_color_revamp));
                binding.shippingAddressLabel.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text here enables submit without checking the other fields.
                if (binding.addressInput.getText() != null && !binding.addressInput.getText().toString().isEmpty()) {
                    binding.notificationCard.setStrokeColor(ContextCompat.getColor(RegistrationFormActivity.this, R.color.bastille_black));
                    setSubmitEnabled(true);
                } else {
                    binding.notificationCard.setStrokeColor(ContextCompat.getColor(RegistrationFormActivity.this, R.color.divider_grey));
                }
            }
        });

        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                binding.nameCard.setStrokeColor(ContextCompat.getColor(RegistrationFormActivity.this, R.color.primary_purple_color_revamp));
                binding.errorMessage.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern as the first field: non-empty text enables submit, while emptying
                // the field only greys the stroke.
                if (binding.nameInput.getText() != null &&
                        !binding.nameInput.getText().toString().isEmpty()) {
                    binding.nameCard.setStrokeColor(ContextCompat.getColor(RegistrationFormActivity.this, R.color.bastille_black));
                    setSubmitEnabled(true);
                } else {
                    binding.nameCard.setStrokeColor(ContextCompat.getColor(RegistrationFormActivity.this, R.color.divider_grey));
                }
            }
        });

        binding.emailInputAddad.setOnClickListener(new DatePickerClickListener(this));

        binding.errorCard.setOnClickListener(new FemaleGenderClickListener(this));

        binding.addressCard.setOnClickListener(new MaleGenderClickListener(this));

        binding.successCard.setOnClickListener(new RegistrationSubmitClickListener(this));

        // The flag defaults to 0, so the onboarding fetch happens only when the stored value is
        // exactly 1. Without network a toast is shown and onboardingEnabled stays false.
        if (AppPreferences2.getInstance(PurplleApplication.instance).prefs.getInt("enable_beautyquiz_onboarding", 0) == 1) {

            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ApiUtils.sendRequest(getApplicationContext(), null, "onboarding_screen_data", null, this);
            } else {
                Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Toggles both the enabled flag and the look. Enabled means purple fill, no stroke and white
     * text; disabled means the out-of-stock colours with a 3 px stroke.
     */
    public void setSubmitEnabled(boolean enabled) {
        binding.successCard.setEnabled(enabled);
        if (enabled) {
            binding.successCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.primary_purple_color_revamp));
            binding.successCard.setStrokeWidth(0);
            binding.successMessage.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            binding.successCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.variant_oos_color));
            binding.successCard.setStrokeWidth(3);
            binding.successCard.setStrokeColor(ContextCompat.getColor(this, R.color.variant_oos_border));
            binding.successMessage.setTextColor(ContextCompat.getColor(this, R.color.variant_oos_text_color));
        }
    }

    @Override
    public void onResponse(JSONObject str, Object methodName) {
        // The onboarding reply returns early, so it never touches the progress bar or the profile
        // handling below.
        if (methodName.equals("onboarding_screen_data")) {
            Gson gson = new Gson();
            onboardingData = gson.fromJson(str.toString(), BeautyProfileOnBoarding.class);
            onboardingEnabled = onboardingData.getStatus() != null && onboardingData.getStatus().equalsIgnoreCase(getString(R.string.success));
            return;
        }
        // Every other method name is treated as a profile update reply.
        Gson gson = new Gson();
        UpdateUserResponse response = gson.fromJson(str.toString(), UpdateUserResponse.class);
        binding.progressBar.setVisibility(View.GONE);
        if (response != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase(getString(R.string.success))) {

            // Text from addressInput becomes user_name, nameInput text becomes email, and
            // emailInputAddad text becomes user_dob.
            String updatedFullName = binding.addressInput.getText().toString();

            userPrefsEditor.putString("user_first_name_key", this.firstName);
            userPrefsEditor.putString("user_last_name_key", this.lastName);
            if (binding.emailInputAddad.getText() != null) {
                userPrefsEditor.putString("user_dob", binding.emailInputAddad.getText().toString());
            }
            userPrefsEditor.putString("user_name", updatedFullName);
            if (binding.nameInput.getText() != null) {
                userPrefsEditor.putString("email", binding.nameInput.getText().toString());
            }
            // Reads the stored sex before it is overwritten. Any case-insensitive difference,
            // including empty versus a value, resets the beauty profile percent to 0. A value
            // differing only in letter case counts as unchanged.
            String previousGender = AppPreferences.getSex(this);
            if (!gender.equalsIgnoreCase(previousGender)) {
                AppPreferences.setBeautyProfilePercent(0, this);
            }
            userPrefsEditor.putString("sex", gender);
            userPrefsEditor.putBoolean("is_verified", true);

            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();

            // Posted only on this success path, after the preferences are written.
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.PROFILE_UPDATED));

            // Onboarding opens only if its earlier fetch succeeded. finish runs either way, so the
            // form closes after every successful update.
            if (onboardingEnabled) {
                Intent intent = new Intent(RegistrationFormActivity.this, BeautyProfileOnboardingActivity.class);
                intent.putExtra(getString(R.string.beauty_prof_onboarding_data), onboardingData);
                startActivity(intent);
            }
            finish();
        } else {
            // A null response or non-success status keeps the form open with a fixed error string;
            // the server message is not shown.
            CustomSnackbar snackbar = CustomSnackbar.createFor(0, snackbarView);
            snackbar.setMessageText(getString(R.string.profile_update_error_string));
            snackbar.show();
        }
    }

    @Override
    public void reportEvent(String message, String errorInfo, String message2, int statusCode, Object methodName, String requestedUrl) {
        // Only profile update failures hide the progress bar and toast here. A failed onboarding
        // fetch is ignored, which leaves onboardingEnabled false.
        if (methodName.equals("updateprofile")) {
            binding.progressBar.setVisibility(View.GONE);
            if (StringUtils2.isNotEmpty(message2)) {
                Toast.makeText(this, message2, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String dateFormat = "dd/MM/yyyy";
        String format = new SimpleDateFormat(dateFormat).format(c.getTime());
        setSubmitEnabled(true);
        binding.emailCard.setStrokeColor(ContextCompat.getColor(PurplleApplication.instance, R.color.bastille_black));
        binding.emailInputAddad.setText(format);
    }
}
