/*
 * Pages images with a ViewPager. The pager asks getCount for the page total and instantiateItem
 * for each page it needs. instantiateItem builds an ImageView, adds it to the pager and returns it
 * as the page key. isViewFromObject matches pages by identity, and destroyItem removes that same
 * view when the page leaves.
 */
package app.core.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import java.util.List;

/**
 * The chat's full-screen image pager: one page a reply option's image, scaled to fit. A null list
 * shows no pages.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<ButtonData> images;

    public ImagePagerAdapter(Context context, List<ButtonData> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only reached when getCount is above zero, so the list is not null here.
        String url = images.get(position).getImageUrl();
        // A null or blank URL leaves the page empty; otherwise the trimmed URL is loaded, so
        // padding around it in the data doesn't break the load.
        if (url != null && !url.trim().isEmpty()) {
            Picasso.get().load(url.trim()).into(image);
        }
        // The view must be in the container before it is returned. The pager then finds it again
        // through isViewFromObject.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
