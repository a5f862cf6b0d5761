/*
 * ViewPager adapter for onboarding pages, each an image loaded with Glide that opens a deep link
 * when tapped. The type given at construction selects the data: 1 uses the OnBoardOne list, and
 * any other value uses the OnBoardThree list. getCount and instantiateItem follow the same choice.
 * Each page view is created in instantiateItem, added to the container and returned as its own key
 * object. That is why isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.OnboardingFragment;
import com.zalvilix.purplle.model.config.onBoard.OnBoardOne;
import com.zalvilix.purplle.model.config.onBoard.OnBoardThree;

import java.util.List;

public final class OnboardingPagerAdapter extends PagerAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<OnBoardOne> oneItems;
    public final int type;
    public final List<OnBoardThree> threeItems;
    public final OnboardingFragment fragment;

    public OnboardingPagerAdapter(FragmentActivity fragmentActivity, List<OnBoardOne> list, int i, List<OnBoardThree> list2, OnboardingFragment onboardingFragment) {
        this.context = fragmentActivity;
        this.inflater = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.oneItems = list;
        this.type = i;
        this.threeItems = list2;
        this.fragment = onboardingFragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        if (view == object) {
            return true;
        }
        return false;
    }

    @Override
    public final int getCount() {
        // A null or empty list for the selected type gives zero pages, so instantiateItem is never
        // asked for an item from it.
        if (this.type == 1) {
            if (this.oneItems != null && !this.oneItems.isEmpty()) {
                return this.oneItems.size();
            }
        } else if (this.threeItems != null && !this.threeItems.isEmpty()) {
            return this.threeItems.size();
        }
        return 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching, so it can be added to the container explicitly
        // further down.
        View inflate = this.inflater.inflate(R.layout.gif_image_layout, container, false);
        ImageView imageView = inflate.findViewById(R.id.gif_image);
        String imageUrl;
        String deeplink;
        if (this.type == 1) {
            imageUrl = this.oneItems.get(position).getImageUrl();
            deeplink = this.oneItems.get(position).getDeeplink();
        } else {
            imageUrl = this.threeItems.get(position).getImageUrl();
            deeplink = this.threeItems.get(position).getDeeplink();
        }
        // The placeholder colour shows until the image arrives, and the request is tied to the
        // adapter's context.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(this.context).load(imageUrl).placeholder(R.color.placeholder_color);
        requestBuilder.into(imageView);
        // The click listener keeps this page's own deep link and image URL.
        imageView.setOnClickListener(new OnboardingClickListener(this, deeplink, imageUrl));
        container.addView(inflate);
        return inflate;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem. It is cast to RelativeLayout,
        // so the page layout's root must be that type.
        container.removeView((RelativeLayout) object);
    }
}
