/*
 * Shows a venue's images full screen in a swipeable pager, with a strip of tappable thumbnails
 * below kept in step with it. onCreate reads the image list, starting index and salon name from
 * the extras and logs a page view. It then binds the views and builds the adapter, inflates one
 * thumbnail per image, and attaches the pager starting at the given index. Tapping a thumbnail
 * moves the pager, and swiping moves focus along the strip. The pagerSetByClick flag, shared by
 * onClick and the page callbacks, keeps a tap-driven move from refocusing the strip until the
 * pager is idle again.
 */
package com.zalvilix.purpllesalon.activity;

import app.helpers.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.adapter.VenueGalleryAdapter;
import com.zalvilix.purpllesalon.model.VenueDetails.Image;
import com.zalvilix.purpllebase.views.HackyViewPager;

import java.util.List;

/**
 * Listens to the pager's page changes and to taps on the thumbnails.
 */
public class VenueGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Shared by the adapter and the thumbnail strip, so thumbnail index i and pager position i
     * refer to the same image.
     */
    private List<Image> images;
    private HackyViewPager viewPager;
    private VenueGalleryAdapter adapter;
    private LinearLayout imagesContainer;
    // Set while the pager moves because a thumbnail was tapped, so the thumbnail strip is not refocused
    private boolean pagerSetByClick;
    /**
     * Uses Bundle.getInt's default of 0 when the extra is missing.
     */
    private int photoIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_gallery);
        getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
        Bundle bundle = getIntent().getExtras();
        images = bundle.getParcelableArrayList(getString(R.string.venue_gallery_key));
        photoIndex = bundle.getInt(getString(R.string.photo_index_key));
        String salonName = bundle.getString(getString(R.string.salon_name_key));
        AnalyticsTracker.dispatchEvent(getBaseContext(), AnalyticsTracker.buildPageViewEvent("venue_gallery", "venue_gallery", null, null, null, null, null, salonName, null), "PAGE_SCREEN_VIEW");

        // bindViews must run first: it creates the adapter from images and sets the container that
        // buildThumbnails fills and the pager that setupPager configures.
        bindViews();
        buildThumbnails();
        setupPager();
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_generic);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setupToolbar();
    }

    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }

    private void setupPager() {
        viewPager.setAdapter(adapter);
        // The listener is added before the jump to photoIndex, so any callbacks from that jump
        // also move the strip.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(photoIndex);
    }

    private void buildThumbnails() {
        // A null or empty list leaves the strip empty.
        if (images != null && !images.isEmpty()) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;
            ImageView imageView;
            LinearLayout.LayoutParams params;
            for (int index = 0; index < images.size(); index++) {
                view = inflater.inflate(R.layout.salon_venue_photo_item, imagesContainer, false);
                imageView = (ImageView) view.findViewById(R.id.venue_photo);
                // The size is 250 by 250 raw pixels, not density-scaled.
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(250, 250));
                imageView.setBackgroundResource(R.color.light_gray_bg_color);
                // The position is stored as the tag, and onClick reads it back to pick the pager
                // page.
                imageView.setTag(index);
                imageView.setOnClickListener(this);

                String thumbnail = images.get(index).getSmall();
                // With a blank small URL, no load is made and the gray background stays.
                if ((thumbnail != null && !thumbnail.trim().isEmpty())) {
                    Picasso.get().load(StringUtils2.buildImageUrl(getApplicationContext(), thumbnail))
                            .placeholder(R.color.light_gray_bg_color).into(imageView);
                }
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, 10 on each side.
                params.rightMargin = 10;
                params.leftMargin = 10;
                view.setLayoutParams(params);
                imagesContainer.addView(view);
            }
        }
    }

    private void bindViews() {
        viewPager = (HackyViewPager) findViewById(R.id.venue_image_view_pager);
        imagesContainer = (LinearLayout) findViewById(R.id.venue_images_container);
        adapter = new VenueGalleryAdapter(this, images);
    }

    @Override
    public void onClick(View v) {
        // The tag is always an Integer set in buildThumbnails, so the cast unboxes it.
        int index = (int) v.getTag();
        // The flag is set before moving the pager so the callbacks this move triggers skip
        // refocusing the strip. Tapping the current page moves nothing, so the flag stays clear.
        pagerSetByClick = index != viewPager.getCurrentItem();
        // Moves the pager to the tapped thumbnail's image.
        viewPager.setCurrentItem(index);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!pagerSetByClick) {
            // Passes the thumbnail at the current position up the view hierarchy through
            // requestChildFocus, so an enclosing scrolling parent can bring it into view.
            imagesContainer.requestChildFocus(imagesContainer.getChildAt(position), imagesContainer.getFocusedChild());
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (!pagerSetByClick) {
            // Same refocus on selection, so the strip follows swipes but not tap-driven moves.
            imagesContainer.requestChildFocus(imagesContainer.getChildAt(position), imagesContainer.getFocusedChild());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The idle state ends a tap-driven move, so the next swipe refocuses the strip again.
            pagerSetByClick = false;
        }
    }
}
