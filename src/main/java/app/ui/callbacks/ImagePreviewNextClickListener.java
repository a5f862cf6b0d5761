package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.ImagePreviewDialog;

import java.util.ArrayList;

/**
 * Moves the gallery to the next item and hides the right chevron on the last one.
 */
public final class ImagePreviewNextClickListener implements View.OnClickListener {

    public final ImagePreviewDialog dialog;
    public final ArrayList list;

    /**
     * @param dialog The gallery dialog that contains the ViewPager2 and chevron views.
     * @param list   The list of images/videos in the gallery.
     */
    public ImagePreviewNextClickListener(ImagePreviewDialog dialog, ArrayList list) {
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // This is a no-op on the last item or an empty list, e.g. size 3 at index 2.
        if ((dialog.productImagePager.getCurrentItem() + 1) < list.size()) {
            dialog.productImagePager.setCurrentItem(dialog.productImagePager.getCurrentItem() + 1);
            // ViewPager2 updates getCurrentItem() immediately, so this checks the new index.
            // Moving from 1 to 2 of 3 hides the chevron.
            if (dialog.productImagePager.getCurrentItem() == list.size() - 1) {
                dialog.rightChevron.setVisibility(View.GONE);
            }
        }
    }
}
