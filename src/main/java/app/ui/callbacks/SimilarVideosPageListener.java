package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.purplle.dialog.GalbeNixSimilarVideosDialog;

/**
 * Highlights the dot of the selected page in the similar videos dialog.
 */
public final class SimilarVideosPageListener extends ViewPager2.OnPageChangeCallback {

    public final GalbeNixSimilarVideosDialog dialog;

    /**
     * @param dialog The similar videos dialog, called for highlightDot.
     */
    public SimilarVideosPageListener(GalbeNixSimilarVideosDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // This fires for swipes and programmatic moves alike, so the dots follow the pager however
        // the page changed. Position is the 0-based page index.
        dialog.highlightDot(position);
    }
}
