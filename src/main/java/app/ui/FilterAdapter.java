/*
 * Binds review filter items to rows whose layout and behaviour depend on each item's display type:
 * headers, multi-select check boxes, single-select radios, dependent radio rows, and image or
 * colour variant tiles. onCreateViewHolder picks the layout and fills only the holder fields that
 * layout has. onBindViewHolder switches on the same type to draw the state and attach click
 * listeners that get the position, the item and this adapter. singleSelectedPosition,
 * multiSelectedPosition and selectionOpen are shared by bind calls and those listeners, so bind
 * order matters: while selectionOpen is true, a checked row claims the selected position as it is
 * bound.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.reviews.FilterItem;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressWarnings({"deprecation", "CanBeFinal"})
public final class FilterAdapter extends RecyclerView.Adapter {

    public final ArrayList<FilterItem> filterItems;
    public final Context context;
    public final ItemClickListener listener;
    public final LayoutInflater inflater;
    // Position of the checked single-select (type 3) row, or -1 for none. Type 4 rows and the time
    // filter header are shown only while this equals 1.
    public int singleSelectedPosition = -1;
    // Position of the checked type 4 radio row, or -1 for none.
    public int multiSelectedPosition = -1;
    // While true, binding a checked type 3 or 4 row records its position. It turns false once a
    // type 4 row at the last position is bound, and after that only rows matching the stored
    // positions are drawn as checked.
    public boolean selectionOpen = true;
    // Icon text and colours for the checked and unchecked radio states, resolved once in the
    // constructor and reused on every bind.
    public final int checkedColor, uncheckedColor;
    public final String checkedIcon, uncheckedIcon;

    public FilterAdapter(Context context, ArrayList<FilterItem> filterItems, ItemClickListener listener) {
        this.filterItems = filterItems;
        this.context = context;
        this.listener = listener;
        checkedIcon = context.getString(R.string.circular_filled_icon);
        uncheckedIcon = context.getString(R.string.circular_unchecked_box);
        uncheckedColor = ContextCompat.getColor(context, R.color.medium_gray_color);
        checkedColor = ContextCompat.getColor(context, R.color.primary_purple_color_revamp);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the other adapter methods are never asked for a
        // position in it.
        if (filterItems != null && !filterItems.isEmpty()) {
            return filterItems.size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's display type is also the view type, so a recycled holder always has the
        // fields that its type's layout provides.
        return filterItems.get(position).getDisplayType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Type 1 uses the header layout and 7 and 10 use variant tile layouts. Every other type,
        // including 2, 3 and 4, uses the list row with a name, a check box and a radio.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.filter_header_layout, parent, false);
        } else if (viewType == 7) {
            view = inflater.inflate(R.layout.review_filter_bottom_item, parent, false);
        } else if (viewType == 10) {
            view = inflater.inflate(R.layout.blush_review_filter_bottom_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.review_filter_list_item, parent, false);
        }

        FilterViewHolder holder = new FilterViewHolder(view);

        // Only the views the inflated layout contains are looked up and the rest stay null, so a
        // holder must be bound only through its own type's branch.
        if (viewType == 1) {
            holder.titleView = view.findViewById(R.id.filter_header_text);
        } else if (viewType == 7) {
            holder.cardView = view.findViewById(R.id.variant_card);
            holder.imageView = view.findViewById(R.id.variant_image);
            holder.variantText = view.findViewById(R.id.variant_text);
            holder.filterLayout = view.findViewById(R.id.filter_layout);
        } else if (viewType == 10) {
            holder.cardView = view.findViewById(R.id.variant_card);
            holder.imageView = view.findViewById(R.id.variant_image);
            holder.variantText = view.findViewById(R.id.variant_text);
            holder.filterLayout = view.findViewById(R.id.filter_layout);
            holder.radioButton = view.findViewById(R.id.variant_radio_btn_tv);
            // Type 10 radios start with the inactive icon until binding sets the item's real
            // state.
            holder.radioButton.setText(context.getString(R.string.radio_inactive_icon_id));
        } else {
            holder.titleView = view.findViewById(R.id.name);
            holder.checkBox = view.findViewById(R.id.check_box);
            holder.radioButton = view.findViewById(R.id.radio_btn);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FilterViewHolder viewHolder = (FilterViewHolder) holder;
        final FilterItem item = filterItems.get(position);

        // A type with no case below binds nothing, so its views keep whatever the layout or an
        // earlier bind left.
        switch (item.getDisplayType()) {
            case 1: // header
                // Visibility is reset first because a recycled header may have been hidden as the
                // time filter.
                viewHolder.titleView.setVisibility(View.VISIBLE);
                // The time filter header, matched by name without regard to case, is shown only
                // while the single-select row at position 1 is selected, in step with the type 4
                // rows.
                if (item.getName().equalsIgnoreCase("TIME FILTER")) {
                    if (singleSelectedPosition != 1) {
                        viewHolder.titleView.setVisibility(View.GONE);
                    }
                }
                viewHolder.titleView.setText(item.getName());
                break;

            case 4: // radio row shown only while the second entry is selected
                viewHolder.checkBox.setVisibility(View.GONE);
                if (singleSelectedPosition != 1) {
                    viewHolder.titleView.setVisibility(View.GONE);
                    viewHolder.radioButton.setVisibility(View.GONE);
                } else {
                    viewHolder.radioButton.setVisibility(View.VISIBLE);
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                }
                viewHolder.titleView.setText(item.getName());

                // During the open pass a checked row claims the selection, and a later checked row
                // overwrites the claim.
                if (item.isChecked() && selectionOpen)
                    multiSelectedPosition = position;

                // A row other than the claimed one is drawn unchecked and its item's flag is
                // cleared, so at most one type 4 item stays checked. For example, once the pass
                // has closed with multiSelectedPosition 8, a checked item at position 5 is
                // unchecked when it is bound again.
                if (item.isChecked() && multiSelectedPosition == position) {
                    viewHolder.radioButton.setText(checkedIcon);
                    viewHolder.radioButton.setTextColor(checkedColor);
                } else {
                    viewHolder.radioButton.setText(uncheckedIcon);
                    viewHolder.radioButton.setTextColor(uncheckedColor);
                    item.setChecked(false);
                }

                // The radio and the whole row each get a listener that holds this bind's position
                // and item.
                viewHolder.radioButton.setOnClickListener(new FilterSelectListener(position, item, this));

                viewHolder.itemView.setOnClickListener(new FilterClickListener4(position, item, this));

                // The open pass ends here only when the last position is a type 4 row.
                if (selectionOpen && position == filterItems.size() - 1)
                    selectionOpen = false;
                break;
            case 2: // multi selection
                viewHolder.titleView.setText(item.getName());
                viewHolder.radioButton.setVisibility(View.GONE);
                AppCompatCheckBox checkBox = viewHolder.checkBox;
                checkBox.setVisibility(View.VISIBLE);
                // The old listener is removed before the checked state is restored, so setChecked
                // on a recycled box does not fire the previous row's listener with stale data.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isChecked());
                viewHolder.itemView.setOnClickListener(new FilterCheckListener(position, item, viewHolder, this));
                checkBox.setOnCheckedChangeListener(new FilterCheckListener2(position, item, this));
                break;
            case 3: // single selection radio
                viewHolder.titleView.setText(item.getName());
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.radioButton.setVisibility(View.VISIBLE);

                // Same claim-and-clear rule as type 4 but using singleSelectedPosition, and this
                // branch never closes selectionOpen.
                if (item.isChecked() && selectionOpen)
                    singleSelectedPosition = position;

                if (item.isChecked() && singleSelectedPosition == position) {
                    viewHolder.radioButton.setText(checkedIcon);
                    viewHolder.radioButton.setTextColor(checkedColor);
                } else {
                    viewHolder.radioButton.setText(uncheckedIcon);
                    viewHolder.radioButton.setTextColor(uncheckedColor);
                    item.setChecked(false);
                }

                viewHolder.radioButton.setOnClickListener(new FilterSelectListener(position, item, this));

                viewHolder.itemView.setOnClickListener(new FilterClickListener4(position, item, this));
                break;

            case 7: // variants
                if ((item.getDisplayImage() != null) && !item.getDisplayImage().isEmpty()) {
                    viewHolder.cardView.setVisibility(View.VISIBLE);
                    String variantImage = item.getDisplayImage();
                    // Only "#" followed by six uppercase hex digits counts as a colour. "#FFAA00"
                    // fills the image with that colour, while "#ffaa00" or any other string is
                    // loaded as an image URL through Picasso.
                    String hexColorCode = "^#[0-9A-F]{6}$";
                    if (!variantImage.matches(hexColorCode)) {
                        Picasso.get().load(variantImage)
                                .into(viewHolder.imageView, null);
                    } else {
                        // The pattern has already guaranteed the #RRGGBB form that
                        // Color.parseColor accepts.
                        int colorCode = Color.parseColor(variantImage.trim());
                        viewHolder.imageView.setBackgroundColor(colorCode);
                    }
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cardView.setVisibility(View.GONE);
                    viewHolder.imageView.setVisibility(View.GONE);
                }
                if (item.getDisplayText() != null && !item.getDisplayText().isEmpty()) {
                    viewHolder.variantText.setText(item.getDisplayText());
                    viewHolder.variantText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.variantText.setVisibility(View.GONE);
                }
                // Clears any card background colour left on a recycled tile.
                viewHolder.cardView.setCardBackgroundColor(null);
                viewHolder.filterLayout.setOnClickListener(new ReviewFilterClickListener(position, item, this));
                break;

            case 10: // single selection variants
                if ((item.getDisplayImage() != null) && !item.getDisplayImage().isEmpty()) {
                    viewHolder.cardView.setVisibility(View.VISIBLE);
                    String variantImage = item.getDisplayImage();
                    String hexColorCode = "^#[0-9A-F]{6}$";

                    if (!variantImage.matches(hexColorCode)) {
                        // Unlike type 7, the image path is first made into a full URL by
                        // StringUtils2.buildImageUrl and then loaded with Glide.
                        Glide.with(context).load(StringUtils2.buildImageUrl(context, variantImage))
                                .into(viewHolder.imageView);
                    } else {
                        int colorCode = Color.parseColor(variantImage.trim());
                        viewHolder.imageView.setBackgroundColor(colorCode);
                    }
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cardView.setVisibility(View.GONE);
                    viewHolder.imageView.setVisibility(View.GONE);
                }

                if ((item.getDisplayText() != null) && !item.getDisplayText().isEmpty()) {
                    viewHolder.variantText.setText(item.getDisplayText());
                    viewHolder.variantText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.variantText.setVisibility(View.GONE);
                }

                // Checked rows get the active icon and their layout is disabled. Unchecked rows get
                // the inactive icon and a clickable, enabled layout.
                if (item.isChecked()) {
                    viewHolder.radioButton.setText(context.getString(R.string.radio_active_icon_id));
                    viewHolder.radioButton.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                    viewHolder.filterLayout.setClickable(false);
                    viewHolder.filterLayout.setEnabled(false);
                } else {
                    viewHolder.radioButton.setText(context.getString(R.string.radio_inactive_icon_id));
                    viewHolder.radioButton.setTextColor(uncheckedColor);
                    viewHolder.filterLayout.setClickable(true);
                    viewHolder.filterLayout.setEnabled(true);
                }

                viewHolder.cardView.setCardBackgroundColor(null);
                // The layout gets its listener even when checked, but a checked row's layout has
                // just been disabled and made non-clickable.
                viewHolder.filterLayout.setOnClickListener(new FilterClickListener(position, item, viewHolder, this));
                break;
        }
    }

    // Holds the views for every row type. onCreateViewHolder sets only the fields the inflated
    // layout contains, and the others stay null.
    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public AppCompatCheckBox checkBox;
        public TextView radioButton;
        public RelativeLayout filterLayout;
        public CardView cardView;
        public ImageView imageView;
        public TextView variantText;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
