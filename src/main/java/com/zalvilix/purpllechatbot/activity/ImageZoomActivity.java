/*
 * Shows a swipeable pager of images opened at a chosen page, built from intent extras that carry
 * either one image URL or a parcelable list of ButtonData. Both forms end up as a list handed to
 * ImagePagerAdapter. The toolbar gets a transparent background, an empty title and an up arrow
 * that acts like Back.
 */
package com.zalvilix.purpllechatbot.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalvilix.purpllebase.views.HackyViewPager;
import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import app.helpers.StringUtils2;
import app.core.chat.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageZoomActivity extends AppCompatActivity {
    /**
     * Page shown first; stays 0 when there are no extras or no index, because Bundle.getInt
     * defaults to 0.
     */
    public int photoIndex;
    public List<ButtonData> imageList;
    public HackyViewPager viewPager;
    public ImagePagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The flag defaults to false, so unless it is set, a full list is expected under the
            // list key.
            boolean isSingleImage = bundle.getBoolean(getString(R.string.is_single_image), false);
            if (isSingleImage) {
                // A single URL is wrapped in a one-item ButtonData list, so the adapter gets the
                // same list shape in both cases.
                imageList = new ArrayList<>();
                ButtonData myData = new ButtonData();
                myData.setImageUrl(bundle.getString(getString(R.string.image_src_key)));
                imageList.add(myData);
            } else {
                imageList = bundle.getParcelableArrayList(getString(R.string.image_list_key));
            }
            photoIndex = bundle.getInt(getString(R.string.photo_index_key));
        }

        viewPager = findViewById(R.id.image_view_pager);
        adapter = new ImagePagerAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, because the pager has no pages to move to before it has an
        // adapter.
        viewPager.setCurrentItem(photoIndex);

        StringUtils2.setupWindow(this);
        Toolbar toolbar = findViewById(com.zalvilix.purpllebase.R.id.tool_bar_generic);
        setSupportActionBar(toolbar);
        // The background is cleared after the toolbar has been installed as the action bar.
        findViewById(R.id.tool_bar_generic).setBackgroundColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like Back, and the item still goes on to the superclass
            // handler.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
