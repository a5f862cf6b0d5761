/*
 * Signs a user in with email and password and stores the resulting session. Tapping login, or
 * pressing Done in the password field, runs validateEmail and validatePassword, and then
 * performLogin posts the "login" request. A successful onResponse saves the session through
 * saveLoginSession and calls fetchAboutMe, whose "aboutme" response is saved by saveAboutMe before
 * finishLoginFlow sets the activity result and opens a deeplink or OTP verification. appName and
 * userId are filled in and read again later in this sequence, so its steps depend on that order.
 * The fragment also hosts a SocialLoginFragment, can open a RegisterFragment, and forwards
 * activity results to both.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsnag.android.Bugsnag;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.reporting.ErrorReporter;
import com.zalvilix.analytics.session.SessionResetter;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ForgotPasswordActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.activity.OtpVerificationActivity;
import com.zalvilix.purplle.bean.model.authentication.AuthenticationResponse;
import com.zalvilix.purplle.bean.model.authentication.UserDetail;
import com.zalvilix.purplle.bean.model.user.AboutMe;
import com.zalvilix.purplle.bean.model.user.AboutMeDetail;
import com.zalvilix.purplle.bean.model.userDetails.User;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.notification.RegistrationIntentService;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.network.NetworkUtils;
import com.zalvilix.purpllebase.preferences.AppPreferences;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.preferences.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, ApiCallback<String> {

    private TextView loginButton, forgotPassword, showButton;
    private EditText emailField, passwordField;
    private LinearLayout loaderLayout, rootLayout;
    private User user;
    /**
     * Application context taken in onCreateView; it is used for strings, toasts, requests and
     * starting activities, and starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    private AppPreferences prefs;
    private RegisterFragment registerFragment;
    /**
     * appName is set in performLogin and stored as the login source. userId is set from a
     * successful login response and passed to OTP verification. deeplinkUrl comes from the
     * arguments and is handed to the social and register fragments.
     */
    private String appName, userId, deeplinkUrl;
    private SocialLoginFragment socialLoginFragment;
    /**
     * Hosting activity, cast in onAttach; it supplies the preferences context and sends the
     * updateDrawer broadcast.
     */
    private Activity activity;

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * Walks the tree depth-first, setting each descendant and then the group itself, so disabling
     * rootLayout disables every view inside it.
     */
    private void setChildrenEnabled(ViewGroup view, boolean enabled) {
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = view.getChildAt(i);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            }
            child.setEnabled(enabled);
        }
        view.setEnabled(enabled);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);

        context = getActivity().getApplicationContext();
        // context and prefs must be set before any click or response handler runs, since those
        // handlers read both.
        prefs = AppPreferences.getInstance(activity.getApplicationContext());
        initViews(view);

        if (getArguments() != null) {
            // deeplinkUrl stays null when there are no arguments or no entry under the
            // deeplink_url key.
            deeplinkUrl = getArguments().getString(getString(R.string.deeplink_url), null);
        }

        // The social login fragment gets the same deeplink so it can route after a social sign-in.
        // A new instance replaces any earlier one under "social_login_fragment" every time this view is created.
        socialLoginFragment = new SocialLoginFragment();
        Bundle friendArguments = new Bundle();
        friendArguments.putString(getString(R.string.deeplink_url), deeplinkUrl);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        socialLoginFragment.setArguments(friendArguments);
        fragmentTransaction.replace(R.id.fragment_container, socialLoginFragment, "social_login_fragment").a();
        setupListeners();

        // A LOGIN screen view is logged each time the view is created.
        AnalyticsTracker.trackEvent(FacebookSdk.getApplicationContext(), "PAGE_SCREEN_VIEW", AnalyticsTracker.buildScreenViewData("LOGIN", null, null), "SHOP");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {

            // Focus in touch mode lets the root view receive key events; the listener returns
            // false, so every key goes on to the default handling.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // back key is not consumed here
                        }
                    }
                    return false;
                }
            });
        }
    }

    private void setupListeners() {
        forgotPassword.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on the keyboard goes through the same onClick path, so validation still
                    // applies.
                    loginButton.performClick();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void initViews(View view) {
        forgotPassword = view.findViewById(R.id.forgot_password);
        loginButton = view.findViewById(R.id.login_button);
        emailField = view.findViewById(R.id.email);
        passwordField = view.findViewById(R.id.password);
        loaderLayout = view.findViewById(R.id.loader_layout);
        rootLayout = view.findViewById(R.id.root);
        TextView quitButton = view.findViewById(R.id.quit_button);
        showButton = view.findViewById(R.id.show_button);
        TextView signUpButton = view.findViewById(R.id.sign_up_button);
        signUpButton.setOnClickListener(this);

        quitButton.setOnClickListener(this);
        showButton.setOnClickListener(this);
        forgotPassword.setPaintFlags(forgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        signUpButton.setPaintFlags(signUpButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The toggle is shown while the field has text and hidden when it is empty.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quit_button:
                getActivity().onBackPressed();
                break;
            case R.id.show_button:
                // The toggle's own label holds the state: while it reads show (ignoring case) the
                // password is masked, and a tap reveals it and relabels the toggle hide.
                if (showButton.getText().toString().equalsIgnoreCase(getString(R.string.show))) {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showButton.setText(R.string.hide);
                } else {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showButton.setText(getString(R.string.show));
                }
                // After the input type changes, the cursor is put back at the end of any text.
                if (passwordField.getText().toString().length() > 0) {
                    passwordField.setSelection(passwordField.getText().length());
                }
                break;
            case R.id.login_button:
                // && stops at the first failure, so a bad email shows only the email error and the
                // password is not checked.
                if (validateEmail() && validatePassword()) {
                    performLogin();
                }
                break;
            case R.id.forgot_password:
                openForgotPassword();
                break;
            case R.id.sign_up_button:
                // The register screen replaces R.id.empty_layout and is added to the back stack as
                // "register", so back returns here. It receives the deeplink and is_from_login set
                // to true, and registerFragment is kept so activity results can be forwarded to
                // it.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Bundle friendArguments = new Bundle();
                registerFragment = new RegisterFragment();
                friendArguments.putString(getString(R.string.deeplink_url), deeplinkUrl);
                friendArguments.putBoolean(getString(R.string.is_from_login), true);
                registerFragment.setArguments(friendArguments);
                fragmentTransaction.addToBackStack("register");
                fragmentTransaction.replace(R.id.empty_layout, registerFragment, "register");
                fragmentTransaction.b();
                break;
        }
    }

    private void performLogin() {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            // Stays disabled until onResponse or onError re-enables it, so a second tap cannot
            // send a duplicate request.
            loginButton.setEnabled(false);
            loaderLayout.setVisibility(View.VISIBLE);
            // Captured here for saveLoginSession, which stores it as the login source.
            appName = context.getString(R.string.purplle);

            HashMap<String, String> params = new HashMap<>();
            // Keys come from string resources; both values are trimmed.
            params.put(context.getString(R.string.email), emailField.getText().toString().trim());// user's email
            params.put(context.getString(R.string.password), passwordField.getText().toString().trim());// user's password
            ApiClient.postRequest(context, params, "login", this);
        } else {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean validateEmail() {
        String emailText = emailField.getText().toString().trim();
        // Blank input gets email_field_error_msg, and text failing Patterns.EMAIL_ADDRESS (for
        // example, text with no @) gets invalid_email_msg; focus moves to the field in both cases.
        if (TextUtils.isEmpty(emailText)) {
            emailField.setError(context.getString(R.string.email_field_error_msg));
            emailField.requestFocus();
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            emailField.setError(context.getString(R.string.invalid_email_msg));
            emailField.requestFocus();
            return false;
        }
        // A valid email is kept on user, which is created on first use.
        if (user == null) {
            user = new User();
        }
        user.setEmail(emailText);
        return true;
    }

    private boolean validatePassword() {
        String passwordText = passwordField.getText().toString().trim();
        // Examples: "   " trims to empty and gets password_field_error_msg; "ab cd" contains a
        // space and "abc" has 3 characters, so both get incorrect_credentials; "abcd" passes. The
        // space test runs on the untrimmed text, so leading or trailing spaces also fail.
        if (passwordText.equalsIgnoreCase("")) {
            passwordField.setError(context.getString(R.string.password_field_error_msg));
            passwordField.requestFocus();
            return false;
        } else if (passwordField.getText().toString().contains(" ") || passwordText.length() < 4) {
            passwordField.setError(context.getString(R.string.incorrect_credentials));
            passwordField.requestFocus();
            return false;
        }
        return true;
    }

    private void openForgotPassword() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Intent intent = new Intent(context.getApplicationContext(), ForgotPasswordActivity.class);
            // context is the application context, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchAboutMe() {
        // Runs after a successful login while rootLayout is disabled. Offline, the screen is
        // re-enabled here, because no response will arrive to do it.
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), UserSession.getUserId(context.getApplicationContext()));
            ApiClient.getRequest(context, params, "aboutme", this);
        } else {
            setChildrenEnabled(rootLayout, true);
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object response, String tag) {
        // Responses that arrive after the fragment is detached are dropped.
        if (!isAdded())
            return;

        // Every response re-enables the screen and hides the loader before its tag is examined.
        setChildrenEnabled(rootLayout, true);
        loaderLayout.setVisibility(View.GONE);

        switch (tag) {
            case "login":
                Gson gson = new Gson();
                AuthenticationResponse loginResponse = gson.fromJson(response.toString(), AuthenticationResponse.class);
                loginButton.setEnabled(true);
                // Success is a case-insensitive match of status against the success string. The
                // screen is disabled again until the aboutme response arrives. userId and the
                // saved session are in place before fetchAboutMe runs. A non-success status
                // becomes the toast text, and a null parse result shows nothing.
                if (loginResponse != null && loginResponse.getStatus().equalsIgnoreCase(context.getString(R.string.success))) {
                    setChildrenEnabled(rootLayout, false);
                    userId = String.valueOf(loginResponse.getUserId());
                    saveLoginSession(loginResponse, prefs.userPrefs.edit(), context, appName, null);
                    fetchAboutMe();
                } else if (loginResponse != null) {
                    Toast.makeText(context, loginResponse.getStatus(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "aboutme":
                gson = new Gson();
                AboutMe aboutMe = gson.fromJson(response.toString(), AboutMe.class);
                // saveAboutMe is called before the null check because it checks for null itself.
                // With no detail the flow stops here: the screen stays enabled, but no result is
                // set and the activity stays open.
                saveAboutMe(aboutMe, prefs.userPrefs.edit());
                if (aboutMe == null || aboutMe.getDetail() == null) {
                    break;
                }
                // Cart count is stored as a string, and only when the response has one.
                if (aboutMe.getDetail().getCartCount() != null) {
                    prefs.appPrefs.save(PrefKeys.CART_COUNT, String.valueOf(aboutMe.getDetail().getCartCount()));
                }
                UserSession.saveProfilePercent(context, aboutMe.getDetail().getProfilePercent());
                // The updateDrawer broadcast goes out only after the profile fields have been
                // saved.
                activity.sendBroadcast(new Intent("updateDrawer"));
                EventBus.getDefault().d(new EventMessage(EventMessage.EventType.BEAUTY_PERCENTAGE));
                Toast.makeText(context, "Login Successful", Toast.LENGTH_SHORT).show();
                AnalyticsTracker.trackEvent(context, "LOG_IN", "Login Successful", "SHOP");

                finishLoginFlow(aboutMe.getDetail());
                break;
        }
    }

    /**
     * Called only with a non-null detail. The result is RESULT_OK with the login extra set to the
     * ok string. A deeplink takes precedence; otherwise an account whose verified value is null or
     * "0" goes to OTP verification with its trimmed mobile, or null when blank. A verified user
     * with no deeplink gets no further screen.
     */
    private void finishLoginFlow(AboutMeDetail detail) {
        try {
            Intent intent = new Intent();
            intent.putExtra(context.getString(R.string.login), context.getString(R.string.ok));
            getActivity().setResult(Activity.RESULT_OK, intent);

            if (deeplinkUrl != null) { // will come from deep linking
                NetworkErrorHelper.openDeeplink(context, deeplinkUrl);
            } else if ((detail.getIsVerified() == null || detail.getIsVerified().equalsIgnoreCase("0"))) {
                String mobile = null;
                if (detail.getMobile() != null && !detail.getMobile().trim().isEmpty()) {
                    mobile = detail.getMobile().trim();
                }
                openOtpVerification(userId, mobile, context);
            }

            // The hosting activity is finished unless it is a MainActivity.
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e, context);
        }
    }

    /**
     * Static, so it takes all its inputs as parameters. It writes the authentication data into the
     * given editor, then starts RegistrationIntentService.
     */
    public static void saveLoginSession(AuthenticationResponse loginResponse, SharedPreferences.Editor editor,
                                        Context context, String appName, String social) {
        saveAuthenticationData(loginResponse, editor, context, appName, social);
        context.startService(new Intent(context, RegistrationIntentService.class));
    }

    /**
     * Writes profile fields into the editor and applies them asynchronously; nothing is written
     * when aboutMe or its detail is null. Full name is the first name, a space and the last name
     * when one exists: first "A" and last "B" give "A B".
     */
    public static void saveAboutMe(AboutMe aboutMe, SharedPreferences.Editor editor) {
        if (aboutMe != null && aboutMe.getDetail() != null) {
            AboutMeDetail detail = aboutMe.getDetail();
            String name = detail.getName();
            if (detail.getLastName() != null) {
                name = name + " " + detail.getLastName();
                editor.putString(PrefKeys.LAST_NAME, detail.getLastName());
            }
            editor.putString(PrefKeys.FIRST_NAME, detail.getName());
            editor.putString(PrefKeys.FULL_NAME, name);
            editor.putString(PrefKeys.EMAIL, detail.getEmail());
            editor.putInt(PrefKeys.NOTIFICATION_COUNT, detail.getNotificationCount());
            String phone = detail.getMobile();
            // Phone, image and the count fields are written only when present, so stored values
            // for missing ones stay as they were.
            if (phone != null && !phone.trim().isEmpty())
                editor.putString(PrefKeys.PHONE, phone);
            // Only "1" (ignoring case) marks the account verified; null or any other value stores
            // false.
            if ("1".equalsIgnoreCase(detail.getIsVerified()))
                editor.putBoolean(PrefKeys.IS_VERIFIED, true);
            else
                editor.putBoolean(PrefKeys.IS_VERIFIED, false);

            if (detail.getImage() != null) {
                editor.putString(PrefKeys.PROFILE_IMAGE, detail.getImage());
            }
            if (detail.getReviewCount() != null) {
                editor.putString(PrefKeys.REVIEW_COUNT, detail.getReviewCount());
            }
            if (detail.getStoryCount() != null) {
                editor.putString(PrefKeys.STORY_COUNT, detail.getStoryCount());
            }
            if (detail.getFollowersCount() != null) {
                editor.putString(PrefKeys.FOLLOWERS_COUNT, detail.getFollowersCount());
            }
            if (detail.getFollowingCount() != null) {
                editor.putString(PrefKeys.FOLLOWING_COUNT, detail.getFollowingCount());
            }
            if (detail.getActivityCount() != null) {
                editor.putString(PrefKeys.ACTIVITY_COUNT, detail.getActivityCount());
            }
            if (detail.getWalletBalance() != null) {
                editor.putString(PrefKeys.WALLET_BALANCE, String.valueOf(detail.getWalletBalance()));
            }
            // This field is used to check if user has set his/her image in user settings
            editor.putInt(PrefKeys.IS_DEFAULT_IMAGE, detail.getIsDefaultImage());

            editor.apply();
        }
    }

    /**
     * phoneNumber may be null. The flag is needed because the caller passes the application
     * context.
     */
    private static void openOtpVerification(String userId, String phoneNumber, Context context) {
        Intent otpVerificationIntent = new Intent(context, OtpVerificationActivity.class);
        otpVerificationIntent.putExtra(context.getString(R.string.user_id_key), userId);
        otpVerificationIntent.putExtra(context.getString(R.string.user_phone_key), phoneNumber);
        otpVerificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(otpVerificationIntent);
    }

    /**
     * Clears every existing user preference with a synchronous commit before writing, so no value
     * from an earlier session remains under these preferences. The token is saved separately
     * through UserSession.
     */
    private static void saveAuthenticationData(AuthenticationResponse loginResponse, SharedPreferences.Editor editor,
                                               Context context, String appName, String social) {
        if (loginResponse != null) {
            editor.clear().commit();
            UserSession.saveToken(context.getApplicationContext(), loginResponse.getToken());

            editor.putString(PrefKeys.AUTH_CODE, loginResponse.getAuthCode());
            UserDetail detail = loginResponse.getUserDetail();
            // User fields are written only when the response includes a user; otherwise only the
            // auth code and token are stored.
            if (detail != null && detail.getUser() != null) {
                com.zalvilix.purplle.bean.model.authentication.User user = detail.getUser();
                editor.putString(PrefKeys.USER_ID, user.getId());
                editor.putString(PrefKeys.PHONE, user.getPhone());
                editor.putString(PrefKeys.EMAIL, user.getEmail());
                editor.putString(PrefKeys.LOGIN_SOURCE, appName);

                // Only "1" (ignoring case) marks the account verified; any other value, null
                // included, stores false.
                if ("1".equalsIgnoreCase(user.getIsVerified()))
                    editor.putBoolean(PrefKeys.IS_VERIFIED, true);
                else
                    editor.putBoolean(PrefKeys.IS_VERIFIED, false);

                String userName = user.getFirstName();
                if (user.getLastName() != null) {
                    userName += " " + user.getLastName();
                    editor.putString(PrefKeys.LAST_NAME, user.getLastName());
                }
                if (user.getSex() != null) {
                    editor.putString(PrefKeys.GENDER, user.getSex());
                }
                editor.putString(PrefKeys.FIRST_NAME, user.getFirstName());
                editor.putString(PrefKeys.FULL_NAME, userName);

                io.branch.referral.d_2.a().a(user.getEmail());

                // Error reports from Bugsnag are tagged with this account's id, email and user
                // name.
                Bugsnag.setUser(user.getId(), user.getEmail(), user.getUserName());
                ErrorReporter.setUser(user.getId(), context);
            }

            // The large image URL is stored as the profile image, and only when it is present.
            if (detail != null && detail.getImage() != null) {
                String imageUrl = detail.getImage().getLarge();
                if (imageUrl != null)
                    editor.putString(PrefKeys.PROFILE_IMAGE, imageUrl);
            }

            // The values are applied before SessionResetter.reset runs with a null argument.
            editor.apply();
            SessionResetter.reset(context, (String) null);
        }
    }

    @Override
    public void onError(String errorMessage, int responseCode, String tag) {
        // Ignored after detach. Otherwise the loader is hidden, the screen and the login button
        // are enabled again, and a non-null message is shown as a toast.
        if (!isAdded()) {
            return;
        }
        loaderLayout.setVisibility(View.GONE);
        setChildrenEnabled(rootLayout, true);
        loginButton.setEnabled(true);
        if (errorMessage != null) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code handled by the social login fragment
        if (requestCode == 30) {
            // Only request code 30 reaches the social login fragment; every other code goes to the
            // default handling.
            socialLoginFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // Once created, registerFragment receives every result, including those with code 30.
        if (registerFragment != null) {
            registerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
