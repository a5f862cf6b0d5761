/*
 * Shows one onboarding step in a bottom sheet: a video on a TextureView when the display type is
 * 2, or a Lottie animation loaded from a URL for any other type. onCreateView reads the display
 * type from the arguments, binds the views, creates the MediaPlayer and logs a page view.
 * onViewCreated wires the click listeners and parses the Remote Config JSON to fill the video URL
 * and deeplink, or the Lottie URL. Video playback waits for the TextureView's surface:
 * onSurfaceTextureAvailable wraps it in a Surface and prepares the player asynchronously. On the
 * Lottie path, the end of the animation or a load failure hands control to the activity's skip
 * handler. onDestroyView releases the player, and onSurfaceTextureDestroyed releases the Surface.
 */
package com.zalvilix.purplle.fragment;

import android.animation.Animator;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.OnboardActivity;
import com.zalvilix.purplle.activity.PathBuilderUtils;
import com.zalvilix.purplle.model.config.onBoard.OnBoardFour;
import com.zalvilix.purplle.model.config.onBoard.OnBoardTwo;
import com.zalvilix.purplle.model.config.onBoard.OnboardData;
import com.zalvilix.purpllebase.PurplleApplication;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;

import java.io.IOException;
import java.util.List;

public class OnBoardVideoFragment extends BottomSheetDialogFragment implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener, Animator.AnimatorListener {

    /**
     * Read from the fragment arguments in onCreateView; 2 selects the video path and any other
     * value selects the Lottie path.
     */
    public int displayType;

    public Context context;

    public String videoUrl = "";

    public String lottieUrl = "";

    public String deeplink = "";

    /**
     * Holds whichever of videoUrl or lottieUrl the display type selected.
     */
    public String mediaUrl = "";

    public TextView skipButton;

    public ProgressBar progressBar;

    public MediaPlayer mediaPlayer;

    public ImageView muteButton, unmuteButton;

    public TextureView videoView;

    public LottieAnimationView animationView;

    public OnboardActivity activity;

    /**
     * Wraps the TextureView's SurfaceTexture while the player renders into it; it is null before
     * the surface is available and after it is destroyed.
     */
    private Surface videoSurface;

    @Override
    public void onAnimationStart(Animator animation) {
        // The animation's first frame replaces the loading spinner.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When the animation finishes, onboarding moves on through the same activity handler that
        // the skip button's path reaches.
        activity.onSkipButtonPressedListener();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    /**
     * Sends an interaction event for a click on the onboarding screen.
     */
    public void trackClick(@Nullable String position, @Nullable String cta_clicked, @NonNull String trigger) {
        String currentScreen = "onboarding_screen";
        // position and cta_clicked may be null and are passed through unchanged; the event carries
        // the same fixed screen name as the page view logged in onCreateView.
        ProductDetails2 eventObject = AnalyticsTracker.newShopHomeEvent(
                currentScreen,
                cta_clicked,
                getString(R.string.onBoard_page_title),
                "",
                getString(R.string.click_str),
                getString(R.string.slotPosition),
                position,
                trigger,
                "",
                getString(R.string.page)
        );
        EventDataBuilder.trackEvent(PurplleApplication.appContext, "interaction", eventObject);
    }


    @Override
    public void onAttach(Context context) {
        // Kept for onViewCreated, which reads the Remote Config key through it.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboard_video, container, false);
        // The same string resource is both the argument key here and the Remote Config key read in
        // onViewCreated; the arguments bundle must be present, and a missing value reads as 0,
        // which takes the Lottie path.
        displayType = getArguments().getInt(getString(R.string.onboard_display_type));
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_video_onboard);
        animationView = (LottieAnimationView) rootView.findViewById(R.id.animation_view);
        skipButton = (TextView) rootView.findViewById(R.id.tv_skip_button);
        unmuteButton = (ImageView) rootView.findViewById(R.id.img_un_mute);
        muteButton = (ImageView) rootView.findViewById(R.id.img_mute);
        videoView = (TextureView) rootView.findViewById(R.id.video_view);
        videoView.setSurfaceTextureListener(this);
        // Created before any surface exists; it gets its surface and data source only in
        // onSurfaceTextureAvailable.
        mediaPlayer = new MediaPlayer();
        String onBoardScreen = displayType + "";
        AnalyticsTracker.trackPageView(PurplleApplication.appContext, "onboarding_screen",
                onBoardScreen, getString(R.string.onBoard_page_title), getString(R.string.page), "");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        skipButton.setOnClickListener(new OnBoardSkipClickListener(this));
        muteButton.setOnClickListener(new OnBoardMuteClickListener(this));
        unmuteButton.setOnClickListener(new OnBoardUnmuteClickListener(this));
        videoView.setOnClickListener(new OnBoardVideoActionListener(this));
        String displayTypes = FirebaseRemoteConfig.getInstance().getString(context.getString(R.string.onboard_display_type));
        // With an empty config neither URL is set, so the surface callback skips playback and no
        // animation is requested.
        if (!displayTypes.isEmpty()) {
            OnboardData onboardData = PathBuilderUtils.parseJson(OnboardData.class, displayTypes);
            if (displayType == 2) {
                List<OnBoardTwo> onBoardTwoList = onboardData.getOnBoardTwo();
                // Only the first configured entry is used, so the list must hold at least one
                // item.
                videoUrl = onBoardTwoList.get(0).getVideoUrl();
                mediaUrl = videoUrl;
                deeplink = onBoardTwoList.get(0).getDeeplink();
                animationView.setVisibility(View.GONE);
            } else {
                // Every display type other than 2 takes this path, and it too reads only the first
                // entry.
                List<OnBoardFour> onBoardFourList = onboardData.getOnBoardFour();
                lottieUrl = onBoardFourList.get(0).getLottieFileUrl();
                mediaUrl = lottieUrl;
                unmuteButton.setVisibility(View.GONE);
                muteButton.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                // With this fragment registered, onAnimationStart hides the spinner and
                // onAnimationEnd hands off to the activity.
                animationView.addAnimatorListener(this);
                // A Lottie file that fails to load leaves the step the same way a finished
                // animation does.
                animationView.setFailureListener(throwable -> {
                    progressBar.setVisibility(View.GONE);
                    activity.onSkipButtonPressedListener();
                });
                animationView.setAnimationFromUrl(lottieUrl);
                animationView.setOnClickListener(new RateUsOrVideoClickListener(this, 0));
            }
        }
        // Set on both paths; on the Lottie path the player never receives a data source.
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Nulling the field after release makes a repeated call skip this block.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // videoUrl is filled in onViewCreated; when it is empty (non-video type or no config), the
        // surface is left unused.
        if (!videoUrl.isEmpty()) {
            Surface s = new Surface(surface);
            videoSurface = s;
            try {
                mediaPlayer.setSurface(s);
                // prepareAsync returns at once, and readiness is reported through the prepared
                // listener registered on the next line.
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));

            } catch (IOException e) {
                // A data source that cannot be opened hides the spinner and leaves the sheet
                // without video.
                progressBar.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture; the Surface is released here.
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

}
