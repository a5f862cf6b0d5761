package app.ui.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.purplle.dialog.ImagePreviewDialog;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;

import java.util.ArrayList;

import app.helpers.UtilsHolder;

/**
 * Updates chevrons, indicator and video playback of the gallery when a page is selected.
 */
public final class ImagePreviewPageListener extends ViewPager2.OnPageChangeCallback {

    public final ImagePreviewDialog dialog;
    public final ArrayList list;

    /**
     * @param dialog The gallery dialog owning the ViewPager2 and all chevron/indicator views.
     * @param list   The gallery list.
     */
    public ImagePreviewPageListener(ImagePreviewDialog dialog, ArrayList list) {
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public void onPageSelected(int position) {
        // Recorded first, so the dialog holds the page index whatever the rest of this method
        // does.
        dialog.currentPosition = position;

        // A single item hides both chevrons, the last page hides the right one and the first page
        // hides the left one. Middle pages show both; the end cases show the other chevron.
        if (list.size() == 1) {
            dialog.rightChevron.setVisibility(View.GONE);
            dialog.arrowLeft.setVisibility(View.GONE);
        } else if (position == list.size() - 1) {
            dialog.rightChevron.setVisibility(View.GONE);
            dialog.arrowLeft.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            dialog.arrowLeft.setVisibility(View.GONE);
            dialog.rightChevron.setVisibility(View.VISIBLE);
        } else {
            dialog.rightChevron.setVisibility(View.VISIBLE);
            dialog.arrowLeft.setVisibility(View.VISIBLE);
        }
        dialog.indicatorRecyclerView.scrollToPosition(position);
        dialog.indicatorAdapter.selectedPosition = position;
        // A full rebind, so the previously selected indicator also redraws as unselected.
        dialog.indicatorAdapter.notifyDataSetChanged();

        if (dialog.imagePagerAdapter != null) {
            try {
                // Items must be ProductImages. A cast, index or playback failure is swallowed so
                // paging keeps working.
                if (UtilsHolder.isVideoAutoplayType(((ProductImages) list.get(position)).getType())) {
                    dialog.imagePagerAdapter.startAutoPlay();
                } else {
                    dialog.imagePagerAdapter.pauseCurrentPlayer();
                }
            } catch (Exception exception) {
                // Do nothing
            }
        }
    }
}
