/*
 * Signs a user in through Facebook or a Google API client, registers that identity with the app
 * server, then loads the user's profile and routes them onward. A Facebook login leads to
 * requestFacebookProfile. A Google sign-in runs through the a(...) callbacks, fetchGooglePerson
 * and GoogleTokenTask, and ends in onTokenReceived. Both paths fill the shared user and
 * accessToken fields and meet in submitSocialLogin. Its "sociallogin" reply triggers fetchAboutMe,
 * and the "aboutme" reply writes preferences, posts events and hands over to handleAboutMeDetail.
 * Request codes 20 and 30 tie onActivityResult to the email prompt and to the connection-error
 * resolution.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.c_2;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.errors.ErrorReporter;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.EmailRequestActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.activity.OtpVerificationActivity;
import com.zalvilix.purplle.bean.model.authentication.AuthenticationResponse;
import com.zalvilix.purplle.bean.model.authentication.FacebookResponse;
import com.zalvilix.purplle.bean.model.user.AboutMe;
import com.zalvilix.purplle.bean.model.user.AboutMeDetail;
import com.zalvilix.purplle.bean.model.userDetails.User;
import com.zalvilix.purplle.helper.GoogleTokenTask;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.prefs.UserSession;
import helpers.NetworkUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// login fragment for social sites e.g. google,facebook

public class SocialLoginFragment extends Fragment implements View.OnClickListener,
        c_2.b_2, c_2.c_3, GoogleTokenTask.TokenListener, ApiCallback<String> {

    /**
     * Created in onCreateView before the login button is registered with it. onActivityResult
     * forwards every request code other than 20 and 30 here, so the Facebook SDK receives its own
     * results.
     */
    private CallbackManager callbackManager;
    /**
     * Built in initProgressDialog and shown when a Google tap or a server login starts. The reply
     * and connection callbacks dismiss or cancel it, and it stays null if construction threw.
     */
    private ProgressDialog progressDialog;
    /**
     * Set from getActivity() in onCreateView, so every method using it assumes the view has
     * already been created.
     */
    private Context activity;
    /**
     * Token from whichever provider produced the current user; submitSocialLogin sends it as the
     * access token parameter.
     */
    private String accessToken;
    /**
     * Login type passed to the last submitSocialLogin call. It chooses the success message for the
     * aboutme reply and is handed to saveLoginSession.
     */
    private String thirdParty;
    /**
     * Built afresh by handleFacebookProfile or onTokenReceived and read by submitSocialLogin and
     * the sociallogin reply; it is null until one of them runs.
     */
    private User user;
    private AppPreferences sessionManager;

    private c_2 googleApiClient;
    /**
     * True while a Google sign-in tap is pending, so that a later failure is resolved at once
     * instead of only stored. Cleared by a(Bundle) and by a non-OK result for request code 30.
     */
    private boolean signInRequested;
    /**
     * Set while a resolution started with request code 30 is in flight, so that further failures
     * are ignored meanwhile. Cleared in onActivityResult, or when starting the resolution throws.
     */
    private boolean isResolvingError;
    /**
     * Failure stored by a(ConnectionResult) for resolveConnectionError to act on; cleared when
     * request code 20 returns.
     */
    private ConnectionResult connectionResult;
    /**
     * Person cached by fetchGooglePerson and read in onTokenReceived for first name, gender,
     * birthday and id.
     */
    private com.google.android.gms.plus.a.a.a_2 googlePerson;

    /**
     * deeplinkUrl comes from the fragment arguments and, when set, replaces the verification step
     * after login. userId holds the id from a successful sociallogin reply.
     */
    private String deeplinkUrl, userId;

    public SocialLoginFragment() {
    }

    /**
     * Order matters here: activity and callbackManager must exist before setupViews registers the
     * Facebook callback, and the Google client must be built before onStart uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.social_login_fragment, container, false);

        activity = getActivity();
        sessionManager = AppPreferences.getInstance(activity.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        setupViews(view);

        // Without arguments deeplinkUrl stays null, and handleAboutMeDetail falls back to the
        // verification check.
        if (getArguments() != null) {
            deeplinkUrl = getArguments().getString(getString(R.string.deeplink_url));
        }

        buildGoogleApiClient();
        initProgressDialog();

        return view;
    }

    private void setupViews(View parentView) {
        LinearLayout googleLoginButton = (LinearLayout) parentView.findViewById(R.id.google_sign_in_button);
        googleLoginButton.setOnClickListener(this);

        // FB login button
        LoginButton loginButton = (LoginButton) parentView.findViewById(R.id.facebook);
        // Read permissions asked of Facebook; email matters because a profile without one sends
        // the user to EmailRequestActivity.
        List<String> permissionNeeds = Arrays.asList("public_profile", "email", "user_birthday", "user_friends");
        loginButton.setReadPermissions(permissionNeeds);
        // Binding the button to this fragment makes the Facebook result arrive in this fragment's
        // onActivityResult, which passes it to callbackManager.
        loginButton.setFragment(this);
        setButtonPadding(loginButton);
        registerFacebookCallback(loginButton);
    }

    private void setButtonPadding(LoginButton fbLoginButton) {
        // Left padding is a fixed 50 pixels, top and bottom use the _10dp dimension converted to
        // pixels, and right is zero.
        fbLoginButton.setPadding(50, activity.getResources().getDimensionPixelOffset(R.dimen._10dp),
                0, activity.getResources().getDimensionPixelOffset(R.dimen._10dp));
    }

    private void registerFacebookCallback(final LoginButton loginButton) {

        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // The LoginResult itself is not used; the profile request reads the current access
                // token instead.
                handleLoginResult(loginResult);
            }

            @Override
            public void onCancel() {
                //Do nothing
            }

            @Override
            public void onError(FacebookException e) {
                // Errors are only reported, and the dialog was never shown on this path, so
                // nothing needs dismissing.
                ErrorReporter.report(e, activity);
            }

            public void handleLoginResult(final LoginResult loginResult) {
                requestFacebookProfile();
            }
        });
    }

    /**
     * Send request to facebook to get facebook profile details of user.
     */
    private void requestFacebookProfile() {
        // The request runs asynchronously; only onCompleted continues the login.
        GraphRequest graphRequest = null;
        Bundle params = new Bundle();
        // Comma-separated Graph fields. FacebookResponse reads id, name, first and last name,
        // email, gender and birthday from the reply.
        params.putString("fields", "id,name,first_name,last_name,picture,gender,email,birthday,education,work");

        graphRequest = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(),
                "me", new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // A null response, missing JSON or any Graph error ends the flow silently,
                        // with no toast or retry.
                        if (response != null && response.getJSONObject() != null && response.getError() == null) {
                            // The callback can arrive after the fragment is detached, when
                            // activity and string resources must not be used.
                            if (isAdded()) {
                                try {
                                    // A failure here is reported but does not stop
                                    // handleFacebookProfile below.
                                    com.clevertap.android.sdk.c_2.a(activity).g.a(response.getJSONObject());
                                } catch (com.clevertap.android.sdk.a.b_2 | com.clevertap.android.sdk.a.c_2 ex) {
                                    // Allow the method to continue execution
                                    ErrorReporter.report(ex, activity);
                                }
                                handleFacebookProfile(response);
                            }
                        }
                    }
                }
        );

        // Parameters must be attached before executeAsync sends the request.
        graphRequest.setParameters(params);
        graphRequest.executeAsync();
    }

    /**
     * Convert response from facebook into Json object to get user required fields.
     *
     * @param response response return from facebook graph api.
     */
    private void handleFacebookProfile(GraphResponse response) {
        // Gson maps the raw Graph JSON onto FacebookResponse. Fields missing from the JSON come
        // back null, which is why gender and birthday are checked in submitSocialLogin.
        FacebookResponse jsonResponse = (new Gson()).fromJson(response.getJSONObject().toString(), FacebookResponse.class);
        user = new User();
        user.setFirstName(jsonResponse.getFirstName());
        user.setLastName(jsonResponse.getLastName());
        user.setName(jsonResponse.getName());
        user.setEmail(jsonResponse.getEmail());
        user.setGender(jsonResponse.getGender());
        user.setBirthDay(jsonResponse.getBirthday());
        // The token is read from the current AccessToken because the LoginResult was not kept.
        accessToken = AccessToken.getCurrentAccessToken().getToken();

        user.setId(jsonResponse.getId());

        // With no email the login is deferred: request code 20 returns to onActivityResult, which
        // sets the email and submits.
        if (user.getEmail() == null) {
            try {
                startActivityForResult(new Intent(activity, EmailRequestActivity.class), 20);
            } catch (Exception ex) {
                ErrorReporter.report(ex, activity);
            }
        } else {
            submitSocialLogin(getString(R.string.facebook));
        }
    }

    /**
     * Send user profile details of corresponding social site [fb/google+] to server to authenticate.
     *
     * @param loginType social site name.
     */
    private void submitSocialLogin(String loginType) {

        // Offline, nothing is sent and the dialog is not shown.
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays up until onResponse or onError dismisses it.
        progressDialog.show();
        thirdParty = loginType;
        // Keys come from string resources. Email, name, third party, user id and access token are
        // always put, even when null; gender and dob are put only when present.
        HashMap<String, String> params = new HashMap<>();
        params.put(activity.getString(R.string.email), user.getEmail());
        params.put(activity.getString(R.string.name), user.getFirstName());

        if (user.getGender() != null) {
            params.put(activity.getString(R.string.gender), user.getGender());
        }

        if (user.getBirthDay() != null) {
            params.put(activity.getString(R.string.dob), user.getBirthDay());
        }

        params.put(activity.getString(R.string.third_party), loginType);
        params.put(activity.getString(R.string.third_party_user_id), user.getId());
        params.put(activity.getString(R.string.access_token), accessToken);
        // The reply arrives in onResponse or onError with request type "sociallogin".
        ApiClient.postRequest(activity, params, "sociallogin", this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.google_sign_in_button:
                if (NetworkUtils.isConnected(activity)) {
                    // The tap only acts when googleApiClient.e() is false; otherwise it does
                    // nothing and no dialog appears.
                    if (!googleApiClient.e()) {
                        signInRequested = true;
                        progressDialog.show();
                        // If no failure has been stored yet, this does nothing. signInRequested
                        // then lets a later a(ConnectionResult) start the resolution.
                        resolveConnectionError();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the EmailRequestActivity prompt. Missing extras or a null email leave the
            // login unsent.
            case 20:
                connectionResult = null;
                String email = null;
                if (data != null) {
                    email = data.getStringExtra(getString(R.string.email));
                }
                if (email != null) {
                    if (user != null) {
                        user.setEmail(email);
                        submitSocialLogin(getString(R.string.facebook));
                    }
                }
                break;

            // Return from the resolution started in resolveConnectionError with code 30.
            case 30:
                // A non-OK result ends the pending request, so a later failure is stored but not
                // resolved automatically.
                if (resultCode != Activity.RESULT_OK) {
                    signInRequested = false;
                }
                progressDialog.cancel();
                isResolvingError = false;
                // reconnect unless a connection attempt is already running
                if (!googleApiClient.e()) {
                    googleApiClient.b();
                }
                break;

            default:
                // Any other code, including the Facebook SDK's own, goes to callbackManager, which
                // fires the registered FacebookCallback.
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResponse(Object response, String requestType) {
        // Replies that arrive after detach are dropped and the dialog is left as it is.
        if (isAdded()) {
            progressDialog.dismiss();
            switch (requestType) {
                case "sociallogin":
                    // parse data into model
                    AuthenticationResponse authentication = (new Gson()).fromJson(response.toString(), AuthenticationResponse.class);
                    // Only a status equal to the success string, ignoring case, continues. Any
                    // other status is shown as a toast, and a null parse result shows nothing.
                    if (authentication != null && authentication.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        userId = String.valueOf(authentication.getUserId());
                        if (googleApiClient.d()) {
                            com.google.android.gms.plus.d_2.h.a(googleApiClient);
                            googleApiClient.c();
                        }
                        // save authentication data into pref
                        LoginFragment.saveLoginSession(authentication, sessionManager.userStore.getPreferences(), activity,
                                thirdParty, user.getId());
                        fetchAboutMe();
                    } else if (authentication != null) {
                        Toast.makeText(activity, authentication.getStatus(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "aboutme":
                    // parse data into model
                    AboutMe aboutMe = new Gson().fromJson(response.toString(), AboutMe.class);
                    //save aboutme data into pref
                    LoginFragment.saveAboutMe(aboutMe, sessionManager.userStore.getPreferences());
                    // message shown for the login type
                    String successMsg = "Login Successful";

                    // Only the values "facebook" and "google-plus" change the message; any other
                    // login type keeps "Login Successful".
                    switch (thirdParty) {
                        case "facebook":
                            successMsg = "Connected with FB";
                            break;
                        case "google-plus":
                            successMsg = "Connected with Google+";
                            break;
                    }

                    // The cart count is stored only when present, so an earlier stored value
                    // survives a reply without one.
                    if (aboutMe.getDetail().getCartCount() != null) {
                        sessionManager.appStore.put(PrefKeys.CART_COUNT, String.valueOf(aboutMe.getDetail().getCartCount()));
                    }
                    UserSession.setProfilePercent(activity, aboutMe.getDetail().getProfilePercent());
                    // Posted after setProfilePercent so that subscribers to BEAUTY_PERCENTAGE see
                    // the new value.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(EventMessage.EventType.BEAUTY_PERCENTAGE));
                    sessionManager.userStore.put(PrefKeys.NOTIFICATION_COUNT, aboutMe.getDetail().getNotificationCount());
                    // Broadcast with action "updateDrawer" for any receiver that refreshes the
                    // drawer.
                    activity.sendBroadcast(new Intent("updateDrawer"));
                    Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show();

                    // track login event
                    AnalyticsTracker.trackEvent(activity, "LOG_IN", successMsg, "SHOP");

                    // Routing runs last, after every preference write above.
                    handleAboutMeDetail(aboutMe.getDetail());
                    break;
            }
        }
    }

    /**
     * Start respective activity on successful login.
     */
    private void handleAboutMeDetail(AboutMeDetail detail) {
        // Any exception during routing is reported, and the host activity is then not finished.
        try {
            Intent intent = new Intent();
            intent.putExtra(activity.getString(R.string.login), activity.getString(R.string.ok));
            // The host gets RESULT_OK with a login extra before any navigation, so its caller can
            // tell that login succeeded.
            getActivity().setResult(Activity.RESULT_OK, intent);

            // A deep link takes priority. Otherwise OTP verification starts when isVerified is
            // missing, or when it is "0" and userId is set; for example, "1" skips verification.
            if (deeplinkUrl != null) {
                NetworkErrorHelper.openDeepLink(activity, deeplinkUrl);
            } else if (detail.getIsVerified() == null
                    || (detail.getIsVerified().equalsIgnoreCase("0") &&
                    userId != null)) {

                // A blank or whitespace-only mobile becomes null, so "  " passes no phone while "
                // 98 " passes "98".
                String phone = (detail.getMobile() != null &&
                        !detail.getMobile().trim().isEmpty()) ?
                        detail.getMobile().trim() : null;
                startOtpVerification(userId, phone, activity);
            }

            // A MainActivity host stays open; any other host is finished after login.
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex, activity);
        }
    }

    /**
     * Start OtpVerificationActivity screen
     * for verification of mobile number.
     *
     * @param userId user id of recently logged in user.
     * @param phone  mobile number of recently logged in user.
     * @param ctx    context of current activity.
     */
    private static void startOtpVerification(String userId, String phone, Context ctx) {
        // The user id and the possibly null phone travel as extras under resource keys, and the
        // screen is started with FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(ctx, OtpVerificationActivity.class);
        intent.putExtra(ctx.getString(R.string.user_id_key), userId);
        intent.putExtra(ctx.getString(R.string.user_phone_key), phone);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Errors only close the dialog; no message is shown and the user stays on this screen.
     */
    @Override
    public void onError(String errorMessage, int errorCode, String requestType) {
        progressDialog.dismiss();
    }

    // fetch about me information of user
    private void fetchAboutMe() {
        // Offline, the login is already saved, but the about-me step and the routing never run.
        if (NetworkUtils.isConnected(activity)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), UserSession.getUserId(activity.getApplicationContext()));
            // The reply returns to onResponse with request type "aboutme".
            ApiClient.getRequest(activity, params, "aboutme", this);
        } else {
            Toast.makeText(activity, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void buildGoogleApiClient() {
        // Registers this fragment as both listener types it implements, then adds two entries from
        // the plus package before building.
        googleApiClient = new c_2.a_2(activity)
                .a((c_2.b_2) this)
                .a((c_2.c_3) this)
                .a(com.google.android.gms.plus.d_2.c)
                .a(com.google.android.gms.plus.d_2.d)
                .b();
    }

    private void initProgressDialog() {
        try {
            // If construction throws, the failure is reported and progressDialog stays null.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(activity.getString(R.string.signing_in_msg));
        } catch (Exception exception) {
            ErrorReporter.report(exception, activity);
        }
    }

    /**
     * Success callback taking a Bundle: it ends the pending request, starts the person lookup and
     * closes the dialog.
     */
    @Override
    public void a(Bundle bundle) {
        signInRequested = false;
        fetchGooglePerson();
        progressDialog.cancel();
    }

    @Override
    public void a(int i) {
        // Do nothing needed
    }

    /**
     * Failures whose a() is false show the dialog from com.google.android.gms.common.e with
     * request code 0. Others are stored unless a resolution is already running, and resolved at
     * once only after a sign-in tap.
     */
    @Override
    public void a(ConnectionResult connectionResult) {
        if (!connectionResult.a() && getActivity() != null) {
            com.google.android.gms.common.e.a(connectionResult.c(), getActivity(), 0).show();
        } else if (!isResolvingError) {
            this.connectionResult = connectionResult;
            if (signInRequested) {
                resolveConnectionError();
            }
        }
    }

    private void fetchGooglePerson() {
        try {
            // With no person only a toast appears, and onTokenReceived is never reached.
            if (com.google.android.gms.plus.d_2.g.a(googleApiClient) != null) {
                googlePerson = com.google.android.gms.plus.d_2.g.a(googleApiClient);

                com.google.android.gms.plus.a.a.a_2 currentPerson =
                        com.google.android.gms.plus.d_2.g.a(googleApiClient);
                com.clevertap.android.sdk.c_2.a(activity).g.a(currentPerson);
                // GoogleTokenTask runs with the value of plus.d_2.h.b(googleApiClient), the same
                // value later stored as the user's email, and reports back through
                // onTokenReceived.
                new GoogleTokenTask(activity, this).execute(com.google.android.gms.plus.d_2.h.b(googleApiClient));
            } else {
                Toast.makeText(activity, "Person information is null", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex, activity);
        }
    }

    private void resolveConnectionError() {
        // Resolve the connection result.
        if (connectionResult != null) {
            // Only failures whose a() is true are acted on here.
            if (connectionResult.a()) {
                try {
                    // flag we are already starting an intent to resolve an error.
                    isResolvingError = true;
                    // Starts the resolution with request code 30, which onActivityResult handles.
                    connectionResult.a(getActivity(), 30);
                } catch (Exception e) {
                    // If starting the resolution throws, the flag is cleared so later failures are
                    // handled again, and googleApiClient.b() is called once more.
                    isResolvingError = false;
                    googleApiClient.b();
                    ErrorReporter.report(e, activity);
                }
            }
        }
    }

    /**
     * Each onStart calls googleApiClient.b(); onStop calls c() only while d() is true.
     */
    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.b();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient.d()) {
            googleApiClient.c();
        }
    }

    @Override
    public void onTokenReceived(String token) {
        if (isAdded()) {
            // The token is used only while googleApiClient.d() holds; otherwise it is discarded
            // and no login is sent.
            if (googleApiClient.d()) {
                accessToken = token;
                user = new User();
                user.setEmail(com.google.android.gms.plus.d_2.h.b(googleApiClient));
                user.setFirstName(googlePerson.m().e());
                if (googlePerson.j()) {
                    // A value of 1 maps to female and 0 to male. Any other value, or j() being
                    // false, leaves gender null so it is left out of the request.
                    if (googlePerson.i() == 1) {
                        user.setGender("female");
                    } else if (googlePerson.i() == 0) {
                        user.setGender("male");
                    }
                }
                user.setBirthDay(googlePerson.e());
                user.setId(googlePerson.k());
                submitSocialLogin(getString(R.string.google_plus));
            }
        }
    }
}
