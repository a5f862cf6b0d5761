/*
 * Runs Google sign-in, starts Truecaller sign-in through the hosting AuthenticationActivity, and
 * turns the server's replies into either a finished login or a registration step. onCreateView
 * reads the arguments to pick one of three layouts: two sign-in buttons, a single branded card, or
 * a list of associated accounts. It also builds the Google client. startSignInIntent launches
 * Google sign-in, and onActivityResult turns its reply into a User and an Account and starts
 * AccountTokenTask. Server replies reach onResponse keyed by request name: "social_login" chooses
 * between registration and login, and a login then leads to "aboutme", whose reply saves the
 * profile and calls finishLoginWithResult. Errors pass from onError to handleLoginError, and the
 * shared progressDialog is shown and dismissed along this path.
 */
package com.zalvilix.purplle.fragment;

import android.accounts.Account;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.model.authentication.AssociatedAccount;
import com.zalvilix.purplle.model.authentication.AuthenticationResponse;
import com.zalvilix.purplle.model.user.AboutMe;
import com.zalvilix.purplle.model.userDetails.User;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.PurplleApplication;

import app.main.base.prefs.PreferencesHolder;
import app.main.base.prefs.ProfileCompletionHelper;
import com.zalvilix.purpllebase.util.BaseUtils;
import helpers.NetworkUtils;
import app.main.base.util.OnItemClickListener;
import app.main.shop.adapter.AssociatedAccountAdapter;
import app.main.shop.callback.ProductInfoCallback;
import app.main.shop.listener.AccountTokenCallback;
import app.main.shop.listener.FcmTokenListener;
import app.main.shop.task.AccountTokenTask;
import app.main.tracking.event.AnalyticsEvent;
import e.b.a.y.d;
import e.i.b.e.b.b.h.d.g_2;
import e.i.c.a.b.e.a;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * SocialLoginFragment initializes social platforms (G+, FB, TC) buttons to save first details
 */
public class SocialLoginFragment extends Fragment implements View.OnClickListener, ProductInfoCallback {
    public TextView socialLoginText;
    public String phone;
    public String deeplinkUrl;
    public PreferencesHolder userSession;
    public LinearLayout firstSocialLoginLayout;
    public CardView secondSocialLoginLayout;
    public boolean fromOnboard;
    /**
     * Provider chosen by the caller. Null shows both sign-in buttons and any value shows the
     * single card, which gets Google branding only for the google_plus string and Facebook
     * branding for every other value.
     */
    public String socialLoginType = null;
    public ImageView socialLogo;
    /**
     * When non-null, this switches the screen to the account list, and a social_login registration
     * then notifies itemClickListener.
     */
    public ArrayList<AssociatedAccount> associatedAccounts;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static final int INITIAL_FLAG = 0;
    /**
     * Holds the isRegistered value of the last successful social_login login reply. It stays 0
     * until one arrives, and the aboutme branch reads it to choose the success text.
     */
    public int registeredStatus = INITIAL_FLAG;

    public interface SocialLoginCallback {}
    /**
     * Used only by the Truecaller click, which casts it to LoginFragment, so it must hold a
     * LoginFragment before that button is tapped.
     */
    public SocialLoginCallback loginListener;
    /**
     * loginType must be non-null before a social_login reply arrives, since that branch calls
     * equalsIgnoreCase on it.
     */
    public String loginType, otp, pageType, reference;
    public Context context;
    public User user;
    /**
     * user and account are filled in from the Google reply in onActivityResult. account is kept so
     * request code 99 can run the token task again for the same account.
     */
    public Account account;
    /**
     * Receives taps on associated accounts that have no social account, and a null item when a
     * registration starts from the account list.
     */
    public OnItemClickListener itemClickListener;

    //Below are google param
    public e.i.b.e.b.b.h.b googleSignInClient;
    /**
     * Links the launch in startSignInIntent to the matching branch of onActivityResult.
     */
    public static final int GOOGLE_REQUEST_CODE = 30;
    public ProgressDialog progressDialog;
    /**
     * Parameters of the latest outgoing request. sendAuthRequest reports them with any error, so
     * they are replaced by the aboutme parameters just before that request.
     */
    public HashMap<String, String> requestParams = new HashMap<>();

