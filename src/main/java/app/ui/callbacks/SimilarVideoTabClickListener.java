package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.GalbeNixSimilarVideosDialog;

/**
 * Moves the similar videos pager to the clicked dot and highlights it.
 */
public final class SimilarVideoTabClickListener implements View.OnClickListener {

    public final GalbeNixSimilarVideosDialog dialog;
    public final int position;

    /**
     * @param dialog The Similar Videos dialog, used for viewPager access.
     * @param position The page index this dot represents (0-based).
     */
    public SimilarVideoTabClickListener(GalbeNixSimilarVideosDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.viewPager.setCurrentItem(position);
        // The dot is highlighted directly because ViewPager2 sends no page-selected callback when
        // the clicked dot's page is already current.
        dialog.highlightDot(position);
    }
}
