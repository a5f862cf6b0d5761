/*
 * Pages through the images of one video item: each page inflates an image container and loads its
 * primary image with Picasso. The page view is itself the key object returned by instantiateItem,
 * which is why isViewFromObject compares by identity and destroyItem removes that same view. Both
 * item and context must be set before the pager asks for pages.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.videoCom.Item;

import app.helpers.StringUtils2;

public final class ImagePagerAdapter extends PagerAdapter {

    public Item item;
    public Context context;

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, @NonNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // A null image list gives zero pages, but item itself must not be null.
        if (item.getImages() != null)
            return item.getImages().size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = this.context;
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.imageview_conatiner, container, false);
        FrameLayout.LayoutParams frp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frp.bottomMargin = (int) context.getResources().getDimension(R.dimen._20dp);
        frp.topMargin = (int) context.getResources().getDimension(R.dimen._20dp);
        frp.leftMargin = (int) context.getResources().getDimension(R.dimen._5dp);
        frp.rightMargin = (int) context.getResources().getDimension(R.dimen._5dp);
        AppCompatImageView imageView = layout.findViewById(R.id.imageview);
        // The position is always inside the image list, because the pager only asks for indices
        // below getCount.
        String imageUrl = item.getImages().get(position).getPrimaryImage();
        // A null or blank URL shows the default image at once; otherwise the same drawable serves
        // as both placeholder and error image.
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(context, imageUrl.trim()));
            request.error(R.drawable.default_product_image_100_x_100);
            request.placeholder(R.drawable.default_product_image_100_x_100);
            request.into(imageView, null);
        } else
            imageView.setImageResource(R.drawable.default_product_image_100_x_100);
        // The page must be added to the container here, since the pager relies on instantiateItem
        // to attach it.
        container.addView(layout);
        return layout;
    }
}
