/*
 * Shows a product's images and videos in a swipeable pager, with a row of tappable thumbnails
 * built from the same list passed in the intent. Tapping a thumbnail jumps the pager to that page.
 * Swiping the pager moves focus along the thumbnail row. The isClickNavigating flag links the two
 * paths: a tap that changes page sets it, and the pager going idle clears it. While it is set,
 * page callbacks leave the row alone. Page selection also tells the adapter which position is
 * current and wires its video surface for Vimeo entries.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purpllebase.views.HackyViewPager;
import com.squareup.picasso.Picasso;

import app.helpers.StringUtils2;
import shared.app.main.adapter.VenueGalleryPagerAdapter;
import shared.media.loader.ImageRequest;

import java.util.List;

public class VenueGalleryActivity extends AndroidBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Read from the intent extras and passed to the adapter. It stays null when the intent has no
     * extras.
     */
    public List<ProductImages> productImages;
    public VenueGalleryPagerAdapter galleryAdapter;
    public HackyViewPager imageViewPager;
    /**
     * Page shown first; it stays 0 when the extra is absent.
     */
    public int initialPhotoIndex;
    public LinearLayout imagesContainer;
    /**
     * True only while a thumbnail tap is moving the pager to a different page. The pager passes
     * through intermediate pages on the way, and this flag keeps those from dragging row focus
     * along.
     */
    public boolean isClickNavigating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_gallery);
        getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both keys come from string resources, so the launching code must use the same
            // resources when filling the bundle.
            productImages = bundle.getParcelableArrayList(getString(R.string.venue_gallery_key));
            initialPhotoIndex = bundle.getInt(getString(R.string.photo_index_key));
        }
        imageViewPager = (HackyViewPager) findViewById(R.id.venue_image_view_pager);
        imagesContainer = (LinearLayout) findViewById(R.id.venue_images_container);
        // Built even when the list is null, so the pager still gets an adapter.
        galleryAdapter = new VenueGalleryPagerAdapter(this,productImages);
        if (productImages != null && !productImages.isEmpty()) {
            LayoutInflater viewInflater =
                    (LayoutInflater) getSystemService(
                            Activity.LAYOUT_INFLATER_SERVICE);
            // One thumbnail per entry, in list order, so child index in imagesContainer equals
            // page index.
            for (int photoCounter = 0; photoCounter < productImages.size(); photoCounter++) {
                View photoItem = viewInflater.inflate(R.layout.salon_venue_photo_item, imagesContainer, false);
                ImageView photoImageView = (ImageView) photoItem.findViewById(R.id.venue_photo);
                RelativeLayout.LayoutParams imageViewLayoutParams =
                        new RelativeLayout.LayoutParams(250, 250);
                photoImageView.setLayoutParams(imageViewLayoutParams);
                // onClick reads this tag back as the page to show.
                photoImageView.setTag(photoCounter);
                photoImageView.setOnClickListener(this);

                final ImageView playVideoButton = (ImageView) photoItem.findViewById(R.id.play_video_button);
                playVideoButton.setImageResource(R.drawable.ic_play);
                RelativeLayout.LayoutParams imageViewPlayIconLayoutParams =
                        new RelativeLayout.LayoutParams(80, 80);
                imageViewPlayIconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                playVideoButton.setLayoutParams(imageViewPlayIconLayoutParams);
                // The play overlay shows for any non-null type other than "image"
                // (case-insensitive), such as "video_vimeo". A null type is treated as an image.
                if (productImages.get(photoCounter).getType() != null && !productImages.get(photoCounter).getType().equalsIgnoreCase("image")) {
                    playVideoButton.setVisibility(View.VISIBLE);
                } else {
                    playVideoButton.setVisibility(View.GONE);
                }
                String imageLoc = productImages.get(photoCounter).getThumbImage();
                // A null or blank thumbnail path skips loading, leaving the inflated view's
                // default image.
                if (imageLoc != null && !imageLoc.trim().isEmpty()) {
                    ImageRequest requestCreator = Picasso.d().f(StringUtils2.buildImageUrl(getApplicationContext(), imageLoc));
                    requestCreator.setPlaceholder(R.drawable.default_product_image_50_x_50);
                    requestCreator.into(photoImageView, null);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = 10;
                params.leftMargin = 10;
                photoItem.setLayoutParams(params);
                imagesContainer.addView(photoItem);
            }
        }
        imageViewPager.setAdapter(galleryAdapter);
        imageViewPager.addOnPageChangeListener(this);
        imageViewPager.setCurrentItem(initialPhotoIndex);

        StringUtils2.setupWindow(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_generic);
        setSupportActionBar(toolbar);
        // Colour 0 is fully transparent, so the gallery background shows through the toolbar.
        toolbar.setBackgroundColor(0);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up behaves like back, and the call still falls through to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Only thumbnails register this listener, and each carries an Integer tag, so the cast
        // holds. For example, tapping thumbnail 3 while page 1 shows sets the flag and moves to
        // page 3.
        int position = (int) v.getTag();
        // Tapping the current page moves nothing, so the flag stays clear.
        isClickNavigating = position != imageViewPager.getCurrentItem();
        imageViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Row focus moves to child i only if that child exists and the row already has a focused
        // child. Otherwise nothing happens.
        if (!isClickNavigating) {
            if (imagesContainer.getChildAt(i) != null && imagesContainer.getFocusedChild() != null) {
                imagesContainer.requestChildFocus(imagesContainer.getChildAt(i), imagesContainer.getFocusedChild());
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        galleryAdapter.selectedPosition = i;
        // The constant comes first, so a null type compares false instead of throwing.
        if("video_vimeo".equalsIgnoreCase(galleryAdapter.images.get(i).getType())){
            galleryAdapter.textureView.setSurfaceTextureListener(galleryAdapter);
        }
        if (!isClickNavigating) {
            if (imagesContainer.getChildAt(i) != null && imagesContainer.getFocusedChild() != null) {
                imagesContainer.requestChildFocus(imagesContainer.getChildAt(i), imagesContainer.getFocusedChild());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Clearing on idle ends a tap-driven move, so later swipes sync the thumbnail row again.
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            isClickNavigating = false;
        }
    }
}
