/*
 * Shows a closing screen whose image, texts and button label come from the arguments, and lets the
 * user leave it with an OK result. onCreateView fills the views, hides the action bar and records
 * a page view. closeWithResult sets RESULT_OK with the login extra, opens deeplinkUrl when one is
 * given and finishes the activity. The back key calls closeWithResult directly, while the button
 * and the cross icon get listeners built around this fragment.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.utils.Util;
import com.squareup.picasso.Picasso;

import app.main.shop.listener.ButtonClickListener;
import app.main.shop.listener.CloseClickListener;
import com.zalvilix.analytics.AnalyticsTracker;

import app.conversion.EcommerceEvents;

public class SuccessFragment extends Fragment {
    public Context context;
    public String deeplinkUrl;
    /**
     * Read from the arguments along with deeplinkUrl. closeWithResult uses only deeplinkUrl.
     */
    public String buttonDeeplink;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so onCreateView and the static closeWithResult can use it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.success_fragment, container, false);
        ImageView cross_icon = (ImageView) view.findViewById(R.id.cross_icon);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        TextView primary_text = (TextView) view.findViewById(R.id.primary_text);
        TextView secondary_text = (TextView) view.findViewById(R.id.secondary_text);
        TextView submit = (TextView) view.findViewById(R.id.submit);
        String imageUrl = null, primaryText = null, secondaryText = null, buttonText = null;

        // Button styling is set in code before the arguments are read, so it applies even when
        // there are no arguments.
        submit.setTextColor(ContextCompat.getColor(context, R.color.white));
        submit.setBackground(ContextCompat.getDrawable(context, R.drawable.button_selector_accent));

        // Without arguments, the layout's default texts stay and neither click listener is
        // attached, so only the back key can leave the screen.
        if (getArguments() != null) {
            primaryText = getArguments().getString(context.getString(R.string.primary_text));
            secondaryText = getArguments().getString(context.getString(R.string.secondary_text));
            buttonText = getArguments().getString(context.getString(R.string.button_text));
            buttonDeeplink = getArguments().getString(context.getString(R.string.button_deeplink));
            deeplinkUrl = getArguments().getString(context.getString(R.string.deeplink_url));
            imageUrl = getArguments().getString(context.getString(R.string.image_url));

            // The image view is shown only when an image URL is given, and the image is then
            // loaded with Picasso. Otherwise the view is hidden and takes no space.
            if (imageUrl != null) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(imageUrl)
                        .into(imageView, null);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // A null text leaves the layout's default text in place.
            if (primaryText != null) {
                primary_text.setText(primaryText);
            }
            if (secondaryText != null) {
                secondary_text.setText(secondaryText);
            }
            if (buttonText != null) {
                submit.setText(buttonText);
            }
            submit.setOnClickListener(new ButtonClickListener(this));
            cross_icon.setOnClickListener(new CloseClickListener(this));
        }
        if (getActivity() != null) {
            // The cast assumes the host is an AppCompatActivity. The action bar is hidden only
            // when one is present.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        Util.applyDefaultStatusBar(getActivity());
        // Page info is set only for AndroidBaseActivity hosts, while the page view is tracked for
        // every host.
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageInfo("success", "default", "");
        }
        AnalyticsTracker.trackPageView(getContext(), "success", "default", "", "fragment", "");

        return view;
    }

    public static void closeWithResult(SuccessFragment fragment) {
        // Takes the fragment as a parameter so anything holding it can close the screen. Any
        // exception inside is passed to EcommerceEvents.trackException rather than thrown.
        try {
            Intent intent = new Intent();
            intent.putExtra(fragment.context.getString(R.string.login), fragment.context.getString(R.string.ok));
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);

            // The deeplink opens before the activity finishes, with a slide-up transition.
            if (null != fragment.deeplinkUrl) {
                Util.openDeeplink(fragment.context, fragment.deeplinkUrl);
                fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } catch (Exception e) {
            EcommerceEvents.trackException(e, fragment.context);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is made focusable in touch mode and given focus so its key listener receives
        // the back key. Only ACTION_UP reacts, so one press closes the screen once. Returning true
        // stops the default back handling.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    closeWithResult(SuccessFragment.this);
                    return true;
                }
                return false;
            }
        });
    }
}
