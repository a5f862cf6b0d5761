/*
 * Switches the story image grid to another bucket when an AdapterView selection changes. The
 * selected row's title view tag is the key into the activity's imageBuckets, and the list found
 * there becomes the grid adapter's items.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalvilix.purplle.R;

import java.util.List;

import app.ui.ImageGridAdapter;

public final class CreateStoryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CreateStoryActivity activity;

    public CreateStoryItemSelectedListener(CreateStoryActivity createStoryActivity) {
        this.activity = createStoryActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The bucket key comes from the tag on the row's title_view, not from the position i.
        String str = (String) view.findViewById(R.id.title_view).getTag();
        CreateStoryActivity createStoryActivity = this.activity;
        // The scroll back to the first image is posted to the grid, so it runs after this callback
        // returns.
        createStoryActivity.imageGrid.post(new Runnable() {
            @Override
            public final void run() {
                CreateStoryItemSelectedListener.this.activity.imageGrid.setSelection(0);
            }
        });
        ImageGridAdapter imageGridAdapter = createStoryActivity.imageAdapter;
        // The list is assigned directly, and notifyDataSetChanged then redraws the grid from it.
        imageGridAdapter.items = (List) createStoryActivity.imageBuckets.get(str);
        imageGridAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
