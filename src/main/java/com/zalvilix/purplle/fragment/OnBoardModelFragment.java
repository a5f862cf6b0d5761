/*
 * Shows a full-screen, transparent onboarding dialog with one image, placed in the centre or at
 * the bottom as the position argument says. Tapping the image logs a click, follows the deep link
 * from the arguments and closes the dialog. Tapping either cut button logs a cancel and closes it.
 * The cancelled flag is set just before dismiss and tells the overridden dismiss whether to call
 * the host's DialogDismissListener.
 */
package com.zalvilix.purplle.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics2.EventDataBuilder;
import app.helpers.DeepLinkNavigator;
import app.model2.ProductDetails2;

public class OnBoardModelFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Both are read from the arguments in onViewCreated and stay null if no arguments were given.
     */
    public String imageUrl, deeplinkUrl;
    public View rootView;
    /** What the host does when the dialog is closed with a cut button (MainActivity opens the onboarding form). */
    public interface DialogDismissListener {
        void onDismissHandled();
    }

    /**
     * Set by the host; when it is null, a cancel only closes the dialog.
     */
    public DialogDismissListener dismissListener;
    /**
     * Set true only by a cut button tap; an image tap sets it false, so dismiss skips the
     * listener.
     */
    public boolean cancelled;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the content is added, so they are applied
        // here before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.onboard_dialog_fragment, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page view is logged on every view creation, even when there are no arguments.
        AnalyticsTracker.trackPageView(PurplleApplication.T, "onboarding_screen", "5",
                getString(R.string.onBoard_page_title), getString(R.string.is_fragment), "");
        // Without arguments no click listeners are attached and neither layout is switched, so the
        // dialog shows the layout as inflated.
        if (getArguments() != null) {
            deeplinkUrl = getArguments().getString(PurplleApplication.T.getString(R.string.deeplink_url));
            imageUrl = getArguments().getString(PurplleApplication.T.getString(R.string.image_url));
            String position = getArguments().getString(PurplleApplication.T.getString(R.string.position));
            LinearLayout ll_bottom = rootView.findViewById(R.id.ll_bottom);
            ImageView img_bottom = rootView.findViewById(R.id.img_bottom);
            ImageView img_center = rootView.findViewById(R.id.img_center);
            LinearLayout ll_center = rootView.findViewById(R.id.ll_center);
            ImageView cut_button = rootView.findViewById(R.id.cut_button);
            ImageView cut_button_bottom = rootView.findViewById(R.id.cut_button_bottom);
            cut_button_bottom.setOnClickListener(this);
            cut_button.setOnClickListener(this);
            img_center.setOnClickListener(this);
            img_bottom.setOnClickListener(this);
            // Any position other than center, including a missing one, uses the bottom layout.
            if (position != null && position.equalsIgnoreCase(getString(R.string.center))) {
                ll_center.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                // Glide shows the placeholder colour until the image loads, then centre-crops it
                // to fill the view.
                com.bumptech.glide.Glide.with(this)
                        .load(imageUrl)
                        .placeholder(R.color.placeholder_color)
                        .centerCrop()
                        .into(img_center);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(this)
                        .load(imageUrl)
                        .placeholder(R.color.placeholder_color)
                        .centerCrop()
                        .into(img_bottom);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Both images share one action and both cut buttons share another, so the centre and
        // bottom layouts behave the same way.
        switch (view.getId()) {
            case R.id.img_center:
            case R.id.img_bottom:
                trackClick(PurplleApplication.T.getString(R.string.click_str), imageUrl);
                cancelled = false;
                DeepLinkNavigator.navigate(getActivity(), deeplinkUrl);
                dismiss();
                break;
            case R.id.cut_button:
            case R.id.cut_button_bottom:
                trackClick(PurplleApplication.T.getString(R.string.cancel), imageUrl);
                cancelled = true;
                dismiss();
                break;

        }
    }

    /**
     * Reports back to the host: a cancel (cut button) calls onDismissHandled; an image tap has
     * already followed its deep link.
     */
    @Override
    public final void dismiss() {
        // The dialog is closed first and the host is told afterwards.
        super.dismiss();
        if (dismissListener != null && cancelled) {
            dismissListener.onDismissHandled();
        }
    }

    /**
     * eventAction is the click or cancel label passed from onClick, and the image URL is sent in
     * the same event so taps can be told apart by image.
     */
    public final void trackClick(@Nullable String eventAction, String imageUrl) {
        ProductDetails2 PD = AnalyticsTracker.newShopHomeEvent("onboarding_screen",
                "5", getString(R.string.onBoard_page_title), "",
                getString(R.string.click_str), getString(R.string.slotPosition),
                eventAction, imageUrl, "", getString(R.string.is_fragment));
        EventDataBuilder.trackEvent(PurplleApplication.T, "interaction", PD);
    }
}
