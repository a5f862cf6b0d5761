/*
 * Pages through a venue's photos, building one ImageView per page in code and filling it through
 * Picasso from the photo's large URL. Each page's view is also the key object that instantiateItem
 * returns. isViewFromObject compares against that object, and destroyItem removes it from the
 * container.
 */
package com.zalvilix.purpllesalon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.model.VenueDetails.Image;

import java.util.List;

import app.helpers.StringUtils2;

/** The venue's photos, one page each, the large size. */
public class VenueGalleryAdapter extends PagerAdapter {
    private final Context context;
    private final List<Image> images;

    public VenueGalleryAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the view itself as the
        // page's key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        String large = images.get(position).getLarge();
        // A null or blank large URL makes no request, and the page stays an empty ImageView
        // without the placeholder.
        if (large != null && !large.trim().isEmpty()) {
            // buildImageUrl turns the stored value into the URL that is loaded; the light grey
            // colour shows until the image arrives.
            Picasso.get().load(StringUtils2.buildImageUrl(context, large)).placeholder(R.color.light_gray_bg_color).into(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
