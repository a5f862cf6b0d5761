/*
 * Shows a login-choice screen whose settings come from its arguments: whether it was reached from
 * onboarding, a deeplink URL, a page type and whether it was reached from the cart. onCreateView
 * reads those values and shows or hides the action bar. It also embeds a SocialLoginFragment as a
 * child fragment and wires the login button. Inside AuthenticationActivity the button calls
 * showLoginScreen directly. Under any other host it starts AuthenticationActivity for a result
 * with the same four values. The context field is set in onAttach and read throughout
 * onCreateView, so attach must come first.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.utils.Util;

import lib.tracking.core.analytics.base.helper.AnalyticsPushManager;

public class ChooseLoginSignupFragment extends Fragment {

    /**
     * Set in onAttach; onCreateView and the click handlers read it.
     */
    public Context context;
    public String deeplinkUrl, pageType;
    public boolean fromOnboard, fromCart;

    public ChooseLoginSignupFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12345 is the request code passed to startActivityForResult in the login button handler,
        // so only the result of that launch is examined here.
        if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {
                String text = data.getStringExtra(getString(R.string.login));
                if (text.equalsIgnoreCase(getString(R.string.ok))) {
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choose_login_signup_fragment, container, false);
        // With no arguments, both flags stay false and the strings stay null, so the action bar is
        // hidden and the root stays visible.
        if (getArguments() != null) {
            fromOnboard = getArguments().getBoolean(getString(R.string.from_onboard), false);
            deeplinkUrl = getArguments().getString(context.getString(R.string.deeplink_url));
            pageType = getArguments().getString(context.getString(R.string.page_type));
            fromCart = getArguments().getBoolean(context.getString(R.string.is_from_cart), false);
        }
        if (!fromOnboard) {
            if (getActivity() != null) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
        } else {
            if (getActivity() != null) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
        }

        TextView btn = (TextView)view.findViewById(R.id.login_button);
        FrameLayout root = view.findViewById(R.id.root);
        LinearLayout optionLayout = view.findViewById(R.id.option_layout);

        // From onboarding, the tappable root is hidden, so the tap-to-go-back behaviour below is
        // unavailable.
        if (fromOnboard) {
            root.setVisibility(View.GONE);
            // Options are no longer pinned to the bottom when shown from onboarding
            RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) optionLayout.getLayoutParams();
            // A value of 0 removes the ALIGN_PARENT_BOTTOM rule; the cast requires option_layout's
            // parent to be a RelativeLayout.
            rLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }

        // Tapping the root acts as a back press, but only when hosted in AuthenticationActivity;
        // under other hosts the tap does nothing.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof AuthenticationActivity) {
                    ((AuthenticationActivity) getActivity()).onBackPressed();
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof AuthenticationActivity) {
                    ((AuthenticationActivity) getActivity()).showLoginScreen(null, 0, null,
                             null, false,getString( R.string.default_login),
                            null, false, fromOnboard, null,
                            deeplinkUrl, pageType, false, fromCart,
                            false, false,false);
                }
                else
                {

                    // The four extras use the same string-resource keys that onCreateView reads
                    // from arguments.
                    Intent intent = new Intent(context, AuthenticationActivity.class);
                    intent.putExtra(context.getString(R.string.from_onboard), fromOnboard);
                    intent.putExtra(context.getString(R.string.deeplink_url), deeplinkUrl);
                    intent.putExtra(context.getString(R.string.page_type), pageType);
                    intent.putExtra(context.getString(R.string.is_from_cart), fromCart);

                    startActivityForResult(intent,12345);
                }

            }
        });

        Util.applyStatusBarColor(getActivity(), context.getResources().getColor(R.color.transparent_color));

        Fragment fragment = new SocialLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.deeplink_url), deeplinkUrl);
        // The child always gets the fixed page type "login", and this fragment's own pageType is
        // passed under the reference key.
        bundle.putString(getString(R.string.page_type), "login");
        bundle.putString(getString(R.string.reference), pageType);
        bundle.putBoolean(getString(R.string.from_onboard), fromOnboard);
        bundle.putBoolean(context.getString(R.string.is_from_cart), fromCart);
        fragment.setArguments(bundle);
        // The child FragmentManager keeps its fragments when this view is recreated, so the tag
        // lookup stops a second SocialLoginFragment from being added; the bundle above is built
        // either way. The back stack entry is named after the class, while the lookup tag is the
        // literal string.
        if (this.getChildFragmentManager().findFragmentByTag("social_login_fragment") == null) {
            FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
            String fragmentTag = SocialLoginFragment.class.getName();
            fragmentTransaction.replace(R.id.fragment_container, fragment, "social_login_fragment");
            fragmentTransaction.addToBackStack(fragmentTag);
            fragmentTransaction.commit();
        }
        // Analytics are recorded only under AuthenticationActivity; the cast to
        // AndroidBaseActivity happens only after that instanceof check.
        if (getActivity() instanceof AuthenticationActivity) {
            ((AndroidBaseActivity) getActivity()).setAnalyticsPage("login","default","");
            AnalyticsPushManager.trackPageView(getContext(), "login","default",
                    "","fragment", "");
        }
        return view;
    }
}
