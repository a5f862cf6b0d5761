/*
 * Holds final references to a frame-rooted layout that combines two images, an animation view, a
 * list and three text views; getRoot returns the frame layout. The binding only stores the views
 * passed to its constructor and does no inflation or lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class LottieListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Only the reference is kept; this class does not configure the list's adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final PurplleTextView subtitleText;

    @NonNull
    public final PurplleTextView footerText;

    public LottieListBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView imageView,
            @NonNull ImageView secondImageView, @NonNull LottieAnimationView lottieView,
            @NonNull RecyclerView recyclerView, @NonNull PurplleTextView titleText,
            @NonNull PurplleTextView subtitleText, @NonNull PurplleTextView footerText) {
        this.rootFrame = rootFrame;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
