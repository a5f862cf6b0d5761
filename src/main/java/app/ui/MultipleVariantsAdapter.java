/*
 * Renders product variant groups as RecyclerView rows, and each row holds its own horizontal
 * VariantAdapter2 list. getItemViewType sends image and color groups to swatch rows (type 6) and
 * all other groups to text chip rows (type 5). onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills the row's nested adapter from the group at that position. A swatch
 * row keeps its selected slot in the title view's tag. It reorders the group's item list so the
 * selected shade sits in that slot, and it clears selectionPending when it does so. context,
 * shadeSelections and quantityTitles are read without null checks.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.MultipleVariants;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.core2.FontUtils;
import app.prefs.AppPreferences2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultipleVariantsAdapter extends RecyclerView.Adapter {

    /**
     * When true, the next swatch bind moves the model's selected item into the slot held in the
     * title tag and then clears this flag. While it is false, the bind realigns only when the tag
     * and the model index differ.
     */
    public boolean selectionPending;
    /**
     * Maps each group id to its display text. It is filled in onCreateViewHolder when a text row
     * is created, and it is handed to every nested VariantAdapter2.
     */
    public HashMap<String, String> shadeSelections;
    public List<MultipleVariants> variants;
    public ItemClickListener helper;
    public Context context;
    /**
     * Holds the "price_per_unit_ab" preference, which is read again on each text-row bind. The
     * value "a" switches quantity titles to the selected size text.
     */
    public String priceStyle;
    /**
     * Lower-case group titles that count as quantity groups. A matching row is hidden unless it
     * has more than one option.
     */
    public ArrayList<String> quantityTitles;

    /**
     * Which fields get set depends on the view type. Text-row binds must touch only the text
     * fields, and swatch-row binds only the swatch fields.
     */
    public final class VariantViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView shadeRecycler;
        public RecyclerView variantTextRecycler;
        public VariantAdapter2 shadeAdapter;
        public VariantAdapter2 optionAdapter;
        /**
         * Set on each swatch bind to the value of selectionPending. False means the bind first
         * realigns the list and the title.
         */
        public boolean autoSelected;
        public ConstraintLayout variantContainer;
        public TextView sizeTitle;
        public TextView shadeTitle;
        public TextView viewAllButton;
        /**
         * The group display text followed by " - ", rebuilt on each swatch bind.
         */
        public String groupTitlePrefix;
        public TextView drawableIcon;

        /**
         * Both recyclers scroll horizontally and use the adapter's context field, which this inner
         * class reaches through the outer instance.
         */
        public VariantViewHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType) {
                case 5:
                    variantTextRecycler = itemView.findViewById(R.id.variant_text_recycler);
                    sizeTitle = itemView.findViewById(R.id.size_title);
                    variantContainer = itemView.findViewById(R.id.cv_product_variant);
                    variantTextRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    break;

                case 6:
                    viewAllButton = itemView.findViewById(R.id.shade_view_all_button);
                    drawableIcon = itemView.findViewById(R.id.drawable_icon);
                    shadeTitle = itemView.findViewById(R.id.shade_title);
                    shadeRecycler = itemView.findViewById(R.id.shade_recycler);
                    shadeRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    // The title tag stores the swatch row's selected slot. Because it starts at 0,
                    // the first bind moves the selected shade to the front.
                    shadeTitle.setTag(0);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty group list gives 0 rows, so no view is ever created or bound.
        if (variants != null && variants.size() > 0)
            return variants.size();
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        VariantViewHolder viewHolder = null;

        // getItemViewType only returns 5 or 6; any other type would leave the holder null.
        switch (viewType) {
            case 5:
                // This runs each time a text-row holder is created and writes every group, text or
                // swatch. A later put for the same id overwrites the earlier entry.
                for (int i = 0; i < variants.size(); i++)
                    shadeSelections.put(variants.get(i).getGroupId(), variants.get(i).getGetGroupDisplayText());

                v = LayoutInflater.from(context).inflate(R.layout.blush_variant_type_text_layout, parent, false);
                viewHolder = new VariantViewHolder(v, 5);
                break;

            case 6:
                v = LayoutInflater.from(context).inflate(R.layout.blush_variant_type_color_layout, parent, false);
                viewHolder = new VariantViewHolder(v, 6);
                break;
        }
        return viewHolder;
    }

    /**
     * Renders the variant group row by type: a scrollable option chip row (view type 5)
     * or an image/color swatch row (view type 6); quantity rows hide when only one option exists.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VariantViewHolder variantViewHolder = (VariantViewHolder) holder;
        HashMap<String, String> shadeTempMap = shadeSelections;
        Context context = MultipleVariantsAdapter.this.context;
        int selectedIndex;
        int shadeSelectedIndex;
        ArrayList<Variant> items;
        int variantSize;

        switch (holder.getItemViewType()) {
            case 5:
                // Read from the shared preferences on every bind, falling back to "b" when the key
                // is absent.
                priceStyle = AppPreferences2.getInstance(PurplleApplication.T).preferences.getString("price_per_unit_ab", "b");
                final MultipleVariants variant = this.variants.get(position);
                items = variant.getItems();
                variantSize = 0;
                if (items != null)
                    variantSize = items.size();

                // The nested adapter is created once per holder. When the holder is recycled, only
                // the adapter's list and offer-price flag are swapped.
                if (variantViewHolder.optionAdapter == null) {
                    variantViewHolder.optionAdapter = new VariantAdapter2(context, shadeTempMap, items, new ForwardingSelectionListener(this), 8);
                    // Offer prices show only for groups whose type is "options", ignoring case.
                    variantViewHolder.optionAdapter.showOfferPrice = variant.getGroupType().equalsIgnoreCase("options");
                    variantViewHolder.variantTextRecycler.setAdapter(variantViewHolder.optionAdapter);
                } else {
                    variantViewHolder.optionAdapter.showOfferPrice = variant.getGroupType().equalsIgnoreCase("options");
                    variantViewHolder.optionAdapter.setVariants(items);
                }
                // Scrolls the chip row so the model's selected option comes into view.
                variantViewHolder.variantTextRecycler.smoothScrollToPosition(variant.getSelectedIndex());

                // A group counts as a quantity group if its text matches either of the two
                // quantity strings, ignoring case. For such groups, style "a" shows the selected
                // size in the selected-size typeface; if that text is null, the title keeps its
                // previous text.
                if (!variant.getGetGroupDisplayText().isEmpty() && variant.getGetGroupDisplayText().equalsIgnoreCase(context.getString(R.string.str_quantities)) ||
                        (!variant.getGetGroupDisplayText().isEmpty() && variant.getGetGroupDisplayText().equalsIgnoreCase(context.getString(R.string.quantity_str_non_translate)))) {
                    if (priceStyle.equalsIgnoreCase("a")) {
                        variantViewHolder.sizeTitle.setTypeface(FontUtils.getSelectedSizeTypeface(context.getApplicationContext()));
                        if (variant.getGroupDisplaySelectedSize() != null) {
                            variantViewHolder.sizeTitle.setText(Html.fromHtml(variant.getGroupDisplaySelectedSize()));
                        }
                    } else {
                        variantViewHolder.sizeTitle.setTypeface(FontUtils.getTitleTypeface(context.getApplicationContext()));
                        variantViewHolder.sizeTitle.setText(Html.fromHtml(variant.getGetGroupDisplayText()));
                    }
                } else {
                    variantViewHolder.sizeTitle.setTypeface(FontUtils.getTitleTypeface(context.getApplicationContext()));
                    variantViewHolder.sizeTitle.setText(Html.fromHtml(variant.getGetGroupDisplayText()));
                }

                /**
                 * remove Quantity view if Quantity contains only one option
                 */
                if (quantityTitles.contains(variant.getGetGroupDisplayText().toLowerCase())) {
                    // A null item list counts as size 0 and also hides a quantity row. The lookup
                    // uses the lower-cased display text.
                    if (variantSize > 1) {
                        variantViewHolder.variantContainer.setVisibility(View.VISIBLE);
                    } else {
                        variantViewHolder.variantContainer.setVisibility(View.GONE);
                    }
                } else {
                    variantViewHolder.variantContainer.setVisibility(View.VISIBLE);
                }
                break;

            case 6:
                final MultipleVariants shadeVariant = this.variants.get(position);
                selectedIndex = shadeVariant.getSelectedIndex();
                // The tag was stored as an Integer when the holder was built, so the cast holds.
                // It holds the slot last chosen for this holder.
                shadeSelectedIndex = (Integer) variantViewHolder.shadeTitle.getTag();
                items = shadeVariant.getItems();
                variantViewHolder.groupTitlePrefix = shadeVariant.getGetGroupDisplayText() + " - ";

                // autoSelected mirrors selectionPending. With no pending selection, the realign
                // block below runs; with one, that block is skipped and the move happens in the
                // recycled-adapter branch.
                if (!selectionPending) {
                    variantViewHolder.autoSelected = false;
                } else {
                    variantViewHolder.autoSelected = true;
                }

                if (!variantViewHolder.autoSelected) {
                    variantViewHolder.autoSelected = true;
                    // Inside this branch selectionPending is false, so the move runs only when the
                    // tag and the model index differ. Example: items [A, B, C, D] with model index
                    // 3 and tag 0; D is removed and reinserted at 0, giving [D, A, B, C], and the
                    // model index becomes 0.
                    if (selectionPending || shadeSelectedIndex != selectedIndex) {
                        if (shadeSelectedIndex >= 0 && shadeSelectedIndex < items.size() && selectedIndex < items.size()) {
                            selectionPending = false;
                            Variant temp = items.get(selectedIndex);
                            items.remove(selectedIndex);
                            items.add(shadeSelectedIndex, temp);
                            variantViewHolder.shadeTitle.setTag(shadeSelectedIndex);
                            shadeVariant.setSelectedIndex(shadeSelectedIndex);
                            // Updating the local copy makes the later check see equal indexes, so
                            // the list is not moved a second time in the same bind.
                            selectedIndex = shadeSelectedIndex;
                        }
                    }

                    // The title changes only when the item at the tagged slot has a non-blank
                    // name; otherwise the title keeps its previous text.
                    if (items != null && shadeSelectedIndex < items.size() && items.get(shadeSelectedIndex) != null && items.get(shadeSelectedIndex).getName() != null &&
                            !(items.get(shadeSelectedIndex).getName().trim().isEmpty()) && !(variantViewHolder.groupTitlePrefix.isEmpty())) {
                        variantViewHolder.shadeTitle.setText(items.get(shadeSelectedIndex).getName());
                    }
                }

                // The first bind of this holder creates the swatch adapter on the current list,
                // with a listener that knows this holder. Later binds reuse that adapter.
                if (variantViewHolder.shadeAdapter == null) {
                    variantViewHolder.shadeAdapter = new VariantAdapter2(context, shadeTempMap, items,
                            new VariantSelectListener(this, variantViewHolder), 9);
                    variantViewHolder.shadeRecycler.setAdapter(variantViewHolder.shadeAdapter);
                } else {
                    // When selectionPending is set, the model's selected item moves into the
                    // tagged slot and the flag is cleared. The local selectedIndex is not updated
                    // here.
                    if (selectionPending || shadeSelectedIndex != selectedIndex) {
                        if (shadeSelectedIndex >= 0 && shadeSelectedIndex < items.size() && selectedIndex < items.size()) {
                            selectionPending = false;
                            Variant temp = items.get(selectedIndex);
                            items.remove(selectedIndex);
                            items.add(shadeSelectedIndex, temp);
                            variantViewHolder.shadeTitle.setTag(shadeSelectedIndex);
                            shadeVariant.setSelectedIndex(shadeSelectedIndex);
                        }
                    }

                    if (items != null && shadeSelectedIndex < items.size() && items.get(shadeSelectedIndex) != null && items.get(shadeSelectedIndex).getName() != null &&
                            !(items.get(shadeSelectedIndex).getName().trim().isEmpty()) && !(variantViewHolder.groupTitlePrefix.isEmpty())) {
                        variantViewHolder.shadeTitle.setText(items.get(shadeSelectedIndex).getName());
                    } else {
                        // If the tagged slot has no usable name, the model keeps its own index and
                        // that item's name is shown instead.
                        shadeVariant.setSelectedIndex(selectedIndex);
                        variantViewHolder.shadeTitle.setText(items.get(selectedIndex).getName());
                    }
                    // The reordered list is pushed to the reused adapter so the swatches match the
                    // moved selection.
                    variantViewHolder.shadeAdapter.setVariants(items);
                }

                // More than five swatches shows the view-all button, tagged with this row's
                // position for its click listener. Five or fewer clears the tag and hides both the
                // button and the icon.
                if (items.size() > 5) {
                    variantViewHolder.viewAllButton.setTag(variantViewHolder.getAdapterPosition());
                    variantViewHolder.viewAllButton.setVisibility(View.VISIBLE);
                    variantViewHolder.drawableIcon.setVisibility(View.VISIBLE);
                    String buttonText = context.getString(R.string.all_options);
                    // Only a group titled "shades" (trimmed, any case) gets the all-shades label;
                    // a null title keeps the all-options label.
                    if (shadeVariant.getGetGroupDisplayText() != null && shadeVariant.getGetGroupDisplayText().trim().equalsIgnoreCase("shades")) {
                        buttonText = context.getString(R.string.all_shades);
                    }
                    variantViewHolder.viewAllButton.setText(buttonText);
                    variantViewHolder.viewAllButton.setOnClickListener(new ViewHolderClickListener3(MultipleVariantsAdapter.this));
                } else {
                    variantViewHolder.viewAllButton.setTag(null);
                    variantViewHolder.viewAllButton.setVisibility(View.GONE);
                    variantViewHolder.drawableIcon.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Context appContext = context;
        int viewType;
        MultipleVariants variants = MultipleVariantsAdapter.this.variants.get(position);
        String groupSubDisplay = variants.getGroupDisplayType();
        // Groups whose display type equals the image or color string, ignoring case, become swatch
        // rows (6). Any other type, including null, becomes a text row (5).
        if (groupSubDisplay != null && (groupSubDisplay.equalsIgnoreCase(appContext.getString(R.string.image)) || groupSubDisplay.equalsIgnoreCase(appContext.getString(R.string.color)))) {
            viewType = 6;
        } else {
            viewType = 5;
        }
        return viewType;
    }
}
