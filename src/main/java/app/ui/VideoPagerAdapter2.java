/*
 * Pages through video items. Each page shows an image sized by an aspect ratio, plus a title and
 * subtitle placed according to displayMode, and a tap opens the item's deep link. A tap first
 * sends a feature_click analytics event when the item has meta. It then navigates with a slide-up
 * transition if a network is available, or shows a failure toast if not. The public fields
 * activity, displayMode, the analytics strings, items and itemWidth must be set before the pager
 * asks for pages. Each page view is its own key object for the pager.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.BSVideoListActivity;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;

import java.util.List;

public final class VideoPagerAdapter2 extends PagerAdapter {
    public BSVideoListActivity activity;
    public String displayMode, analyticsPage, analyticsSource;
    public List<Item> items;
    public int itemWidth;

    @Override
    public final void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // items must not be null when the pager counts pages.
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        BSVideoListActivity context = this.activity;
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.video_pager_item, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.video_image);
        TextView textView = (TextView) inflate.findViewById(R.id.video_title_tv);
        TextView textView2 = (TextView) inflate.findViewById(R.id.author_tv);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_video_title);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tv_author);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.image_container_fl);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.widget_detail_layout);
        List<Item> list = this.items;
        String mobileImage = list.get(i).getMobileImage();
        String deeplink = list.get(i).getLinkDeeplink();
        String title = list.get(i).getText();
        String subTitle = list.get(i).getSubText();
        Meta xMeta = list.get(i).getMeta();
        // The aspect ratio comes from the first item for every page, so all pages share one
        // height, and it must parse as a float; for example, "1.5" with an itemWidth of 300 gives
        // a height of 200, truncated to an int.
        float parseFloat = Float.parseFloat(list.get(0).getAspectRatio());
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, (int) (this.itemWidth / parseFloat)));
        // Without an image, the page gets a placeholder background color instead of a load.
        if (mobileImage != null && !mobileImage.trim().isEmpty()) {
            com.squareup.picasso.Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), mobileImage)).into(imageView, null);
        } else {
            imageView.setBackgroundColor(context.getResources().getColor(R.color.placeholder_color));
        }
        // displayMode must not be null. "with_dot" fills the detail block's text views and hides
        // the other pair; any other value hides the detail block and uses the other pair.
        if (this.displayMode.equals("with_dot")) {
            if (title != null) {
                textView.setText(title);
            }
            if (subTitle != null) {
                textView2.setText(subTitle);
            }
            textView3.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.GONE);
            // In this branch a null title or subtitle hides its view, whereas the with_dot branch
            // leaves that view unchanged.
            if (title != null) {
                textView3.setText(title);
            } else {
                textView3.setVisibility(View.GONE);
            }
            if (subTitle != null) {
                textView4.setText(subTitle);
            } else {
                textView4.setVisibility(View.GONE);
            }
        }
        // The listener captures this page's deeplink, meta and index, so each page reports and
        // opens its own item.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BSVideoListActivity bSVideoListActivity = VideoPagerAdapter2.this.activity;
                if (VideoPagerAdapter2.this.items != null) {
                    if (xMeta != null) {
                        Meta meta = xMeta;
                        // Missing meta fields are sent as empty strings, and the position is
                        // one-based, so the first page reports 1.
                        AnalyticsTracker.dispatchEvent(bSVideoListActivity, AnalyticsTracker.newRoutedPageEvent(meta.getTargetEntityType() != null ? meta.getTargetEntityType() : "", meta.getTargetEntityId() != null ? meta.getTargetEntityId() : "", meta.getFeatureType() != null ? meta.getFeatureType() : "", meta.getFeatureValue() != null ? meta.getFeatureValue() : "", i + 1, "video_listing", VideoPagerAdapter2.this.analyticsSource, VideoPagerAdapter2.this.analyticsPage, meta.getxId() != null ? meta.getxId() : "", null, null), "feature_click");
                    }
                    // A missing link still sends the analytics event but navigates nowhere.
                    if (deeplink == null || deeplink.isEmpty()) {
                        return;
                    }
                    // The network is checked only at tap time; a tap while offline shows a short
                    // toast and stays on the page.
                    if (!ApiUtils.isNetworkAvailable(bSVideoListActivity.getApplicationContext())) {
                        Toast.makeText(bSVideoListActivity.getApplicationContext(), bSVideoListActivity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    } else {
                        DeepLinkNavigator.navigate(bSVideoListActivity, deeplink);
                        // The slide-up animation is set right after navigating, because
                        // overridePendingTransition applies to the transition just requested.
                        bSVideoListActivity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    }
                }
            }
        });
        // The page is added to the container here, as the pager expects instantiateItem to do.
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }
}
