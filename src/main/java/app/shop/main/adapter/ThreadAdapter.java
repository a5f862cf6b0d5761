/*
 * Each item's own type value serves as its view type, onCreateViewHolder builds a view for it in
 * code, and onBindViewHolder fills only tiles (0) and banners (3). Views have no holder fields;
 * binding finds the image and name by their child index in the tile. The adapter reads the threads
 * list each time it is called, so the count and the types always reflect its current contents.
 */
package app.shop.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.browse.ThreadItem;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.List;

import app.helpers.StringUtils2;

/**
 * The grid of one magazine tab: a thread tile (type 0: image and name; a click opens the thread's
 * link), the loading row at the end (type 1) and the beauty-profile banner (type 3), whose click
 * goes to the listener with the banner's id.
 */
public final class ThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Fragment host;
    /**
     * The list is stored by reference and read on every call, so any change to it must be followed
     * by a notify call on this adapter.
     */
    public final List<ThreadItem> threads;
    public final String tabTitle;
    public final String threadTypeValue;
    public final ItemClickListener listener;

    public ThreadAdapter(Context context, Fragment host, List<ThreadItem> threads, String tabTitle,
                         String threadTypeValue, ItemClickListener listener) {
        this.context = context;
        this.host = host;
        this.threads = threads;
        this.tabTitle = tabTitle;
        this.threadTypeValue = threadTypeValue;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 and 3 get their own views, and any other value, not only 0, falls through to the
        // tile branch.
        return threads.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The loading row is a bare spinner; binding leaves it alone.
        if (viewType == 1) {
            view = new ProgressBar(context);
        } else if (viewType == 3) {
            TextView banner = new TextView(context);
            banner.setId(R.id.beauty_banner_root);
            banner.setText(R.string.beauty_profile_quiz);
            // These padding values are in pixels, not dp, so the banner's spacing changes with
            // screen density.
            banner.setPadding(32, 32, 32, 32);
            view = banner;
        } else {
            // Child 0 is the image and child 1 the name; onBindViewHolder reaches them by these
            // indexes, so their order must stay.
            LinearLayout tile = new LinearLayout(context);
            tile.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            tile.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tile.addView(new TextView(context));
            view = tile;
        }
        // These layout params replace any the views had, making each view match the width of its
        // grid span.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, so an empty anonymous subclass is enough here, since views are
        // found through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ThreadItem item = threads.get(position);
        // The position is captured at bind time; if items shift without a rebind, the click
        // reports the old position.
        final int itemPosition = position;
        // For a banner only the click is set, and the listener gets the view, the position and the
        // item.
        if (item.getType() == 3) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, itemPosition, item));
            return;
        }
        // Loading rows and any other type have nothing to bind.
        if (item.getType() != 0) {
            return;
        }
        LinearLayout tile = (LinearLayout) holder.itemView;
        ((TextView) tile.getChildAt(1)).setText(item.getName());
        // With an empty URL, any pending Picasso load is cancelled and the image cleared;
        // otherwise a recycled tile could keep or later receive the previous thread's picture.
        if (StringUtils2.isNotEmpty(item.getImageUrl())) {
            Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), item.getImageUrl()))
                    .into((ImageView) tile.getChildAt(0), null);
        } else {
            Picasso.get().cancelRequest((ImageView) tile.getChildAt(0));
            ((ImageView) tile.getChildAt(0)).setImageDrawable(null);
        }
        tile.setOnClickListener(v -> {
            // The click first sends a CLICK_STREAM event carrying the tab's type value, the tab
            // title, the thread id and the position as a string, and then opens the link.
            AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.buildClickStreamEvent(null, null,
                    "listing_thread", threadTypeValue, tabTitle, "thread", item.getId(),
                    String.valueOf(itemPosition), null), "CLICK_STREAM");
            // host.getActivity() is null while the fragment is detached.
            Util.openDeeplink(host.getActivity(), item.getTargetUrl());
        });
    }
}
