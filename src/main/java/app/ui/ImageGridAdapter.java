/*
 * Backs a grid where the user picks images for a story. Unless restrictedMode is set, position 0
 * is a take-a-photo tile and, when videoAllowed is false, position 1 is a post-a-video tile; every
 * other position shows a thumbnail with a check badge. Selection state lives in selectionCounts,
 * which maps each picked item to its 1-based pick order. A thumbnail click adds or removes an
 * entry, renumbers, redraws the grid and reports the live map to the ItemClickListener. A tile
 * label click reports null instead.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.image.ImageLoader;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.CreateStoryActivity;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.createStory.ImageItem;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImageGridAdapter
        extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Indexed directly by grid position, so action tiles take list slots too; getCount returns its
     * size, or 0 when it is null.
     */
    public List<ImageItem> items;
    public final int itemHeight;
    public final Context context;
    public final boolean videoAllowed;
    public final boolean restrictedMode;
    public final ItemClickListener selectionListener;
    /**
     * Insertion-ordered, with values kept contiguous from 1 to size: removing one entry decrements
     * every later number, e.g. A=1, B=2, C=3 becomes A=1, C=2 after B is removed.
     */
    public HashMap<ImageItem, Integer> selectionCounts;
    public final String cameraIconId;
    public final String playIconId;
    public final String checkIconId;
    public final Drawable badgeDrawable;
    public final int whiteColor;
    public final int lightGrayColor;
    public final int pinkColor;
    public final int grayColor;
    public final ImageLoader imageLoader;

    public ImageGridAdapter(Context context, List<ImageItem> list,
                            ItemClickListener listener, float itemHeight, boolean videoAllowed, boolean isRestricted) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        this.selectionListener = listener;
        // Truncated to whole pixels; the same value sets each cell's height and both dimensions
        // given to the ImageLoader.
        this.itemHeight = (int) itemHeight;
        this.context = context;
        this.videoAllowed = videoAllowed;
        this.restrictedMode = isRestricted;
        cameraIconId = context.getString(R.string.camera_icon_id);
        playIconId = context.getString(R.string.play_button_icon_id);
        checkIconId = context.getString(R.string.new_circular_checked_icon_id);
        badgeDrawable = ContextCompat.getDrawable(context, R.drawable.badge_circle);
        whiteColor = context.getResources().getColor(R.color.white);
        lightGrayColor = context.getResources().getColor(R.color.light_gray_color);
        pinkColor = context.getResources().getColor(R.color.pink);
        grayColor = context.getResources().getColor(R.color.gray);
        imageLoader = new ImageLoader(context, this.itemHeight, this.itemHeight, 1);
        selectionCounts = new LinkedHashMap<>();
    }

    /**
     * Hides the thumbnail and check badge and shows a label that begins with the icon glyph. The
     * 12sp span starts one character past the icon id, so the glyph keeps its default size and
     * only the text after it shrinks.
     */
    public final void showActionTile(GridViewHolder holder, String label, String iconId) {
        holder.image.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        TextView cameraLabel = holder.cameraLabel;
        cameraLabel.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString(androidx.camera.core.TextJoin.join(iconId, label));
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), iconId.length() + 1, spannableString.length(), 0);
        // The video tile turns gray once anything is selected; the camera tile stays pink.
        if (iconId.equalsIgnoreCase(playIconId) && selectionCounts.size() > 0) {
            spannableString.setSpan(new ForegroundColorSpan(grayColor), 0, spannableString.length(), 0);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(pinkColor), 0, spannableString.length(), 0);
        }
        cameraLabel.setText(spannableString);
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final class GridViewHolder {
        public View gridItem;
        public ImageView image;
        public TextView cameraLabel;
        public TextView checkBox;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.create_story_grid_list_item, parent, false);
            // Each cell gets the same fixed height whether it shows a tile or a thumbnail.
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = itemHeight;
                convertView.setLayoutParams(layoutParams);
            }
            holder = new GridViewHolder();
            holder.gridItem = convertView.findViewById(R.id.grid_item_view);
            holder.image = convertView.findViewById(R.id.grid_image);
            holder.cameraLabel = convertView.findViewById(R.id.camera_view);
            holder.checkBox = convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        final Context context = this.context;
        // The bind position is stored on the view, and the click handler reads it from there.
        holder.gridItem.setTag(position);
        // These tile conditions are repeated in the click handler below. If the two copies
        // diverge, a tile click would be treated as a selection.
        if (position == 0 && !restrictedMode) {
            showActionTile(holder, "\n \n " + context.getString(R.string.take_a_photo), cameraIconId);
        } else if (position == 1 && !videoAllowed && !restrictedMode) {
            showActionTile(holder, "\n \n " + context.getString(R.string.post_a_video), playIconId);
        } else {
            ImageItem imageItem = items.get(position);
            holder.cameraLabel.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            // The image is tagged with the item id, and ImageLoader receives that id as a string,
            // not the path.
            holder.image.setTag(imageItem.getId());
            imageLoader.displayImage(holder.image, String.valueOf(imageItem.getId()));
            imageItem.getPath();
            imageItem.getId();
            Integer num = selectionCounts.get(items.get(position));
            // An unselected item gets the plain check glyph at 26 in light gray. A selected item
            // gets the badge background with its pick number at 12 in white.
            if (num == null) {
                holder.checkBox.setBackground(null);
                holder.checkBox.setText(checkIconId);
                holder.checkBox.setTextColor(lightGrayColor);
                holder.checkBox.setTextSize(26.0f);
            } else {
                holder.checkBox.setBackground(badgeDrawable);
                holder.checkBox.setText(String.valueOf(num));
                holder.checkBox.setTextColor(whiteColor);
                holder.checkBox.setTextSize(12.0f);
            }
        }
        holder.gridItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the view's tag, set on each bind, not from the getView
                // argument.
                final int position = (int) v.getTag();
                if ((position == 0 && !restrictedMode)
                        || (position == 1 && !videoAllowed && !restrictedMode)) {
                    // Action tiles are handled by their label's listener.
                    return;
                }
                final Context context = ImageGridAdapter.this.context;
                ImageItem imageItem = items.get(position);
                Integer num = selectionCounts.get(imageItem);
                if (num == null) {
                    // A new pick gets size + 1 as its number. At the limit the map is left
                    // unchanged and a toast is shown, e.g. with selectionLimit 10 and 10 picked,
                    // an 11th click only shows the message. Restricted mode uses a different
                    // message resource.
                    int selections = selectionCounts.size();
                    if (selections >= CreateStoryActivity.selectionLimit) {
                        if (!restrictedMode) {
                            Toast.makeText(context.getApplicationContext(),
                                    context.getString(R.string.can_t_upload_more_then, CreateStoryActivity.selectionLimit),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            HmacKeyFactory.showToast(context, R.string.you_can_upload_a_maximum_of_10_images_only,
                                    context.getApplicationContext(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        selectionCounts.put(imageItem, selections + 1);
                        notifyDataSetChanged();
                    }
                } else {
                    // num2 is the removed item's number, and only entries above it move down by
                    // one.
                    Integer num2 = selectionCounts.remove(imageItem);
                    // Renumber the selections that came after the removed one
                    Iterator<Map.Entry<ImageItem, Integer>> iterator = selectionCounts.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<ImageItem, Integer> entry = iterator.next();
                        Integer value = entry.getValue();
                        if (value > num2) {
                            entry.setValue(value - 1);
                        }
                    }
                    notifyDataSetChanged();
                }
                // Runs after every thumbnail click, including a click rejected at the limit. It
                // receives the adapter's own map, so later clicks keep changing what the listener
                // holds.
                selectionListener.onItemClick(v, position, selectionCounts);
            }
        });
        // The label is visible only on action tiles. This reports the position captured at bind
        // time with a null payload, which tells the listener the click is not a selection.
        holder.cameraLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionListener.onItemClick(v, position, null);
            }
        });
        return convertView;
    }
}
