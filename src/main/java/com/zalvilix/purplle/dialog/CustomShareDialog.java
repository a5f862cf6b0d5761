/*
 * Builds a share sheet by reusing a recommendation listing layout. It hides the normal title and
 * restyles the secondary header with a tinted share icon, a share title and a close button. In a
 * four-column grid it lists a blank placeholder entry, followed by the installed apps that accept
 * plain-text ACTION_SEND and whose package name appears in the share_actions array. Taps on
 * entries are handled by ShareTargetClickListener together with the ShareResponse from the
 * arguments. Without that parcelable, the bare layout is returned with nothing wired.
 */
package com.zalvilix.purplle.dialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.model.common.share.ShareResponse;

import app.notification.SpacingDecoration;

import app.ui.callbacks.CustomShareDismissListener;
import app.ui.callbacks.ShareTargetClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import share.ShareAppsAdapter;

public class CustomShareDialog extends BottomSheetDialogFragment {

    /**
     * Copied from the arguments in onCreateView, and left null when the early return is taken.
     */
    public String productId;
    public String pageTitle;
    public String pageType;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.zalvilix.purplle.R.layout.reco_listing_recycler, container, false);
        // Early return: missing arguments or a missing share_product parcelable yield the
        // unmodified inflated view, with no close listener and no grid.
        if (getArguments() == null || getArguments().getParcelable(getString(com.zalvilix.purplle.R.string.share_product)) == null) {
            return view;
        }
        ShareResponse shareResponse = getArguments().getParcelable(getString(com.zalvilix.purplle.R.string.share_product));
        pageTitle = getArguments().getString(getString(com.zalvilix.purplle.R.string.page_title));
        productId = getArguments().getString(getString(com.zalvilix.purplle.R.string.product_id));
        pageType = getArguments().getString(getString(com.zalvilix.purplle.R.string.page_type));
        PercentVisibleLayout percentVisibleLayout = view.findViewById(R.id.root);
        percentVisibleLayout.setPadding(0, 0, 0, 18);
        ConstraintLayout title_layout = view.findViewById(R.id.title_layout);
        title_layout.setVisibility(View.GONE);

        ConstraintLayout similar_products_layout = view.findViewById(R.id.similar_products_layout);
        similar_products_layout.setPadding(0, getResources().getDimensionPixelSize(R.dimen._16dp), 0, 0);
        ImageView similarProdIcon = similar_products_layout.findViewById(R.id.similar_prod_icon);
        similarProdIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_share_icon));
        DrawableCompat.setTint(similarProdIcon.getDrawable(), ContextCompat.getColor(getContext(), com.zalvilix.purplle.R.color.primary_purple_color_revamp));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) similarProdIcon.getLayoutParams();
        // Margins are changed only when layout params exist; the casts assume that these views sit
        // inside a ConstraintLayout.
        if (layoutParams != null) {
            layoutParams.setMargins((int) PurplleApplication.appContext.getResources().getDimension(com.zalvilix.purplle.R.dimen._16dp), 0, 0, 0);
            similarProdIcon.setLayoutParams(layoutParams);
        }
        similar_products_layout.setVisibility(View.VISIBLE);
        ImageView closePopupIv = similar_products_layout.findViewById(R.id.close_popup_iv);
        closePopupIv.setOnClickListener(new CustomShareDismissListener(this));
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) closePopupIv.getLayoutParams();
        if(param != null) {
            param.rightMargin = getResources().getDimensionPixelSize(R.dimen._16dp);
            closePopupIv.setLayoutParams(param);
        }
        TextView title = similar_products_layout.findViewById(R.id.title);
        title.setText(getString(com.zalvilix.purplle.R.string.share_this_prod));
        ConstraintLayout.LayoutParams paramTitle = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        if(paramTitle != null) {
            paramTitle.setMargins((int)PurplleApplication.appContext.getResources().getDimension(com.zalvilix.purplle.R.dimen._16dp), 0, 0, 0);
            title.setLayoutParams(paramTitle);
        }
        RecyclerView recommendationRecycler = view.findViewById(R.id.offers_recommendation_recycler);
        // Four share targets fit in each grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);

        recommendationRecycler.setLayoutManager(layoutManager);
        recommendationRecycler.setElevation(0);
        recommendationRecycler.setBackgroundColor(Color.WHITE);
        int spacing = getResources().getDimensionPixelSize(R.dimen._20dp); 
        int cardLayoutShiftY = getResources().getDimensionPixelSize(R.dimen._10dp);
        recommendationRecycler.addItemDecoration(new SpacingDecoration(cardLayoutShiftY, spacing));
        // A generic plain-text send intent that is used only to discover targets; no text is
        // attached to it here.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // Query available activities that can handle the intent
        PackageManager packageManager = getContext().getPackageManager();
        List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(sendIntent, 0);

        // Keep an empty first entry, then only the apps whose package is listed in share_actions
        ArrayList<ResolveInfo> shareApps = new ArrayList<>();
        ResolveInfo customCopyLinkApp = new ResolveInfo();
        shareApps.add(customCopyLinkApp);
        if (!availableActivities.isEmpty()) {
            // An app with several matching activities adds one entry per activity, and matches
            // keep the query's order after the placeholder. When nothing matches, only the
            // placeholder is listed.
            for (ResolveInfo app : availableActivities) {
                String packageName = app.activityInfo.packageName;
                List<String> shareActions = Arrays.asList(getResources().getStringArray(R.array.share_actions));
                if (shareActions.contains(packageName)) {
                    shareApps.add(app);
                }
            }
        }

        // Every entry, the placeholder included, goes to the adapter, and clicks reach
        // ShareTargetClickListener with this dialog and the share data.
        ShareAppsAdapter shareAppsAdapter = new ShareAppsAdapter(getContext(), shareApps, new ShareTargetClickListener(this, shareResponse), 1);
        recommendationRecycler.setAdapter(shareAppsAdapter);

        return view;
    }
}
