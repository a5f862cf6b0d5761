/*
 * Shows similar videos full screen in a ViewPager2 with a row of dot indicators under it.
 * onCreateView reads a parcelable video list from the arguments, under a key taken from a string
 * resource, and builds GalbeNixVideoAdapter with the activity and context. It then adds one dot
 * per video, each with a SimilarVideoTabClickListener that holds its index, and registers
 * SimilarVideosPageListener. highlightDot is what those listeners use to mark the current page.
 * The activity field is never assigned here, so the caller must set it before the view is created.
 */
package com.zalvilix.purplle.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.GalbeNixActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import app.ui.GalbeNixVideoAdapter;
import app.ui.callbacks.SimilarVideoTabClickListener;
import app.ui.callbacks.SimilarVideosPageListener;
import app.address.ClickHandler;
import app.notification.FadeScalePageTransformer;

import java.util.ArrayList;

public class GalbeNixSimilarVideosDialog extends DialogFragment{

    /**
     * Set in onAttach and used for the adapter and for creating the dots.
     */
    public Context context;
    public ViewPager2 viewPager;
    public LinearLayout dotsContainer;
    public GalbeNixActivity activity;

    /**
     * Resets every dot to the unselected image, then marks the one at page. For example, with 3
     * videos and page 1, dots 0 and 2 are unselected and dot 1 is selected. page must lie between
     * 0 and the dot count minus 1.
     */
    public void highlightDot(int page) {

        for (int i = 0; i < dotsContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) dotsContainer.getChildAt(i);
            dot.setImageResource(R.drawable.circle_similar_video_non_selected_bg);

        }

        ImageView dot = (ImageView) dotsContainer.getChildAt(page);
        dot.setImageResource(R.drawable.similar_video_selected_dot_bg);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style must be set before super.onCreate builds the dialog, so the full-screen theme
        // applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.beauty_studio_similar_video_dialog, container, false);
        dotsContainer = view.findViewById(R.id.ll_bottom);

        viewPager = view.findViewById(R.id.recyclerview);
        viewPager.setPageTransformer(new FadeScalePageTransformer());

        view.setOnClickListener(new ClickHandler(this, 1));

        // Without arguments, or without the list under that key, the pager stays empty and no dots
        // are made.
        if (getArguments()!= null && getArguments().getParcelableArrayList(PurplleApplication.instance.getString(R.string.similar_videos_key)) != null) {
            ArrayList mSimilarVideos = getArguments().getParcelableArrayList(PurplleApplication.instance.getString(R.string.similar_videos_key));
            if (mSimilarVideos != null) {
                GalbeNixVideoAdapter itemsAdapter = new GalbeNixVideoAdapter();
                itemsAdapter.activity = activity;
                itemsAdapter.context = context;
                itemsAdapter.videos = mSimilarVideos;
                viewPager.setAdapter(itemsAdapter);


                // One dot per video. An empty list makes no dots and skips the first highlight.
                int pages = mSimilarVideos.size();

                ImageView[] dots = new ImageView[pages];

                dotsContainer.removeAllViews();

                for (int i = 0; i < dots.length; i++) {
                    dots[i] = new ImageView(context);
                    // Each dot is 20×20 px with 10 px on each side.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                    params.setMargins(10, 0, 10, 0);
                    dots[i].setLayoutParams(params);

                    dots[i].setImageResource(R.drawable.circle_similar_video_non_selected_bg);
                    dots[i].setOnClickListener(new SimilarVideoTabClickListener(this, i));

                    dotsContainer.addView(dots[i]);
                    // Raises the dots container within its parent, above the views drawn earlier.
                    dotsContainer.bringToFront();
                }
                //Highlighting first item
                if (pages > 0) {
                    highlightDot(0);
                }
                // Registered after the first dot is marked, so page changes keep the dots in step
                // from then on.
                viewPager.registerOnPageChangeCallback(new SimilarVideosPageListener(this));
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorDrawable backgroundColor = new ColorDrawable(Color.BLACK);
        // Alpha 130 of 255 gives black at about 51% opacity behind the dialog content.
        backgroundColor.setAlpha(130);
        getDialog().getWindow().setBackgroundDrawable(backgroundColor);

    }

}
