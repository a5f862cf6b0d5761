/*
 * Removes the tapped image from a StoryImageAdapter's list and keeps the adapter's bookkeeping in
 * step. For the image media type, the item's entry leaves itemIndexes and later indexes shift down
 * by one. The uploader then suspends the item's path, processedCount advances and allProcessed may
 * turn true.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.createStory.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Removes a selected image and shifts the indexes of the images after it.
 */
public final class ImageRemoveClickListener implements View.OnClickListener {

    public final StoryImageAdapter adapter;

    public ImageRemoveClickListener(StoryImageAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The tag must be an Integer that holds the row's list position.
        int position = (int) v.getTag();
        StoryImageAdapter storyImageAdapter = adapter;
        HashMap<ImageItem, Integer> itemIndexes = storyImageAdapter.itemIndexes;
        ArrayList<ImageItem> items = storyImageAdapter.items;

        if (items != null && position < items.size()) {
            if (storyImageAdapter.mediaType.equalsIgnoreCase("image")) {

                ImageItem item = items.get(position);
                String path = item.getPath();
                Integer index = itemIndexes.remove(item);
                Set<Map.Entry<ImageItem, Integer>> entries = itemIndexes.entrySet();

                // Indexes above the removed one shift down so they stay contiguous. With A=0, B=1,
                // C=2, removing B leaves A=0 and C=1. setValue is allowed during iteration because
                // it does not change the map's structure.
                for (Map.Entry<ImageItem, Integer> entry : entries) {

                    Integer sequence = entry.getValue();
                    if (sequence > index) {
                        entry.setValue(sequence - 1);
                    }
                }

                items.remove(position);
                storyImageAdapter.processedCount++;
                storyImageAdapter.uploader.markSuspended(path);
                // allProcessed turns true once processedCount reaches the remaining size. For
                // example, a count of 1 with 3 items becomes 2 against 2 items.
                if (storyImageAdapter.processedCount >= items.size()) {
                    storyImageAdapter.allProcessed = true;
                }
            }

            // Runs for any media type when the position is in range; other media types only
            // refresh.
            storyImageAdapter.notifyDataSetChanged();
        }
    }
}
