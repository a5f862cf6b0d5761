/*
 * Groups the views of an image carousel under a ConstraintLayout root so callers can reach them
 * without lookups: a ViewPager2, the indicatorLayout linear layout and a progress bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.purpllebase.views.MaterialProgressBar;

public final class ImageCarouselBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final LinearLayout indicatorLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The constructor is the only way to build this binding. It stores the given views without
     * checking them, so the caller must pass views from the same layout.
     */
    public ImageCarouselBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialProgressBar progressBar,
            @NonNull LinearLayout indicatorLayout, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.indicatorLayout = indicatorLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