    public SocialLoginFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_login_fragment, container, false);
        // Relies on context being set in onAttach, which runs before onCreateView.
        userSession = PreferencesHolder.getInstance(context.getApplicationContext());
        firstSocialLoginLayout = (LinearLayout) view.findViewById(R.id.first_social_login_layout);
        secondSocialLoginLayout = (CardView) view.findViewById(R.id.second_social_login_layout);
        secondSocialLoginLayout.setOnClickListener(this);
        socialLogo = (ImageView) view.findViewById(R.id.social_logo);
        (view.findViewById(R.id.google_sign_in_button)).setOnClickListener(this);
        (view.findViewById(R.id.truecaller_sign_in_button)).setOnClickListener(this);
        socialLoginText = view.findViewById(R.id.socialLoginText);

        // Every argument key is a string resource, so callers must build the bundle with the same
        // resources.
        if (getArguments() != null) {
            deeplinkUrl = getArguments().getString(context.getString(R.string.deeplink_url));
            pageType = getArguments().getString(context.getString(R.string.page_type));
            reference = getArguments().getString(context.getString(R.string.reference));
            this.fromOnboard = getArguments().getBoolean(context.getString(R.string.from_onboard));
            final Boolean isCartFlow = getArguments().getBoolean(context.getString(R.string.is_from_cart), false);
            this.socialLoginType = getArguments().getString(context.getString(R.string.social_login_type), null);
            this.associatedAccounts = getArguments().getParcelableArrayList(context.getString(R.string.associated_accounts));
            this.phone = getArguments().getString(context.getString(R.string.phone), null);
            this.otp = getArguments().getString(context.getString(R.string.otp), null);
        }

        // A list of associated accounts takes precedence over socialLoginType: both sign-in
        // layouts are hidden and only the list is shown.
        if (null != associatedAccounts) {
            firstSocialLoginLayout.setVisibility(View.GONE);
            secondSocialLoginLayout.setVisibility(View.GONE);
            RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
            recyclerview.setVisibility(View.VISIBLE);
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setAdapter(new AssociatedAccountAdapter(context, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object object) {
                    AssociatedAccount associatedAccount = (AssociatedAccount) object;
                    // An account without a social provider goes back to the host through
                    // itemClickListener. A Google account starts Google sign-in, and any other
                    // provider does nothing.
                    if (null == associatedAccount.getSocialAccount()) {
                        itemClickListener.onItemClick(null, 0, associatedAccount);
                    } else if (TextUtils.equals(associatedAccount.getSocialAccount(), context.getString(R.string.google_plus))) {
                        startSignInIntent();
                    }
                }
            }, associatedAccounts));
        } else {
            if (null == socialLoginType) {
                firstSocialLoginLayout.setVisibility(View.VISIBLE);
                secondSocialLoginLayout.setVisibility(View.GONE);
            } else {
                firstSocialLoginLayout.setVisibility(View.GONE);
                secondSocialLoginLayout.setVisibility(View.VISIBLE);
                if (TextUtils.equals(socialLoginType, context.getString(R.string.google_plus))) {
                    socialLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_googleg_48dp));
                    socialLoginText.setText(context.getString(R.string.continue_with_google));
                } else {
                    socialLoginText.setText(context.getString(R.string.continue_with_fb));
                    socialLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_facebook_svg));
                }
            }
        }
        //Below is setup for GooglePlus
        FirebaseAuth.getInstance();
        // Copies the scopes and settings of the base options into local values, so the scope set
        // can be changed before a new options object is built from them.
        GoogleSignInOptions baseOptions = GoogleSignInOptions.A;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(baseOptions, "null reference");
        HashSet<Scope> scopes = new HashSet<>(baseOptions.b);
        boolean serverAuthCodeRequested = baseOptions.e_4;
        boolean forceCodeForRefreshToken = baseOptions.f;
        boolean idTokenRequested = baseOptions.d;
        String serverClientId = baseOptions.g;
        Account baseAccount = baseOptions.c;
        String hostedDomain = baseOptions.h;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.j1(baseOptions.i);
        String logSessionId = baseOptions.j;
        scopes.add(GoogleSignInOptions.w);
        scopes.add(GoogleSignInOptions.k);
        // When both of these scopes are present, the second one is dropped so the request does not
        // carry both.
        if (scopes.contains(GoogleSignInOptions.z)) {
            Scope redundantScope = GoogleSignInOptions.y;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        if (idTokenRequested && (baseAccount == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.x);
        }
        GoogleSignInOptions gso1 = new GoogleSignInOptions(3, new ArrayList<>(scopes), baseAccount, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        // The client is built with the fragment's context and is reused by startSignInIntent and
        // handleSignInFailure.
        googleSignInClient = new e.i.b.e.b.b.h.b(context, gso1);

        // Creation is guarded: a failure is passed to a.V1 with the context and the view is still
        // returned. progressDialog then stays null, which onStop and handleSignInFailure check
        // for.
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.signing_in_msg));
        } catch (Exception e) {
            a.V1(e, context);
        }
        return view;

    }

    @Override
    public void onStop() {
        // Dismissed on stop so a dialog shown for a pending sign-in or request is not left on
        // screen after the fragment stops.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    public void handleLoginError(String message, int statusCode, String apiName, String type) {
        // A reply that arrives after the fragment is detached is ignored, so no dialog or message
        // is handled for a screen that is gone.
        if (!isAdded()) {
            return;
        }

        // Only social_login and aboutme errors are reported to the host, each with the API path of
        // that request. Other names skip reporting but still get the dismiss and tracking below.
        // Example: onError("timeout", 500, "aboutme", "net", null) arrives here as apiName
        // "aboutme" and type "net", so sendAuthRequest gets "/api/account/user/aboutme".
        if (message != null) {
            switch (apiName) {
                case "social_login":
                    sendAuthRequest(message, type, "/api/account/authorization/social_login");
                    break;
                case "aboutme":
                    sendAuthRequest(message, type, "/api/account/user/aboutme");
                    break;
                default:
                    break;
            }
        }
        progressDialog.dismiss();
        // The message and status code are joined into one string, so "timeout" and 500 give
        // "timeout500".
        a.W1(message + String.valueOf(statusCode), context);
        a.x2(context, "ERROR", a.n0(apiName, statusCode, message));
        e.d.b.a.a.P(context, R.string.authetication_failed, context, Toast.LENGTH_SHORT);
    }


    public final void googleLogin() {
        // When offline, only the network failure string is passed on and Google sign-in is not
        // started. When online, a click-stream event is recorded first.
        if (NetworkUtils.isNetworkAvailable(context)) {
            AnalyticsEvent event = a.l0(null, null, null, pageType, "default", null, "google_login", null, null, null);
            a.x2(context, "CLICK_STREAM", event);
            startSignInIntent();
        } else {
            e.d.b.a.a.P(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        // Three views share this listener: the Google button, the Truecaller button and the
        // single-provider card.
        switch (v.getId()) {
            case R.id.google_sign_in_button: {
                googleLogin();
                break;
            }
            case R.id.truecaller_sign_in_button: {
                // Truecaller sign-in runs on the AuthenticationActivity held in the
                // LoginFragment's context, so this path needs a LoginFragment hosted in that
                // activity.
                LoginFragment fragment = (LoginFragment) loginListener;
                AnalyticsEvent event = a.Y0("login", "", "", "", fragment.getString(R.string.click_str),
                        fragment.getString(R.string.login), fragment.getString(R.string.truecaller_click),
                        fragment.getString(R.string.default_popup), "0", fragment.getString(R.string.is_fragment));
                a.e2(fragment.getContext(), "interaction", event);
                ((AuthenticationActivity) fragment.context).startTruecallerLogin();
                break;
            }
            case R.id.second_social_login_layout: {
                // The card acts only for Google. For the Facebook branding shown with any other
                // type, a tap does nothing here.
                if (TextUtils.equals(socialLoginType, context.getString(R.string.google_plus))) {
                    googleLogin();
                }
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so the rest of the fragment can use it, including inside callbacks.
        this.context = context;
    }

    public final void trackLoginEvent(@NonNull String action, @NonNull String loginId) {
        // Reports through the application instance rather than the fragment's context, with
        // loginId as the identifying value, such as the Google email.
        AnalyticsEvent event = a.Y0("login", getString(R.string.default_str), "", "", getString(R.string.click_str), getString(R.string.login), action, loginId, "", getString(R.string.is_fragment));
        a.e2(PurplleApplication.instance, "interaction", event);
    }

    /**
     * Do command to finish Login process with result Ok
     */
    public final void finishLoginWithResult() {
        try {
            Intent intent = new Intent();
            intent.putExtra(context.getString(R.string.login), context.getString(R.string.ok));
            // Whoever started the activity for a result receives RESULT_OK and the login extra set
            // to the ok string.
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }

            // The deeplink opens before the host finishes, with a slide-up transition.
            if (null != deeplinkUrl) {
                Util.openDeeplink(context, deeplinkUrl);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
            // A MainActivity host is left open. Any other host is finished after the result is
            // set.
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            }
        } catch (Exception e) {
            a.V1(e, context);
        }
    }

    public final void sendAuthRequest(String message, String type, String path) {
        // Only an AuthenticationActivity host receives the report. It gets the current
        // requestParams, which hold the aboutme parameters once that request has been made and the
        // empty initial map before that.
        if (getActivity() != null && getActivity() instanceof AuthenticationActivity) {
            ((AuthenticationActivity) getActivity()).reportApiError(message, type, requestParams, path);
        }
    }

    @Override
    public void onResponse(Object responseMessage, Object requestName) {
        if (!isAdded()) {
            return;
        }
        // Replies are matched by request name, and any other name passes through with no effect.
        switch ((String) requestName) {
            case "aboutme": {
                if (progressDialog != null) progressDialog.dismiss();
                Gson myJsonParser = new Gson();
                AboutMe aboutMeModel = myJsonParser.fromJson(responseMessage.toString(), AboutMe.class);
                BaseUtils.saveProps(getContext(), aboutMeModel.getProps());
                LoginFragment.saveUserDetails(myJsonParser, aboutMeModel, userSession.userStore.edit(), userSession.appStore.edit(), context, loginType, false);
                // Hosts other than AuthenticationActivity get an auth_action event named for the
                // provider: the Facebook event when loginType is "facebook", and the Google event
                // name otherwise.
                if (getActivity() != null  && getActivity() instanceof AuthenticationActivity) {
                    //do nothing
                } else {
                    String name = PurplleApplication.instance.getResources().getString(R.string.google_login_event);
                    if (TextUtils.equals(loginType, "facebook")) {
                        name = getString(R.string.facebook_login_event);
                    }
                    AnalyticsEvent event = a.e0(name, reference, pageType);
                    a.x2(PurplleApplication.instance, "auth_action", event);
                }
                String success;
                // The aboutme request is made only after a login reply with a non-zero
                // isRegistered, so a reply with isRegistered 1 sets registeredStatus to 1 and this
                // picks "Login Successful". The value stays 0 only if no such reply set it.
                if (registeredStatus == 0) {
                    success = "Registered Successfully";
                } else {
                    success = "Login Successful";
                }
                FirebaseMessaging.c().e().h(new FcmTokenListener(this));
                ProfileCompletionHelper.saveProfilePercent(context, aboutMeModel.getDetail().getProfilePercent());
                e.d.b.a.a.a0(userSession.userStore, "notificationCount", aboutMeModel.getDetail().getNotificationCount());
                // Sent with the "updateDrawer" action after the counts are saved, so receivers
                // registered for it can refresh.
                context.sendBroadcast(new Intent("updateDrawer"));
                Toast.makeText(context, success, Toast.LENGTH_SHORT).show();

                a.x2(context, "login", success);

                finishLoginWithResult();
                // finishLoginWithResult may finish the host activity, so the dialog is dismissed
                // right after it as well.
                progressDialog.dismiss();
                break;
            }
            case "social_login": {
                Gson myJsonParser = new Gson();
                AuthenticationResponse authenticationResponse = myJsonParser.fromJson(responseMessage.toString(), AuthenticationResponse.class);
                // A status equal to the success string, in any letter case, counts as success.
                if ((authenticationResponse != null) && (authenticationResponse.getStatus().equalsIgnoreCase(context.getString(R.string.success)))) {
                    progressDialog.dismiss();
                    // isRegistered 0 leads to registration. Any other value is treated as a login.
                    if (authenticationResponse.getIsRegistered() == 0) {
                        String username = "";
                        // For Google, the tracked id is the user's email, or an empty string when
                        // there is none.
                        if (loginType.equalsIgnoreCase(getString(R.string.google_plus))) {
                            username = user.getEmail() != null ? user.getEmail() : "";
                            trackLoginEvent(getString(R.string.google_register_event), username);
                        }
                        // In account-list mode, the host is told through itemClickListener with a
                        // null item before registration starts.
                        if (associatedAccounts != null) itemClickListener.onItemClick(null, 0, null);
                        String loginTypeName = loginType;
                        if (isAdded() && getActivity() instanceof AuthenticationActivity) {
                            // With an email available, the user is registered directly. Otherwise
                            // the enter_email screen is shown, and it receives the user, the
                            // provider and the flow flags in a bundle.
                            if (user != null && user.getEmail() != null && !user.getEmail().isEmpty()) {
                                ((AuthenticationActivity) getActivity()).registerSocialUser(user);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(context.getString(R.string.user), user);
                                bundle.putString(context.getString(R.string.login_as), loginTypeName);
                                bundle.putString(context.getString(R.string.deeplink_url), deeplinkUrl);
                                bundle.putBoolean(context.getString(R.string.from_onboard), fromOnboard);
                                bundle.putBoolean(context.getString(R.string.is_social_registration), true);
                                ((AuthenticationActivity) getActivity()).showFragment("enter_email", bundle);
                            }
                        }
                    } else {
                        if (loginType.equalsIgnoreCase(getString(R.string.google_plus))) {
                            String username = user.getEmail() != null ? user.getEmail() : "";
                            trackLoginEvent(getString(R.string.google_login_event), username);
                        }
                        String message = authenticationResponse.getPrimaryText();
                        String subMessage = authenticationResponse.getSecondaryText();
                        String deeplink = authenticationResponse.getButtonDeeplink();
                        String buttonText = authenticationResponse.getButtonText();
                        String logged_in_user_id = String.valueOf(authenticationResponse.getUserId());
                        String userImageUrl = authenticationResponse.getImageUrl();
                        // The login reply is saved before the aboutme request is made.
                        // registeredStatus keeps the non-zero isRegistered value for the success
                        // text.
                        LoginFragment.saveLoginResponse(authenticationResponse, userSession.userStore.edit(), PurplleApplication.instance, loginType);
                        registeredStatus = authenticationResponse.getIsRegistered();
                        // The aboutme request is made only when online. Its params replace
                        // requestParams so any error report carries them, and this fragment is
                        // passed with the name "aboutme", which is the name the branch above
                        // handles.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            progressDialog.show();
                            HashMap<String, String> aboutMeParams = new HashMap<>();
                            aboutMeParams.put(context.getString(R.string.user_id), ProfileCompletionHelper.getUserId(context.getApplicationContext()));
                            requestParams = aboutMeParams;
                            a.P0(context, aboutMeParams, "aboutme", null, this);
                        } else {
                            e.d.b.a.a.P(context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT);
                        }
                    }
                } else if (authenticationResponse != null) {
                    progressDialog.dismiss();
                    Toast.makeText(context, authenticationResponse.getStatus(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onError(String message, int statusCode, Object data, String requestName, Object extra) {
        // data carries the API name and requestName becomes the error type. The argument order
        // differs from handleLoginError's, so keep this mapping when changing either method.
        handleLoginError(message, statusCode, (String) data, requestName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 99 runs the token task again with the Account kept from the last Google
        // reply. Any result other than OK counts as a failure with no exception, which is not
        // reported.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                new AccountTokenTask(context, new AccountTokenCallback(this), account).execute();
            } else {
                handleSignInFailure(null);
            }
        } else if (requestCode == GOOGLE_REQUEST_CODE) {
            // Read the sign-in result from the returned intent
            e.i.b.e.b.b.h.c result;
            // Extras are read only when one of the two sign-in keys is present. With no data, or
            // neither key, result stays null and the first task case below applies.
            if (data != null && (data.hasExtra("googleSignInStatus") || data.hasExtra("googleSignInAccount"))) {
                GoogleSignInAccount resultAccount = data.getParcelableExtra("googleSignInAccount");
                Status resultStatus = data.getParcelableExtra("googleSignInStatus");
                if (resultAccount != null) {
                    resultStatus = Status.f;
                }
                result = new e.i.b.e.b.b.h.c(resultAccount, resultStatus);
            } else {
                result = null;
            }
            Task<GoogleSignInAccount> task;
            // Three cases build the task: no result; a result whose status passes h1() with an
            // account present; or anything else. Only the middle case carries the account.
            if (result == null) {
                task = e.i.b.e.d.k.o.a.B(d.M(Status.h));
            } else if (result.a.h1()) {
                GoogleSignInAccount signInAccount = result.b;
                if (signInAccount != null) {
                    task = e.i.b.e.d.k.o.a.C(signInAccount);
                } else {
                    task = e.i.b.e.d.k.o.a.B(d.M(result.a));
                }
            } else {
                task = e.i.b.e.d.k.o.a.B(d.M(result.a));
            }

            // Any ApiException raised while reading the task goes to handleSignInFailure along
            // with the exception, so it can be reported.
            try {
                GoogleSignInAccount account = task.o(ApiException.class);
                if (account != null) {
                    // A new User is built from the account for the social_login and registration
                    // steps. The value set as email also names the Account.
                    user = new User();
                    user.setId(account.b);
                    user.setName(account.e_4);
                    user.setEmail(account.d_3);

                    Account googleAccount = null;
                    // Without an email no Account can be named, so the token task then runs with a
                    // null account.
                    if (account.d_3 != null) {
                        googleAccount = new Account(account.d_3, "com.google");
                    }
                    // Kept so request code 99 can start the same token task again.
                    this.account = googleAccount;
                    new AccountTokenTask(context, new AccountTokenCallback(this), googleAccount).execute();
                } else {
                    handleSignInFailure(null);
                }
            } catch (ApiException e) {
                // We have failed (communication problems, sign in failed, etc.)
                handleSignInFailure(e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void handleSignInFailure(ApiException apiException) {
        // Handles every failure path of Google sign-in. The dialog and the client are dealt with
        // even when nothing is reported. Passing null, as the request-code-99 and empty-account
        // paths do, skips all reporting.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (googleSignInClient != null) {
            googleSignInClient.f();
        }

        // Failures with status code 12501 are not reported
        if (apiException != null && apiException.a.b != 12501) {
            e.d.b.a.a.P(context, R.string.authetication_failed, context, Toast.LENGTH_SHORT);
            a.x2(context, "ERROR", a.n0("google", apiException.a.b, apiException.getMessage()));
            a.W1(apiException.getMessage(), context);
            // Reported to the host with "google_sign_up_error" as the type and "GOOGLE" as the
            // path.
            sendAuthRequest(apiException.getMessage(), "google_sign_up_error", "GOOGLE");
        }
    }

    public final void startSignInIntent() {
        // The dialog is shown before the intent is built, and it is later dismissed by the
        // response, error or failure handlers.
        progressDialog.show();
        if (googleSignInClient != null) {
            googleSignInClient.f();
            Context clientContext = googleSignInClient.a_4;
            Intent intent;
            // Build the sign-in intent for the client's implementation type
            switch (e.i.b.e.b.b.h.i_2.a_4[googleSignInClient.g() - 1]) {
                case 1: {
                    GoogleSignInOptions signInOptions = (GoogleSignInOptions) googleSignInClient.d_3;
                    g_2.a.a("getFallbackSignInIntent()");
                    intent = g_2.a(clientContext, signInOptions);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                }
                case 2:
                    intent = g_2.a(clientContext, (GoogleSignInOptions) googleSignInClient.d_3);
                    break;
                default: {
                    GoogleSignInOptions signInOptions = (GoogleSignInOptions) googleSignInClient.d_3;
                    g_2.a.a("getNoImplementationSignInIntent()");
                    intent = g_2.a(clientContext, signInOptions);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
                }
            }
            // Launched with GOOGLE_REQUEST_CODE so the reply is handled by the Google branch of
            // onActivityResult.
            startActivityForResult(intent, GOOGLE_REQUEST_CODE);
        }
    }
}
