/*
 * Registration screen as a support-library fragment. It collects name, email, phone, password and
 * gender, checks them in a fixed order, and posts a "register" request through ApiClient with
 * itself as the callback. Replies arrive in onResponse and are routed by tag. A successful
 * "register" locks the form, stores the token and user details in AppPreferences, starts the
 * "aboutme" fetch and RegistrationIntentService, then opens OTP verification. The "aboutme" reply
 * stores profile data, notifies listeners and sets the activity result. A SocialLoginFragment is
 * embedded on creation, and activity results with request code 30 are passed on to it.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsnag.android.Bugsnag;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.crash.ErrorReporter;
import com.zalvilix.analytics.session.SessionResetter;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.activity.OtpVerificationActivity;
import com.zalvilix.purplle.bean.model.authentication.AuthenticationResponse;
import com.zalvilix.purplle.bean.model.authentication.UserDetail;
import com.zalvilix.purplle.bean.model.user.AboutMe;
import com.zalvilix.purplle.bean.model.userDetails.User;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.notification.RegistrationIntentService;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.network.NetworkUtils;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.prefs.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class RegisterFragment extends Fragment implements View.OnClickListener ,ApiCallback<String>{
    private EditText emailField;
    private EditText passwordField;
    private EditText nameField;
    private EditText phoneField;
    /**
     * Last parsed "register" reply; saveSession reads it, so it must be assigned before
     * onRegisterSuccess runs.
     */
    private AuthenticationResponse authResponse;
    /**
     * Set in submitRegistration and written under PREF_STORE_NAME by saveSession.
     */
    private String storeName;
    /**
     * Passed to the OTP screen; it stays null if the reply carries no phone.
     */
    private String phone;
    private String userId;
    /**
     * Application context set in onCreateView; later string lookups, toasts and service starts use
     * it.
     */
    private Context context;
    private AppPreferences session;
    private LinearLayout loaderLayout;
    private TextView registerButton,loginButton;
    /**
     * Each request replaces this map with a new one, so "register" and "aboutme" parameters never
     * mix.
     */
    private HashMap<String, String> params = new HashMap<>();
    private ViewGroup rootLayout;
    private TextView maleRadioButton, femaleRadioButton;
    /**
     * Only gender and email are recorded here; only gender is sent to the server.
     */
    private User user = new User();
    private String deeplinkUrl;
    private SocialLoginFragment socialLoginFragment;
    private TextView showButton;
    /**
     * Stays false when the fragment has no arguments, but becomes true when arguments exist
     * without the key, because of the getBoolean default.
     */
    private boolean isFromLogin;

    /**
     * Walks the whole view tree depth-first and sets every descendant and the layout itself to the
     * same enabled state; used to lock the form after a successful registration and unlock it on
     * failure.
     */
    private static void setChildrenEnabled(ViewGroup layout,boolean isEnable){
        int childCount = layout.getChildCount();
        for(int i=0;i<childCount;i++){
            View view = layout.getChildAt(i);
            if(view instanceof ViewGroup){
                setChildrenEnabled((ViewGroup) view,isEnable);
            }
            view.setEnabled(isEnable);
        }
        layout.setEnabled(isEnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_fragment, container, false);
        // Must be set before bindViews, which reads a string through context for the default
        // gender.
        context = getActivity().getApplicationContext();
        session = AppPreferences.getInstance(context);
        bindViews(view);
        setClickListeners();
        if (getArguments() != null){
            // Both values are optional; deeplinkUrl defaults to null and is passed on to the
            // social and login fragments.
            deeplinkUrl = getArguments().getString(getString(R.string.deeplink_url),null);
            isFromLogin = getArguments().getBoolean(getString(R.string.is_from_login),true);
        }
        // A new SocialLoginFragment is placed into fragment_container each time the view is
        // created, carrying the same deeplink.
        socialLoginFragment = new SocialLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.deeplink_url), deeplinkUrl);
        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
        socialLoginFragment.setArguments(bundle);

        fragmentManager.replace(R.id.fragment_container,socialLoginFragment,"social_login_fragment").a();

        //Track screen load
        AnalyticsTracker.trackEvent(FacebookSdk.getApplicationContext(), "PAGE_SCREEN_VIEW",
                AnalyticsTracker.buildEventData("REGISTER", null, null), "SHOP");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The key listener below only receives events while the view has focus, so the root view
        // is made focusable and focused first.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP of the back key is handled, so one press is acted on once;
                // returning true consumes it, and every other key falls through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Same branching as the quit button in onClick, so back and quit leave the
                    // screen the same way.
                    if(isFromLogin){
                        getActivity().getSupportFragmentManager().a("register", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }else{
                        getActivity().onBackPressed();
                    }

                    return true;
                }else{
                    return false;
                }
            }
        });
    }

    private void bindViews(View view) {
        rootLayout = (ViewGroup) view.findViewById(R.id.register_root);
        emailField = (EditText) view.findViewById(R.id.email);
        passwordField = (EditText) view.findViewById(R.id.password);
        nameField = (EditText) view.findViewById(R.id.name);
        phoneField = (EditText) view.findViewById(R.id.phone);
        registerButton = (TextView) view.findViewById(R.id.register);
        loaderLayout = (LinearLayout) view.findViewById(R.id.loader_layout);
        TextView quitButton = (TextView) view.findViewById(R.id.quit_button);
        loginButton = (TextView) view.findViewById(R.id.login_button);
        LinearLayout maleRadioLayout = (LinearLayout) view.findViewById(R.id.male_radio_layout);
        LinearLayout femaleRadioLayout = (LinearLayout) view.findViewById(R.id.female_radio_layout);
        maleRadioButton = (TextView) view.findViewById(R.id.male_radio_btn);
        femaleRadioButton = (TextView) view.findViewById(R.id.female_radio_btn);
        // Female is the default, so a user who never taps a gender still has one recorded.
        user.setGender(context.getString(R.string.female));
        showButton = (TextView) view.findViewById(R.id.show_button);

        //set Listener
        maleRadioLayout.setOnClickListener(this);
        femaleRadioLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        // Adds the underline flag while keeping the view's existing paint flags.
        loginButton.setPaintFlags(loginButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        showButton.setOnClickListener(this);

        //show hide password
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int count) {
                if (charSequence.length() > 0) {
                    showButton.setVisibility(View.VISIBLE);
                } else {
                    showButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Must run after bindViews, which assigns registerButton.
     */
    private void setClickListeners(){
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quit_button:
                if(isFromLogin){
                    getActivity().getSupportFragmentManager().a("register", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }else{
                    getActivity().onBackPressed();
                }
                break;
            // The radio "buttons" are TextViews whose text is switched between the active and
            // inactive icon strings; the selected gender is stored as a string resource value.
            case R.id.female_radio_layout:
                femaleRadioButton.setText(getString(R.string.radio_active_icon_id));
                maleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
                user.setGender(context.getString(R.string.female));
                break;
            case R.id.male_radio_layout:
                maleRadioButton.setText(getString(R.string.radio_active_icon_id));
                femaleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
                user.setGender(context.getString(R.string.male));
                break;
            case R.id.show_button:
                // The current mode is read from the label: if it reads "show" (case-insensitive),
                // the password is revealed and the label flips to "hide", and the reverse
                // otherwise.
                if (((TextView)view).getText().toString().equalsIgnoreCase(getString(R.string.show))) {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showButton.setText(R.string.hide);
                } else {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showButton.setText(getString(R.string.show));
                }
                // Puts the cursor back at the end of the text after the input type change, but
                // only when there is text to place it in.
                if (passwordField.getText().toString().length() > 0)
                    passwordField.setSelection(passwordField.getText().length());
                break;
            case R.id.login_button:
                if(isFromLogin){
                    getActivity().getSupportFragmentManager().a("register", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }else{
                    // When not opened from login, a LoginFragment with the same deeplink replaces
                    // the contents of empty_layout under the tag "LOGIN".
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    LoginFragment loginFragment = new LoginFragment();
                    bundle.putString(getString(R.string.deeplink_url), deeplinkUrl);
                    loginFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.empty_layout, loginFragment, "LOGIN");
                    fragmentTransaction.b();
                }
                break;
            case R.id.register:
                if (validateForm()) {
                    submitRegistration();
                }
                break;

        }
    }

    /**
     * Nothing is sent without a network connection; the user only gets a toast.
     */
    private void submitRegistration() {
        if(NetworkUtils.isNetworkAvailable(context.getApplicationContext())){
            // Login stays disabled while the request is in flight; onResponse for "register" and
            // onFailure enable it again.
            loginButton.setEnabled(false);
            loaderLayout.setVisibility(View.VISIBLE);
            storeName = context.getString(R.string.purplle);
            params = new HashMap<>();
            // All text values are trimmed, and parameter keys come from string resources.
            params.put(context.getString(R.string.email),emailField.getText().toString().trim());
            params.put(context.getString(R.string.password), passwordField.getText().toString().trim());
            params.put(context.getString(R.string.name), nameField.getText().toString().trim());
            params.put(context.getString(R.string.phone), phoneField.getText().toString().trim());
            if(user!=null && user.getGender()!=null) {
                params.put(getString(R.string.gender), user.getGender());
            }else{
                // Literal fallback used when no gender has been set on user.
                params.put(getString(R.string.gender), "female");
            }
            // The "register" tag routes the reply to the matching branch of onResponse.
            ApiClient.sendPostRequest(context,params, "register",this);
        } else{
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean validateForm() {
        boolean isformValid = false;
        String passwordText = passwordField.getText().toString().trim();
        String emailText = emailField.getText().toString().trim();

        if (nameField.getText().toString().trim().equalsIgnoreCase("")) {
            nameField.setError(context.getString(R.string.name_field_err_msg));
            nameField.requestFocus();
        } else if (TextUtils.isEmpty(emailText )) {
            emailField.setError(context.getString(R.string.email_field_error_msg));
            emailField.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()){
            emailField.setError(context.getString(R.string.invalid_email_msg));
            emailField.requestFocus();
        } else if (phoneField.getText().toString().trim().isEmpty()) {
            phoneField.setError(getString(R.string.phone_should_not_be_empty));
            phoneField.requestFocus();
        } else if (phoneField.getText().toString().trim().length() < 10) {
            phoneField.setError(getString(R.string.enter_valid_phone));
            phoneField.requestFocus();
        } else if (passwordField.getText().toString().contains(" ")) {
            passwordField.setError(context.getString(R.string.password_no_spaces_error_msg));
            passwordField.requestFocus();
        } else if (passwordText.equalsIgnoreCase("")) {
            passwordField.setError(context.getString(R.string.password_field_error_msg));
            passwordField.requestFocus();
        } else if (passwordText.length()<4){
            passwordField.setError(context.getString(R.string.password_length_error_msg));
            passwordField.requestFocus();
        } else {
            isformValid = true;
            user.setEmail(emailField.getText().toString().trim());
        }

        return isformValid;
    }

    /**
     * Reads the user id that saveSession has just stored, falling back to an empty string if it is
     * absent.
     */
    private void loadAboutMe() {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            loaderLayout.setVisibility(View.VISIBLE);
            params = new HashMap<>();
            params.put(context.getString(R.string.user_id), session.userPrefs.getString(PrefKeys.PREF_USER_ID, ""));
            ApiClient.sendGetRequest(context, params, "aboutme", this);
        } else {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object response, String tag) {
        // Both branches hide the shared loader, which either request may have shown.
        if (isAdded() || isVisible()) {
            loaderLayout.setVisibility(View.GONE);
            switch (tag) {
                case "register":
                    loginButton.setEnabled(true);
                    Gson gson = new Gson();
                    authResponse = gson.fromJson(response.toString(), AuthenticationResponse.class);
                    // Status is compared case-insensitively to the success string. For any other
                    // status, that status text is shown as a toast and the form stays editable; a
                    // null parse shows nothing.
                    if(authResponse!=null&&authResponse.getStatus().equalsIgnoreCase(context.getString(R.string.success))){
                        // The form is locked so it cannot be resubmitted; only onFailure
                        // re-enables it.
                        setChildrenEnabled(rootLayout,false);
                        onRegisterSuccess();
                        // userId and phone are set after onRegisterSuccess because only
                        // openOtpVerification, which runs next, reads them.
                        userId = String.valueOf(authResponse.getUserId());
                        UserDetail userDetail = authResponse.getUserDetail();
                        if (userDetail!=null&&userDetail.getUser() != null && userDetail.getUser().getPhone() != null) {
                            phone = userDetail.getUser().getPhone().trim();
                        }
                        openOtpVerification();
                    }else{
                        if(authResponse!=null) {
                            Toast.makeText(context, authResponse.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case "aboutme":
                    Gson gson2 = new Gson();
                    AboutMe aboutMe = gson2.fromJson(response.toString(), AboutMe.class);
                    // Profile data is stored through LoginFragment's helper into the user
                    // preferences. Cart count is written as a string and only when present.
                    LoginFragment.saveAboutMe(aboutMe, session.userPrefs.getPreferences());
                    if (aboutMe.getDetail().getCartCount() != null) {
                        session.appPrefs.put(PrefKeys.PREF_CART_COUNT, String.valueOf(aboutMe.getDetail().getCartCount()));
                    }
                    UserSession.saveProfilePercent(context, aboutMe.getDetail().getProfilePercent());
                    // Hands an EventMessage of type BEAUTY_PERCENTAGE to the default EventBus and
                    // sends an "updateDrawer" broadcast.
                    EventBus.getDefault().d(new EventMessage(EventMessage.EventType.BEAUTY_PERCENTAGE));
                    getActivity().sendBroadcast(new Intent("updateDrawer"));
                    Toast.makeText(context, "Login Successful", Toast.LENGTH_SHORT).show();

                    AnalyticsTracker.trackEvent(context,
                            "REGISTER",
                            "Login Successful",
                            "SHOP");

                    // Opens the deeplink if there is one, returns RESULT_OK with a login extra,
                    // and finishes any host other than MainActivity. Exceptions here are reported
                    // through ErrorReporter instead of being thrown.
                    try {
                        Intent intent = new Intent();
                        intent.putExtra(context.getString(R.string.login), context.getString(R.string.ok));
                        if(deeplinkUrl!=null) {
                            NetworkErrorHelper.openDeeplink(getActivity(), deeplinkUrl);
                        }
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        if(!(getActivity() instanceof MainActivity)){
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e, context);
                    }
                    break;
            }
        }
    }


    /**
     * phone may be null here if the register reply had no phone number.
     */
    private void openOtpVerification(){
        Intent intent = new Intent(context, OtpVerificationActivity.class);
        intent.putExtra(getString(R.string.user_id_key),userId );
        intent.putExtra(getString(R.string.user_phone_key), phone );
        startActivity(intent);
    }

    private void onRegisterSuccess() {
        // saveSession must come first because loadAboutMe reads PREF_USER_ID from the preferences
        // it writes.
        saveSession();
        loadAboutMe();
        context.startService(new Intent(context, RegistrationIntentService.class));
    }

    private void saveSession(){
        if(authResponse!=null) {
            // User preferences and the stored token suffix and auth code are wiped before the new
            // values are written, so nothing from a previous account remains.
            session.userPrefs.clear();
            session.appPrefs.remove(PrefKeys.PREF_TOKEN_SUFFIX);
            session.appPrefs.remove(PrefKeys.PREF_AUTH_CODE);
            UserSession.saveToken(context.getApplicationContext(), authResponse.getToken());
            session.userPrefs.put(PrefKeys.PREF_AUTH_CODE, authResponse.getAuthCode());

            UserDetail userDetail = authResponse.getUserDetail();
            if (userDetail != null && userDetail.getUser() != null) {
                com.zalvilix.purplle.bean.model.authentication.User user = userDetail.getUser();
                session.userPrefs.put(PrefKeys.PREF_USER_ID, user.getId());
                session.userPrefs.put(PrefKeys.PREF_USER_PHONE, user.getPhone());
                session.userPrefs.put(PrefKeys.PREF_DEFAULT_EMAIL, user.getEmail());
                session.userPrefs.put(PrefKeys.PREF_STORE_NAME,storeName);

                // Verified only when isVerified equals "1" (case-insensitive); any other value,
                // including null, stores false.
                if("1".equalsIgnoreCase(user.getIsVerified())){
                    session.userPrefs.put(PrefKeys.PREF_IS_VERIFIED,true);
                }else{
                    session.userPrefs.put(PrefKeys.PREF_IS_VERIFIED,false);
                }

                // Full name is the first name plus a space and the last name when one exists:
                // "Riya" and "Shah" give "Riya Shah", and a null last name leaves "Riya".
                String userFullName = user.getFirstName();
                if (user.getLastName() != null) {
                    userFullName += " " + user.getLastName();
                    session.userPrefs.put(PrefKeys.PREF_USER_LAST_NAME, user.getLastName());
                }
                if (user.getSex() != null) {
                    session.userPrefs.put(PrefKeys.PREF_USER_SEX, user.getSex());
                }

                session.userPrefs.put(PrefKeys.PREF_USER_FIRST_NAME, user.getFirstName());
                session.userPrefs.put(PrefKeys.PREF_USER_FULL_NAME, userFullName);
                io.branch.referral.d_2.a().a(user.getEmail());
                // Tags later Bugsnag reports with this user's id, email and user name.
                Bugsnag.setUser(user.getId(), user.getEmail(), user.getUserName());
                ErrorReporter.setUserId(user.getId(), context);
            }

            // Only the large image URL is stored, and only when it is non-null.
            if (userDetail != null && userDetail.getImage() != null) {
                String userAvatar = userDetail.getImage().getLarge();
                if (userAvatar != null) session.userPrefs.put(PrefKeys.PREF_USER_AVATAR, userAvatar);
            }
            SessionResetter.reset(context, (String) null);
        }
    }

    @Override
    public void onFailure(String error, int errorCode, String tag) {
        if(isAdded()) {
            loaderLayout.setVisibility(View.GONE);
            setChildrenEnabled(rootLayout, true);
            loginButton.setEnabled(true);
            if(error!=null) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(isAdded()) {
            if (requestCode == 30) {
                socialLoginFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
