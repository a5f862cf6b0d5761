/*
 * Lists product variants as swatches with a name, a sold-out flag, a discount and a selected look.
 * A swatch is painted from a hex color code when optionType is color_code; otherwise Picasso loads
 * it as an image. Selection lives in selectedPosition and autoSelectFirst: a tap updates both,
 * notifies clickListener, then rebinds every row so only the new choice looks selected. Context,
 * variants, optionType and clickListener are read from public fields and must be set before the
 * adapter is attached.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ItemsItem;

import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class VariantAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ItemsItem> variants;
    public VariantAdapter parentAdapter;
    public OnVariantClickListener clickListener;
    /**
     * The row drawn as selected, compared with each bind position.
     */
    public int selectedPosition;
    /**
     * While true, row 0 also gets the selected look; the first tap clears it.
     */
    public boolean autoSelectFirst;
    public String optionType;

    // Always throws; the int constructor is the usable one.
    public VariantAdapter() {
        throw null;
    }

    /**
     * Leaves every field at its default, so selectedPosition starts at 0 and autoSelectFirst at
     * false until they are assigned.
     */
    public VariantAdapter(int i) {}

    /**
     * Click listener for variant selection.
     */
    public interface OnVariantClickListener {
        /**
         * Receives the tapped position, the variant at that position and this adapter's
         * parentAdapter field.
         */
        void onVariantSelected(int position, Object variant, VariantAdapter parentAdapter);
    }

    public final class VariantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView swatchView;
        public final TextView nameText;
        public final TextView soldOutView;
        public final TextView discountText;
        public final LinearLayout innerLayout;
        public final ImageView selectedTick;

        public VariantViewHolder(@NonNull View itemView) {
            super(itemView);
            swatchView = (ImageView) itemView.findViewById(R.id.imageView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            RelativeLayout parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            soldOutView = (TextView) itemView.findViewById(R.id.sold_out);
            discountText = (TextView) itemView.findViewById(R.id.discount);
            innerLayout = (LinearLayout) itemView.findViewById(R.id.main_inner_layout);
            // Only parent_layout takes clicks, and the holder itself is the listener.
            parentLayout.setOnClickListener(this);
            selectedTick = (ImageView) itemView.findViewById(R.id.selected_variant_tick);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition is -1 (NO_POSITION) while the holder is not bound to a row, so
            // such clicks are dropped.
            if (position >= 0) {
                autoSelectFirst = false; // Disable auto-selection on user interaction
                // selectedPosition is set before the full refresh, so the rebind sees the new
                // choice and drops the old highlight.
                selectedPosition = position;
                ItemsItem variant = variants.get(position);
                clickListener.onVariantSelected(position, variant, parentAdapter);
                notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.layout_variant_pop_up_shades_item, parent, false);
        return new VariantViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VariantViewHolder holder = (VariantViewHolder) viewHolder;
        Context context = VariantAdapter.this.context;
        ItemsItem variant = variants.get(position);
        String optionType = VariantAdapter.this.optionType;

        if (StringUtils2.isNotBlank(optionType) && optionType.trim().equalsIgnoreCase("color_code")) {
            if (variant.getOptionDisplayValue() != null) {
                String colorCode = variant.getOptionDisplayValue().trim();
                // Accepts #RGB, #RRGGBB and #AARRGGBB; any other value leaves the swatch
                // background unchanged.
                boolean isHex = colorCode != null && colorCode.matches("^#(?:[0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
                if (isHex) {
                    // Color.parseColor does not take the three-digit form, so each digit is
                    // doubled: #a3f becomes #aa33ff.
                    if (colorCode.length() == 4) {
                        colorCode = new String(new char[]{'#', colorCode.charAt(1), colorCode.charAt(1),
                                colorCode.charAt(2), colorCode.charAt(2), colorCode.charAt(3), colorCode.charAt(3)});
                    }
                    holder.swatchView.setBackgroundColor(Color.parseColor(colorCode));
                }
            }
        } else {
            // Outside color_code mode, the display value is treated as an image location, and the
            // gray rectangle shows until it loads.
            Picasso loader = Picasso.get();
            RequestCreator imageRequest = loader.load(variant.getOptionDisplayValue());
            imageRequest.placeholder(R.drawable.gray_rounded_rectangle);
            imageRequest.into(holder.swatchView, null);
        }
        TextView nameText = holder.nameText;
        View soldOutView = holder.soldOutView;
        ImageView selectedTick = holder.selectedTick;
        View innerLayout = holder.innerLayout;
        TextView discountText = holder.discountText;

        nameText.setText(variant.getOptionDisplayName());

        // A missing stock status counts as sold out, as does "0".
        if (variant.getStockStatus() == null || variant.getStockStatus().equalsIgnoreCase("0")) {
            soldOutView.setVisibility(View.VISIBLE);
        } else {
            soldOutView.setVisibility(View.GONE);
        }

        // These are pixel paddings from the _2dp and _0P5dp dimensions; the first frames a
        // selected row, the second every other row.
        int paddingSize = context.getResources().getDimensionPixelSize(R.dimen._2dp);
        int unselectedPaddingSize = context.getResources().getDimensionPixelSize(R.dimen._0P5dp);

        // Both branches set every styled property, so a recycled row never keeps another row's
        // look.
        if (VariantAdapter.this.selectedPosition == position) {
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            discountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            innerLayout.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            innerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.layout_selected_shade));
            selectedTick.setVisibility(View.VISIBLE);
        } else {
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            discountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            innerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.layout_unselected_shade));
            innerLayout.setPadding(unselectedPaddingSize, unselectedPaddingSize, unselectedPaddingSize, unselectedPaddingSize);
            selectedTick.setVisibility(View.GONE);
        }

        // Applied after the normal branch, so row 0 looks selected while autoSelectFirst holds,
        // whatever selectedPosition is.
        if (position == 0 && VariantAdapter.this.autoSelectFirst) {
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            discountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            innerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.layout_selected_shade));
            innerLayout.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            selectedTick.setVisibility(View.VISIBLE);
        }

        int discount = variant.getItemWidget().getDiscount();

        // Returns early with the badge hidden; otherwise a discount of 15 shows 15 followed by the
        // off string.
        if (!StringUtils2.isValid(discount) || discount <= 0) {
            discountText.setVisibility(View.GONE);
            return;
        }

        discountText.setVisibility(View.VISIBLE);
        discountText.setText(discount + context.getString(R.string.off_with_percent_symbol));

    }

    @Override
    public int getItemCount() {
        return variants.size();
    }
}
