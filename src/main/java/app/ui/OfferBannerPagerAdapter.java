/*
 * Builds the pages of a ViewPager banner carousel. Each page inflates a banner layout, loads one
 * item's image with rounded corners through Glide, and attaches a click listener that carries that
 * item's deep link and position. Items are either WidgetItems or OfferItem objects, and the
 * useWidgetItems flag picks which cast and getters instantiateItem uses, so the flag must match
 * the list's real element type before any page is built. The page view is also the key object
 * handed back to the pager, and isViewFromObject and destroyItem both rely on that.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purplle.model.offer.OfferItem;

import java.util.List;

public final class OfferBannerPagerAdapter<T> extends PagerAdapter {

    public final LayoutInflater inflater;
    /**
     * Not final, so the list can be replaced; getCount reads its size on each call.
     */
    public List<T> items;
    public final Context context;
    public final String listName, screenName, sectionName, sourceName;
    /**
     * When true, every element must be a WidgetItems; when false, every element must be an
     * OfferItem. A mismatch throws ClassCastException in instantiateItem.
     */
    public boolean useWidgetItems;
    /** Set by the listing when it first makes this adapter; the pager itself runs the auto-scroll. */
    public boolean autoScrollEnabled;

    public OfferBannerPagerAdapter(Context context, List<T> items, String sourceName, String sectionName, String screenName, String listName) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sourceName = sourceName;
        this.sectionName = sectionName;
        this.screenName = screenName;
        this.listName = listName;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone after
        // notifyDataSetChanged. All pages are then destroyed and rebuilt from the current list
        // instead of being kept in place.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // attachToRoot is false because the view is added to the container explicitly below, after
        // its image and listener are set up.
        View view = inflater.inflate(R.layout.offer_banner, container, false);
        ImageView offerImage = view.findViewById(R.id.offer_images);
        String imageUrl;
        String deepLink;
        if (useWidgetItems) {
            WidgetItems offerItem = (WidgetItems) items.get(position);
            imageUrl = offerItem.getImageUrl();
            deepLink = offerItem.getDeepLinkUrl();
        } else {
            OfferItem offerItem = (OfferItem) items.get(position);
            imageUrl = offerItem.getImage();
            deepLink = offerItem.getDeepLink();
        }
        // Rounded corners with a radius of 30.
        com.bumptech.glide.request.RequestOptions roundingRequestOptions = new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(30));
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.color.placeholder_color)
                .apply(roundingRequestOptions)
                .error(R.color.placeholder_color)
                .into(offerImage);

        // The listener receives the adapter itself together with this page's deep link and
        // position.
        view.setOnClickListener(new OfferClickListener2(this, deepLink, position));
        container.addView(view);

        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of the banner layout to be a CardView, because that root is
        // the object instantiateItem returned.
        CardView view = (CardView) object;
        container.removeView(view);
    }

}
