/*
 * Binds product variants (size chips, quantity chips, colour swatches and shade cards) into a
 * RecyclerView in which every row uses the single view type fixed when the adapter is built.
 * onCreateViewHolder inflates a layout for that type and caches its child views in
 * VariantViewHolder fields, and onBindViewHolder then styles only those fields from the Variant at
 * the position, so the two switches must stay in step type by type. Each Variant's selection,
 * stock and discount values decide backgrounds, badges and clickability, and each clickable row
 * gets a listener built from the adapter, its holder and its variant. For type 8, priceAbVariant
 * picks both the layout and the bind path. setVariants swaps the list and recomputes
 * noPricePerUnit before redrawing.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.prefs.AppPreferences2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so every holder reaching onBindViewHolder is
 * cast back to VariantViewHolder; onCreateViewHolder always builds that class, which keeps the
 * cast valid.
 */
public final class VariantAdapter2 extends RecyclerView.Adapter {

    /**
     * Marks the "b" arm of the price-per-unit split; priceAbVariant is compared with it both when
     * inflating type 8 or 10 and when binding type 8, and it also matches the fallback used when
     * the preference is missing.
     */
    private static final String PRICE_PER_UNIT_AB_VARIANT_B = "b";

    /**
     * True while no variant in the current list has a non-empty pricePerUnit. setVariants resets
     * and recomputes it; the type 8 bind only ever clears it. It decides whether a quantity chip
     * without a unit price collapses its label (GONE) or keeps the space (INVISIBLE).
     */
    public boolean noPricePerUnit = true;
    /**
     * Copied as the view tag onto each row's clickable layout. Only the listing constructor
     * assigns it, so adapters built with the other constructor tag rows with 0.
     */
    public int itemTag;
    public final ItemClickListener helper;
    public final Context context;
    /**
     * Updated during binding with the adapter position of a holder whose variant has isSelected
     * equal to 1. In the swatch and shade-card paths outside the default and pop-up modes, it is
     * also assigned for unselected rows.
     */
    public int selectedPosition;
    /**
     * Read by getItemCount and onBindViewHolder; rows are looked up by adapter position, so
     * positions must stay below the count getItemCount reports. Types 1, 8, 9 and 11 tolerate null
     * elements, while types 2 and 4 do not check for them.
     */
    public List<Variant> variants;
    /**
     * Holds "b" or whatever the stored "price_per_unit_ab" preference contains. Any value other
     * than "b" selects the alternative layout and binding for type 8.
     */
    public String priceAbVariant;
    /**
     * Public flag set from outside; it stays false unless changed, which hides every offer price
     * and, on the "b" quantity layout, the divider beside it.
     */
    public boolean showOfferPrice;
    /**
     * One view type for the whole adapter: getItemViewType returns it for every position, and
     * onBindViewHolder switches on this field rather than on the holder.
     */
    public int viewType;
    /**
     * The two constructors set only "default" or "listing". Comparisons against "variant_pop_up"
     * and "reco" elsewhere only match those literal values.
     */
    public final String displayMode;
    /**
     * Maps a variant's groupId to its group label. It is read only in the non-"b" type 8 path to
     * tell quantity groups from others; the listing constructor leaves it unset but also forces
     * the "b" arm, so that path never runs there.
     */
    public HashMap<String,String> groupLabels;

    /**
     * Default-mode constructor. noPricePerUnit keeps its initial true until setVariants runs or a
     * non-"b" type 8 bind clears it.
     */
    public VariantAdapter2(Context context, HashMap<String,String> groupLabels, ArrayList<Variant> variants, ItemClickListener helper, int viewType) {
        this.context = context;
        this.variants = variants;
        this.helper = helper;
        this.viewType = viewType;
        this.displayMode = "default";
        // Reads the A/B arm from the shared preference store on the application context, falling
        // back to "b" when the key is absent, so a missing preference behaves like the listing
        // constructor.
        priceAbVariant = AppPreferences2.getInstance(PurplleApplication.appContext).preferenceStore.getString("price_per_unit_ab", "b");
        this.groupLabels= groupLabels;
    }

    /**
     * Listing-mode constructor. It stores the item tag and uses the "b" arm; it does not read the
     * A/B preference or set group labels.
     */
    public VariantAdapter2(int viewType,int item, Context context, ItemClickListener helper, ArrayList<Variant> variants) {
        this.context = context;
        this.variants = variants;
        this.helper = helper;
        this.viewType = viewType;
        this.displayMode = "listing";
        this.itemTag=item;
        // Forcing the "b" arm here means type 8 listing rows always inflate the "b" layout and
        // bind through the branch that never reads groupLabels, which this constructor leaves
        // null.
        this.priceAbVariant = PRICE_PER_UNIT_AB_VARIANT_B;
    }


    /**
     * Replaces the list and scans it for the first variant with a non-empty pricePerUnit. For
     * example, with [null, "", "₹2/ml"] the flag turns false at the third element and the loop
     * stops. An empty list leaves it true. A blank-only value such as " " counts as present here
     * because it is not trimmed.
     */
    public void setVariants(List<Variant> variants) {
        this.variants = variants;

        noPricePerUnit = true;
        for (Variant variant : variants) {
            if (variant.getPricePerUnit() != null && !variant.getPricePerUnit().isEmpty()) {
                noPricePerUnit = false;
                break;
            }
        }

        // A full refresh is used because the new list can differ in size and content at every
        // position, which also changes the counts from getItemCount.
        notifyDataSetChanged();
    }

    /**
     * Returns a row count that depends on both view type and display mode. The checks run in
     * order, and the first match wins.
     */
    @Override
    public int getItemCount() {

        // shade loading placeholders
        if (5 == viewType) {
            // Six shade placeholders are shown however many variants the list holds, including
            // none.
            return 6;
        }

        // quantity loading placeholder
        if (6 == viewType) {
            // A single quantity placeholder, again independent of the list.
            return 1;
        }

        // Listing mode caps every type except size chips at four rows: 7 variants give 4, 3 give
        // 3. Because this runs before the type 2 check, listing swatches are capped too.
        if (displayMode.equalsIgnoreCase("listing") && viewType != 1) {
            return  (variants.size() > 4 ? 4 : variants.size());
        }

        // Types 2 and the remaining non-size types show every variant in default mode.
        if (viewType == 2) {
            return variants.size();
        }

        // From here on only type 1 (size chips) remains.
        if (viewType != 1) {
            return variants.size();
        }

        // Listing size chips collapse to a single chip when there are more than two: 3 variants
        // give 1, 2 give 2. Default mode shows them all.
        if(displayMode.equalsIgnoreCase("listing")){
            if(variants.size()>2)
                return 1;
        }
        return variants.size();
    }

    /**
     * Returning the field keeps the viewType parameter in onCreateViewHolder equal to the field,
     * so creation and binding agree on the layout.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Styles one row according to the adapter's view type. Types 3, 5, 6 and 10 have no case here,
     * so those rows keep only the look set in onCreateViewHolder. Each case reads only the holder
     * fields that onCreateViewHolder filled for the same type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final VariantViewHolder variantViewHolder = (VariantViewHolder) holder;
        switch (viewType) {
            // size chips
            case 1: {
                // Size chip: the display value is the chip label. A null variant skips all styling
                // and leaves the recycled holder as it was.
                final Variant sizeModel = variants.get(pos);
                String option = null, itemStockStatus;
                if (null != sizeModel) {
                    option = sizeModel.getOptionDisplayValue();
                    if (option != null && !option.trim().isEmpty()) {
                        variantViewHolder.quantityText.setText(option);
                        variantViewHolder.sizeQuantityLayout.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps a blank chip's space, so the chips
                        // around it do not shift.
                        variantViewHolder.sizeQuantityLayout.setVisibility(View.INVISIBLE);
                    }

                    final int selected = sizeModel.getIsSelected();
                    // Listing mode is detected by comparing with the str_listing string resource,
                    // not with the literal used in getItemCount.
                    if (displayMode.equalsIgnoreCase(context.getString(R.string.str_listing))) {
                        if (option != null && !option.trim().isEmpty()) {
                            // Labels longer than six characters are limited to four ems so they
                            // wrap; for example, "Extra Large" (11 characters) wraps, while "XL"
                            // does not.
                            if(option.length()>6){
                                variantViewHolder.quantityText.setMaxEms(4);
                            }
                            variantViewHolder.quantityText.setText(option);
                        }
                        // Listing chips never show the tick; selection is shown only through the
                        // border drawable.
                        variantViewHolder.selectedTick.setVisibility(View.GONE);
                        if (selected == 1) {
                            selectedPosition = variantViewHolder.getAdapterPosition();
                            variantViewHolder.quantityText.setTextColor(ContextCompat.getColor(context, R.color.black));
                            variantViewHolder.sizeQuantityLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.purplle_border_chip_layout));
                            // The chosen chip is made unclickable so that tapping the current
                            // choice does not fire the listener.
                            variantViewHolder.sizeQuantityLayout.setClickable(false);
                        } else {
                            variantViewHolder.quantityText.setTextColor(ContextCompat.getColor(context, R.color.black));
                            variantViewHolder.sizeQuantityLayout.setBackground(ReportFileDeleter.createRoundedBackground(context, R.dimen._1dp,
                                    context.getResources().getDimension(R.dimen._20dp), ContextCompat.getColor(context,
                                            R.color.variant_oos_border), ContextCompat.getColor(context, R.color.white)));

                            variantViewHolder.sizeQuantityLayout.setClickable(true);
                        }
                        // Listing chips use 3dp padding on three sides and 5dp at the bottom; each
                        // dimension is truncated to whole pixels by the int cast.
                        variantViewHolder.sizeQuantityLayout.setPadding((int) context.getResources().getDimension(R.dimen._3dp),
                                (int) context.getResources().getDimension(R.dimen._3dp),
                                (int) context.getResources().getDimension(R.dimen._3dp),
                                (int) context.getResources().getDimension(R.dimen._5dp));
                        variantViewHolder.quantityText.setPadding((int) context.getResources().getDimension(R.dimen._5dp), 0,
                                (int) context.getResources().getDimension(R.dimen._5dp), 0);
                    } else {
                        // Default mode shows the selected chip with a tick and a pink border, and
                        // unselected ones with a dark grey border. The tick is INVISIBLE rather
                        // than GONE so every chip keeps the same width.
                        if (selected == 1) {
                            variantViewHolder.selectedTick.setVisibility(View.VISIBLE);
                            selectedPosition = variantViewHolder.getAdapterPosition();
                            variantViewHolder.sizeQuantityLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.pink_round_border));
                            variantViewHolder.sizeQuantityLayout.setClickable(false);
                        } else {
                            variantViewHolder.selectedTick.setVisibility(View.INVISIBLE);
                            variantViewHolder.sizeQuantityLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.dark_gray_round_border));
                            variantViewHolder.sizeQuantityLayout.setClickable(true);
                        }
                        // The larger right padding of 20dp leaves room for the tick.
                        variantViewHolder.sizeQuantityLayout.setPadding((int) context.getResources().getDimension(R.dimen._5dp),
                                (int) context.getResources().getDimension(R.dimen._5dp),
                                (int) context.getResources().getDimension(R.dimen._20dp),
                                (int) context.getResources().getDimension(R.dimen._5dp));

                    }

                    LinearLayout sizeLayout = variantViewHolder.sizeQuantityLayout;
                    TextView quantity = variantViewHolder.quantityText;
                    TextView price = variantViewHolder.priceText;


                    // The row's tag carries itemTag, which is available to any code holding the
                    // clicked view.
                    sizeLayout.setTag(itemTag);
                    itemStockStatus = sizeModel.getStockStatus();

                    // Any non-null stock status other than "1" (after trimming) counts as out of
                    // stock, so "0" and "2" both grey the chip, while " 1 " and null count as in
                    // stock. This runs after the selection styling, so its background replaces the
                    // selected or unselected one.
                    if (itemStockStatus != null && !itemStockStatus.trim().equalsIgnoreCase("1")) {
                        quantity.setTextColor(ContextCompat.getColor(context, R.color.variant_oos_text_color));
                        sizeLayout.setBackground(ReportFileDeleter.createRoundedBackground(context,R.dimen._1dp,
                                context.getResources().getDimension(R.dimen._20dp), ContextCompat.getColor(context,
                                        R.color.variant_oos_border), ContextCompat.getColor(context,R.color.variant_oos_color)));
                    }
                    else {
                        // The in-stock colour is set again explicitly because a recycled holder
                        // may still carry the out-of-stock text colour.
                        quantity.setTextColor(ContextCompat.getColor(context, R.color.black));
                    }

                    if (showOfferPrice ) {
                        price.setVisibility(View.VISIBLE);
                        // The price label is the rupee symbol followed directly by the variant's
                        // offer price text.
                        price.setText(context.getString(R.string.rupee_symbol) + sizeModel.getOfferPrice());
                    }
                    else {
                        price.setVisibility(View.GONE);
                    }
                    // A new listener is attached on every bind, so it always refers to this holder
                    // and the variant now shown in it.
                    sizeLayout.setOnClickListener(new VariantClickListener4(this, variantViewHolder, sizeModel));
                }
                break;
            }
            // color swatches
            case 2: {
                // Colour swatch: the display value is either an image URL or a colour string,
                // depending on the group's display type.
                final Variant variant = variants.get(pos);
                String colorCode = null, lowerPrice, stockStatus;
                colorCode = variant.getOptionDisplayValue();
                if (colorCode != null && !colorCode.trim().isEmpty()) {
                    // Image groups load the value through Picasso with a CircleTransform and the
                    // placeholder colour shown while loading.
                    if(variant.getGroupDisplayType().equalsIgnoreCase("image")){
                        RequestCreator imageRequest = Picasso.get().load(colorCode);
                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                        CircleTransform circleTransform = new CircleTransform();
                        float density = displayMetrics.density;
                        imageRequest.transform(circleTransform);
                        imageRequest.placeholder(R.color.placeholder_color);
                        imageRequest.into(variantViewHolder.colorImage,null);

                    }

                    else {
                        // Colour groups tint a shared circle drawable. mutate() gives this
                        // instance its own state, so the tint does not spread to other views using
                        // the same drawable resource.
                        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.circle_for_color);
                        if (drawable != null) {
                            drawable = DrawableCompat.wrap(drawable.mutate());
                            try {
                                // Color.parseColor throws IllegalArgumentException for unknown
                                // strings such as "rosewood". The catch then tints the circle
                                // cream white so that the swatch still draws.
                                DrawableCompat.setTint(drawable, Color.parseColor(colorCode.trim()));
                                variantViewHolder.colorImage.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.toString();
                                DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.cream_white));
                                variantViewHolder.colorImage.setImageDrawable(drawable);
                            }
                        }
                    }

                } else {
                    // With no display value, the image view gets a black background instead of a
                    // drawable.
                    variantViewHolder.colorImage.setBackgroundColor(Color.BLACK);
                }
                RelativeLayout colorLayout = variantViewHolder.colorLayout;
                View colorImg = variantViewHolder.colorImage;
                TextView colorName = variantViewHolder.colorName;
                View soldOutTag = variantViewHolder.soldOutTag;
                TextView tvSaleTag = variantViewHolder.saleTag;
                colorLayout.setTag(itemTag);
                final int selected = variant.getIsSelected();

                // Default and pop-up modes mark the selected swatch with a solid white circle and
                // make it unclickable; the others get a white border and stay tappable.
                if (displayMode.equalsIgnoreCase("default") || displayMode.equalsIgnoreCase("variant_pop_up")) {
                    if (selected == 1) {
                        selectedPosition = variantViewHolder.getAdapterPosition();
                        colorLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.soild_white_circle));
                        colorLayout.setClickable(false);
                    } else {
                        colorLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_white_border));
                        colorLayout.setClickable(true);
                    }
                } else {
                    // Other modes give the selected swatch a black border inside a 22dp container
                    // with 3dp margins, and unselected swatches a white border inside a 24dp
                    // container with 2dp margins. In both cases the 50dp image params are rebuilt,
                    // because onCreateViewHolder set them once and a recycled holder may carry the
                    // other state.
                    selectedPosition = variantViewHolder.getAdapterPosition();
                    if (selected == 1) {
                        selectedPosition = variantViewHolder.getAdapterPosition();
                        colorLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_black_border));
                        colorLayout.setClickable(false);
                        int marginLeft = (int) context.getResources().getDimension(R.dimen._3dp);
                        int width = (int) context.getResources().getDimension(R.dimen._50dp);
                        int height = (int) context.getResources().getDimension(R.dimen._50dp);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                width,
                                height
                        );
                        params.setMargins(marginLeft, marginLeft, marginLeft, marginLeft);
                        colorImg.setLayoutParams(params);
                        // The container's layout params are changed in place, so the new size
                        // applies from the next layout pass.
                        colorLayout.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen._22dp);
                        colorLayout.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen._22dp);
                    } else {

                        colorLayout.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen._24dp);
                        colorLayout.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen._24dp);

                        int marginLeft = (int) context.getResources().getDimension(R.dimen._2dp);
                        int width = (int) context.getResources().getDimension(R.dimen._50dp);
                        int height = (int) context.getResources().getDimension(R.dimen._50dp);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                width,
                                height
                        );
                        params.setMargins(marginLeft, marginLeft, marginLeft, marginLeft);
                        colorImg.setLayoutParams(params);

                        colorLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_white_border));
                        colorLayout.setClickable(true);
                    }
                }

                // The discount badge shows only in default and pop-up modes, and only when
                // appDiscount is non-empty and not "0".
                lowerPrice = variant.getAppDiscount();
                stockStatus = variant.getStockStatus();

                if (displayMode.equalsIgnoreCase("default") || displayMode.equalsIgnoreCase("variant_pop_up")) {
                    if (lowerPrice != null && !lowerPrice.trim().isEmpty() && !lowerPrice.trim().equalsIgnoreCase("0")) {
                        // Here a stock status of exactly "0" means sold out, which is narrower
                        // than the size chip rule (anything other than "1"). A sold-out variant
                        // shows the sold-out tag instead of its discount.
                        if (stockStatus != null && stockStatus.equalsIgnoreCase("0")) {
                            tvSaleTag.setVisibility(View.GONE);
                            soldOutTag.setVisibility(View.VISIBLE);
                        } else {
                            // The badge text is the discount value followed by the
                            // off_with_percent_symbol string; for a discount of "20", the result
                            // starts with "20".
                            tvSaleTag.setText(androidx.camera.video.g0.startBuilder(lowerPrice).append(context.getString(R.string.off_with_percent_symbol)).toString());
                            soldOutTag.setVisibility(View.GONE);
                            tvSaleTag.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Without a discount, only the sold-out tag can appear, and the sale tag
                        // is always hidden.
                        if (stockStatus != null && stockStatus.equalsIgnoreCase("0"))
                            soldOutTag.setVisibility(View.VISIBLE);
                        else
                            soldOutTag.setVisibility(View.GONE);
                        tvSaleTag.setVisibility(View.GONE);
                    }
                } else {
                    // Outside the default and pop-up modes, discounts are never shown.
                    tvSaleTag.setVisibility(View.GONE);
                }

                // A click is handled by VariantClickListener5 with this holder and variant. Since
                // clickability is switched off for the selected swatch, that listener fires for
                // unselected swatches.
                colorLayout.setOnClickListener(new VariantClickListener5(this, variantViewHolder, variant));
                variantViewHolder.getAdapterPosition();
                // This case runs only for type 2, so the name label is hidden here; type 4 shows
                // it.
                if (viewType == 4) {
                    colorName.setVisibility(View.VISIBLE);
                    colorName.setText(variant.getName());
                } else {
                    colorName.setVisibility(View.GONE);
                }

                break;
            }
            // color swatches with name
            case 4: {
                // Swatch with a name: the same styling flow as type 2, on the same layout, except
                // that the variant name is shown below the swatch.
                final Variant variantHorizontal = variants.get(pos);
                String colorCodeHorizontal = null, lowerPriceHorizontal, stockStatusHorizontal;
                colorCodeHorizontal = variantHorizontal.getOptionDisplayValue();
                if (colorCodeHorizontal != null && !colorCodeHorizontal.trim().isEmpty()) {
                    // An image group loads the URL through Picasso as a circle; any other group is
                    // tinted as a colour, and a string that does not parse falls back to cream
                    // white.
                    if(variantHorizontal.getGroupDisplayType().equalsIgnoreCase("image")){
                        RequestCreator imageRequest = Picasso.get().load(colorCodeHorizontal);
                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                        CircleTransform circleTransform = new CircleTransform();
                        float density = displayMetrics.density;
                        imageRequest.transform(circleTransform);
                        imageRequest.placeholder(R.color.placeholder_color);
                        imageRequest.into(variantViewHolder.colorImage,null);

                    }
                    else{
                        // Mutating before wrapping keeps this tint from reaching other views that
                        // share the circle drawable.
                        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.circle_for_color);
                    if (drawable != null) {
                        drawable = DrawableCompat.wrap(drawable.mutate());
                        try {
                            DrawableCompat.setTint(drawable, Color.parseColor(colorCodeHorizontal.trim()));
                            variantViewHolder.colorImage.setImageDrawable(drawable);
                        } catch (Exception e) {
                            e.toString();
                            DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.cream_white));
                            variantViewHolder.colorImage.setImageDrawable(drawable);
                        }
                    }
                }
                } else {
                    variantViewHolder.colorImage.setBackgroundColor(Color.BLACK);
                }
                RelativeLayout colorLayoutHorizontal = variantViewHolder.colorLayout;
                View colorImgHorizontal = variantViewHolder.colorImage;
                TextView colorNameHorizontal = variantViewHolder.colorName;
                View soldOutTagHorizontal = variantViewHolder.soldOutTag;
                TextView tvSaleTagHorizontal = variantViewHolder.saleTag;
                colorLayoutHorizontal.setTag(itemTag);
                final int selected = variantHorizontal.getIsSelected();

                // Selection styling matches type 2: white circle or border in default and pop-up
                // modes, and black or white borders with 22dp or 24dp containers in the other
                // modes.
                if (displayMode.equalsIgnoreCase("default") || displayMode.equalsIgnoreCase("variant_pop_up")) {
                    if (selected == 1) {
                        selectedPosition = variantViewHolder.getAdapterPosition();
                        colorLayoutHorizontal.setBackground(ContextCompat.getDrawable(context, R.drawable.soild_white_circle));
                        colorLayoutHorizontal.setClickable(false);
                    } else {
                        colorLayoutHorizontal.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_white_border));
                        colorLayoutHorizontal.setClickable(true);
                    }
                } else {
                    selectedPosition = variantViewHolder.getAdapterPosition();
                    if (selected == 1) {
                        selectedPosition = variantViewHolder.getAdapterPosition();
                        colorLayoutHorizontal.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_black_border));
                        colorLayoutHorizontal.setClickable(false);
                        int marginLeft = (int) context.getResources().getDimension(R.dimen._3dp);
                        int width = (int) context.getResources().getDimension(R.dimen._50dp);
                        int height = (int) context.getResources().getDimension(R.dimen._50dp);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                width,
                                height
                        );
                        params.setMargins(marginLeft, marginLeft, marginLeft, marginLeft);
                        colorImgHorizontal.setLayoutParams(params);
                        colorLayoutHorizontal.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen._22dp);
                        colorLayoutHorizontal.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen._22dp);
                    } else {

                        colorLayoutHorizontal.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen._24dp);
                        colorLayoutHorizontal.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen._24dp);

                        int marginLeft = (int) context.getResources().getDimension(R.dimen._2dp);
                        int width = (int) context.getResources().getDimension(R.dimen._50dp);
                        int height = (int) context.getResources().getDimension(R.dimen._50dp);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                width,
                                height
                        );
                        params.setMargins(marginLeft, marginLeft, marginLeft, marginLeft);
                        colorImgHorizontal.setLayoutParams(params);

                        colorLayoutHorizontal.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_white_border));
                        colorLayoutHorizontal.setClickable(true);
                    }
                }

                lowerPriceHorizontal = variantHorizontal.getAppDiscount();
                stockStatusHorizontal = variantHorizontal.getStockStatus();

                if (displayMode.equalsIgnoreCase("default") || displayMode.equalsIgnoreCase("variant_pop_up")) {
                    // Discount and sold-out badges follow the same rules as type 2: a discount
                    // other than "0" shows unless the stock status is "0".
                    if (lowerPriceHorizontal != null && !lowerPriceHorizontal.trim().isEmpty() && !lowerPriceHorizontal.trim().equalsIgnoreCase("0")) {
                        if (stockStatusHorizontal != null && stockStatusHorizontal.equalsIgnoreCase("0")) {
                            tvSaleTagHorizontal.setVisibility(View.GONE);
                            soldOutTagHorizontal.setVisibility(View.VISIBLE);
                        } else {
                            tvSaleTagHorizontal.setText(androidx.camera.video.g0.startBuilder(lowerPriceHorizontal).append(context.getString(R.string.off_with_percent_symbol)).toString());
                            soldOutTagHorizontal.setVisibility(View.GONE);
                            tvSaleTagHorizontal.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (stockStatusHorizontal != null && stockStatusHorizontal.equalsIgnoreCase("0"))
                            soldOutTagHorizontal.setVisibility(View.VISIBLE);
                        else
                            soldOutTagHorizontal.setVisibility(View.GONE);
                        tvSaleTagHorizontal.setVisibility(View.GONE);
                    }
                } else {
                    tvSaleTagHorizontal.setVisibility(View.GONE);
                }

                // Clicks go to VariantClickListener5, the same listener type 2 uses.
                colorLayoutHorizontal.setOnClickListener(new VariantClickListener5(this, variantViewHolder, variantHorizontal));
                variantViewHolder.getAdapterPosition();
                // This case runs only for type 4, so the name is always shown with the variant's
                // name.
                if (viewType == 4) {
                    colorNameHorizontal.setVisibility(View.VISIBLE);
                    colorNameHorizontal.setText(variantHorizontal.getName());
                } else {
                    colorNameHorizontal.setVisibility(View.GONE);
                }

                break;
            }

            // size / quantity chips
            case 8: {
                // Quantity chips have two arms. A value other than "b" uses the layout with a
                // best-value badge and a group-aware price-per-unit label; "b" uses the layout
                // with a divider and our-price-per-unit. onCreateViewHolder filled holder fields
                // only for the same arm.
                if (!priceAbVariant.equals(PRICE_PER_UNIT_AB_VARIANT_B)) {
                    // This loop only clears noPricePerUnit and never sets it back to true; a true
                    // value must come from the initial state or from setVariants. With ["",
                    // "₹3/g"] it turns false on the second variant.
                    for (Variant v : variants) {
                        if (v.getPricePerUnit() != null && !v.getPricePerUnit().isEmpty()) {
                            noPricePerUnit = false;
                            break;
                        }
                    }

                    Variant blushSizeQuantityModel = variants.get(pos);
                    if (blushSizeQuantityModel != null) {
                        String quantity = blushSizeQuantityModel.getOptionDisplayValue();
                        // Unlike size chips, an empty label hides the whole chip with GONE, so the
                        // remaining chips close up.
                        if (quantity != null && !quantity.trim().isEmpty()) {
                            variantViewHolder.productQuantity.setText(quantity);
                            variantViewHolder.blushSizeQuantityLayout.setVisibility(View.VISIBLE);
                        } else {
                            variantViewHolder.blushSizeQuantityLayout.setVisibility(View.GONE);
                        }

                        final int selected = blushSizeQuantityModel.getIsSelected();
                        if (displayMode.equalsIgnoreCase(context.getString(R.string.str_listing))) {
                            if (quantity != null && !quantity.trim().isEmpty()) {
                                // As with size chips, a listing label longer than six characters
                                // is held to four ems so it wraps.
                                if (quantity.length() > 6) {
                                    variantViewHolder.productQuantity.setMaxEms(4);
                                }
                                variantViewHolder.productQuantity.setText(quantity);
                            }
                        }

                        LinearLayout sizeLayout = variantViewHolder.blushSizeQuantityLayout;
                        ImageView bestValue = variantViewHolder.bestValueImage;
                        TextView quantityText = variantViewHolder.productQuantity;
                        TextView price = variantViewHolder.productPrice;
                        TextView tvPricePerUnit = variantViewHolder.pricePerUnit;

                        //Setting Tag
                        sizeLayout.setTag(itemTag);

                        String itemStockStatus = blushSizeQuantityModel.getStockStatus();

                        // Out-of-stock wins over selection: the chip turns grey with a filled grey
                        // border whether or not it is selected. Only the in-stock branches below
                        // change clickability.
                        if (itemStockStatus != null && !itemStockStatus.trim().equalsIgnoreCase("1")) {
                            quantityText.setTextColor(ContextCompat.getColor(context, R.color.gray_background));
                            price.setTextColor(ContextCompat.getColor(context, R.color.gray_background));
                            tvPricePerUnit.setTextColor(ContextCompat.getColor(context, R.color.gray_background));
                            sizeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_border_filled_12dp));
                        } else if (selected == 1) {
                            selectedPosition = variantViewHolder.getAdapterPosition();
                            quantityText.setTextColor(ContextCompat.getColor(context, R.color.toolbar_font_color));
                            price.setTextColor(ContextCompat.getColor(context, R.color.toolbar_font_color));
                            tvPricePerUnit.setTextColor(ContextCompat.getColor(context, R.color.toolbar_font_color));
                            sizeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.violet_border_filled_12dp));
                            sizeLayout.setClickable(false);
                        } else {
                            quantityText.setTextColor(ContextCompat.getColor(context, R.color.toolbar_font_color));
                            price.setTextColor(ContextCompat.getColor(context, R.color.toolbar_font_color));
                            tvPricePerUnit.setTextColor(ContextCompat.getColor(context, R.color.toolbar_font_color));
                            sizeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_border_12dp));
                            sizeLayout.setClickable(true);
                        }

                        if (showOfferPrice) {
                            price.setVisibility(View.VISIBLE);
                            // The offer price is set on the label through JoinedLabel.set with the
                            // rupee symbol and the offer price value.
                            androidx.camera.camera2.internal.JoinedLabel.set(context.getString(R.string.rupee_symbol), blushSizeQuantityModel.getOfferPrice(), price);
                        } else {
                            price.setVisibility(View.GONE);
                        }

                        // The best-value badge follows the variant's boolean flag directly.
                        if (blushSizeQuantityModel.getBestValue()) {
                            bestValue.setVisibility(View.VISIBLE);
                        } else {
                            bestValue.setVisibility(View.GONE);
                        }

                        // When this variant has no unit price, the label's behaviour depends on
                        // the group label looked up by groupId. A missing label becomes the empty
                        // string, so the comparisons below cannot fail on null.
                        if (blushSizeQuantityModel.getPricePerUnit() == null || blushSizeQuantityModel.getPricePerUnit().trim().isEmpty()) {
                            String label = groupLabels.get(blushSizeQuantityModel.getGroupId());
                            if(label==null){
                                label="";
                            }

                            // In quantity groups, when no variant in the list has a unit price the
                            // label is removed with GONE. When some other variant has one, this
                            // label is blanked and kept INVISIBLE, so all chips keep the same
                            // height; for example, with "₹5/ml" on one chip and nothing on
                            // another, both chips stay the same height.
                            if (label.equalsIgnoreCase(context.getString(R.string.str_quantities)) || label.equalsIgnoreCase(context.getString(R.string.quantity_str_non_translate))) {
                                if (noPricePerUnit) {
                                    tvPricePerUnit.setVisibility(View.GONE);
                                }
                                else {
                                    tvPricePerUnit.setText("");
                                    tvPricePerUnit.setVisibility(View.INVISIBLE);
                                }
                            }
                            else {
                                // In groups that are not quantity groups, the unit price label is
                                // removed and the chip gets 16dp horizontal and 6dp vertical
                                // padding to make up for the missing line.
                                tvPricePerUnit.setVisibility(View.GONE);
                                sizeLayout.setPadding((int) context.getResources().getDimension(R.dimen._16dp),
                                        (int) context.getResources().getDimension(R.dimen._6dp),
                                        (int) context.getResources().getDimension(R.dimen._16dp),
                                        (int) context.getResources().getDimension(R.dimen._6dp)
                                );
                            }

                        }
                        else {
                            // A present unit price is shown through JoinedLabel.set with the rupee
                            // symbol in front.
                            tvPricePerUnit.setVisibility(View.VISIBLE);
                            androidx.camera.camera2.internal.JoinedLabel.set(context.getString(R.string.rupee_symbol), blushSizeQuantityModel.getPricePerUnit(), tvPricePerUnit);
                        }



                        // A click is handled by VariantClickListener2 with this holder and
                        // variant.
                        sizeLayout.setOnClickListener(new VariantClickListener2(this, variantViewHolder, blushSizeQuantityModel));
                    }
                }
                else {
                    // The "b" arm binds into blushSizeLayout, the ConstraintLayout that
                    // onCreateViewHolder stores only for this arm.
                    Variant variant = variants.get(pos);
                    if(variant != null) {
                        String option = variant.getOptionDisplayValue();
                        if (option != null && !option.trim().isEmpty()) {
                            variantViewHolder.productQuantity.setText(option);
                            // The whole chip is hidden when its label is empty.
                            variantViewHolder.blushSizeLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            variantViewHolder.blushSizeLayout.setVisibility(View.GONE);
                        }

                        final int selected = variant.getIsSelected();
                        if (displayMode.equalsIgnoreCase(context.getString(R.string.str_listing))) {
                            if (option != null && !option.trim().isEmpty()) {
                                if (option.length() > 6) {
                                    variantViewHolder.productQuantity.setMaxEms(4);
                                }
                                variantViewHolder.productQuantity.setText(option);
                            }
                        }

                        // A selected chip gets purple text and divider on a blush-grey rounded
                        // fill with a 10dp corner radius, and is made unclickable. An unselected
                        // chip gets black text on the grey listing fill and stays clickable.
                        if (selected == 1) {
                            selectedPosition = variantViewHolder.getAdapterPosition();
                            variantViewHolder.productQuantity.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                            variantViewHolder.productPrice.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                            variantViewHolder.pricePerUnit.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                            variantViewHolder.verticalDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                            float corner_radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._10dp);

                            Drawable greenEllipseDrawable = ReportFileDeleter.createRoundedBackground(
                                    PurplleApplication.appContext,
                                    R.dimen._1dp,
                                    corner_radius,
                                    ContextCompat.getColor(context,R.color.blush_grayish),
                                    ContextCompat.getColor(context,R.color.blush_grayish)

                            );
                            variantViewHolder.blushSizeLayout.setBackground(greenEllipseDrawable);
                            variantViewHolder.blushSizeLayout.setClickable(false);
                        }
                        else {
                            variantViewHolder.productQuantity.setTextColor(ContextCompat.getColor(context, R.color.black));
                            variantViewHolder.productPrice.setTextColor(ContextCompat.getColor(context, R.color.black));
                            variantViewHolder.pricePerUnit.setTextColor(ContextCompat.getColor(context, R.color.black));
                            variantViewHolder.verticalDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                            float corner_radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._10dp);

                            Drawable greyEllipseDrawable = ReportFileDeleter.createRoundedBackground(
                                    PurplleApplication.appContext,
                                    R.dimen._1dp,
                                    corner_radius,
                                    ContextCompat.getColor(context,R.color.gray_background_listing),
                                    ContextCompat.getColor(context, R.color.gray_background_listing)
                            );
                            variantViewHolder.blushSizeLayout.setBackground(greyEllipseDrawable);
                            variantViewHolder.blushSizeLayout.setClickable(true);
                        }


                        //Setting Tag
                        variantViewHolder.blushSizeLayout.setTag(itemTag);

                        String itemStockStatus = variant.getStockStatus();
                        // Stock is checked after selection, so an out-of-stock chip is redrawn
                        // with grey text and a grey fill even when selected. The clickable state
                        // chosen just above is kept.
                        if (itemStockStatus != null && !itemStockStatus.trim().equalsIgnoreCase("1")) {
                            variantViewHolder.productQuantity.setTextColor(ContextCompat.getColor(context, R.color.gray_background));
                            variantViewHolder.productPrice.setTextColor(ContextCompat.getColor(context, R.color.gray_background));
                            variantViewHolder.pricePerUnit.setTextColor(ContextCompat.getColor(context, R.color.gray_background));
                            variantViewHolder.verticalDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_background));

                            float corner_radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._10dp);

                            Drawable greyEllipseDrawable2 = ReportFileDeleter.createRoundedBackground(
                                    PurplleApplication.appContext,
                                    R.dimen._1dp,
                                    corner_radius,
                                    ContextCompat.getColor(context,R.color.gray_background_listing),
                                    ContextCompat.getColor(context, R.color.gray_background_listing)
                            );
                            variantViewHolder.blushSizeLayout.setBackground(greyEllipseDrawable2);
                        }

                        // The divider is tied to the offer price, so it never shows without a
                        // price beside it.
                        if (showOfferPrice) {
                            variantViewHolder.verticalDivider.setVisibility(View.VISIBLE);
                            variantViewHolder.productPrice.setVisibility(View.VISIBLE);
                            androidx.camera.camera2.internal.JoinedLabel.set(context.getString(R.string.rupee_symbol), variant.getOfferPrice(), variantViewHolder.productPrice);
                        }
                        else {
                            variantViewHolder.verticalDivider.setVisibility(View.GONE);
                            variantViewHolder.productPrice.setVisibility(View.GONE);
                        }

                        // The unit price is shown exactly as supplied by getOurPricePerUnit,
                        // without the rupee prefix used by the other arm.
                        if (variant.getOurPricePerUnit() != null && !variant.getOurPricePerUnit().trim().isEmpty()) {
                            variantViewHolder.pricePerUnit.setVisibility(View.VISIBLE);
                            variantViewHolder.pricePerUnit.setText(variant.getOurPricePerUnit());
                        }
                        else {
                            variantViewHolder.pricePerUnit.setVisibility(View.GONE);
                        }

                        // A click is handled by VariantStringClickListener with this holder and
                        // variant.
                        variantViewHolder.blushSizeLayout.setOnClickListener(new VariantStringClickListener(this, variantViewHolder, variant));
                    }
                }
                break;
            }

            // shade cards
            case 11:
            // Shade card, used for types 9 and 11: a colour or image tile with a sold-out tag, and
            // a selection border on its card.
            case 9: {
                final Variant blushColorVariant = variants.get(pos);
                if(blushColorVariant != null) {
                    String blushColorCode = blushColorVariant.getOptionDisplayValue();
                    String blushStockStatus = blushColorVariant.getStockStatus();
                    // Only a stock status of exactly "0" shows the sold-out tag.
                    if (blushStockStatus != null && blushStockStatus.equalsIgnoreCase("0")) {
                        variantViewHolder.soldOutTv.setVisibility(View.VISIBLE);
                    }
                    else {
                        variantViewHolder.soldOutTv.setVisibility(View.GONE);
                    }

                    // The try block covers both the Glide load and the colour parsing; a failure
                    // is printed and the tile keeps whatever it showed before.
                    try {
                        if (blushColorCode != null && !blushColorCode.trim().isEmpty()) {
                            // Image groups load the URL with Glide, showing the placeholder colour
                            // both while loading and on error.
                            if (blushColorVariant.getGroupDisplayType().equalsIgnoreCase("image")) {

                                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                        .load(blushColorCode).placeholder(R.color.placeholder_color))
                                        .error(R.color.placeholder_color)).into(variantViewHolder.colorImage);
                            } else {
                                // accepts #RGB, #RRGGBB and #AARRGGBB
                                if (blushColorCode.trim().matches("^#(?:[0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")) {
                                    // Only hex strings matching the pattern are parsed, so "#abc"
                                    // is used while "abc" or "red" is skipped and the tile keeps
                                    // its previous background.
                                    variantViewHolder.colorImage.setBackgroundColor(Color.parseColor(blushColorCode.trim()));
                                }
                            }
                        } else {
                            // With no display value, the tile turns black.
                            variantViewHolder.colorImage.setBackgroundColor(Color.BLACK);
                        }
                    }

                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    final ConstraintLayout blushColorLayout = variantViewHolder.blushColorLayout;
                    final ImageView tick = variantViewHolder.selectedTickImage;
                    final CardView greyBorder = variantViewHolder.greyBorderCard;

                    blushColorLayout.setTag(itemTag);
                    // The selection flag decides the card background, tick and click handling
                    // below.
                    final int selected = blushColorVariant.getIsSelected();

                    // In default and pop-up modes, the selected card gets a 2dp black border over
                    // white with a 12dp radius, shows the tick and is unclickable. No listener is
                    // attached to it on this bind.
                    if (displayMode.equalsIgnoreCase("default") || displayMode.equalsIgnoreCase("variant_pop_up")) {
                        if (selected == 1) {
                            selectedPosition = variantViewHolder.getAdapterPosition();

                            float corner_radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._12dp);

                            Drawable selectedEllipseDrawable = ReportFileDeleter.createRoundedBackground(
                                    PurplleApplication.appContext,
                                    R.dimen._2dp,
                                    corner_radius,
                                    ContextCompat.getColor(context,R.color.black),
                                    ContextCompat.getColor(context, R.color.white)
                            );
                            greyBorder.setBackground(selectedEllipseDrawable);
                            tick.setVisibility(View.VISIBLE);
                            blushColorLayout.setClickable(false);
                        }
                        else {
                            // An unselected card gets a white border and fill, hides the tick, and
                            // receives a VariantClickListener3 bound to this holder and variant.
                            float corner_radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._12dp);

                            Drawable whiteEllipseDrawable = ReportFileDeleter.createRoundedBackground(
                                    PurplleApplication.appContext,
                                    R.dimen._1dp,
                                    corner_radius,
                                    ContextCompat.getColor(context,R.color.white),
                                    ContextCompat.getColor(context, R.color.white)
                            );
                            greyBorder.setBackground(whiteEllipseDrawable);
                            tick.setVisibility(View.GONE);
                            blushColorLayout.setClickable(true);
                            blushColorLayout.setOnClickListener(new VariantClickListener3(this, variantViewHolder, blushColorVariant));
                        }
                    }

                    else {
                        // In the other modes, selection is shown with a red fill inside a 2dp
                        // black border, and the tick visibility is left unchanged.
                        selectedPosition = variantViewHolder.getAdapterPosition();
                        if (selected == 1) {
                            selectedPosition = variantViewHolder.getAdapterPosition();

                            float corner_radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._12dp);

                            Drawable redEllipseDrawable = ReportFileDeleter.createRoundedBackground(
                                    PurplleApplication.appContext,
                                    R.dimen._2dp,
                                    corner_radius,
                                    ContextCompat.getColor(context,R.color.black),
                                    ContextCompat.getColor(context,R.color.primary_red_color_revamp)
                            );
                            greyBorder.setBackground(redEllipseDrawable);
                            blushColorLayout.setClickable(false);
                        }
                        else {
                            // An unselected card in these modes gets a white 2dp border and fill,
                            // and receives a VariantSelectListener2 instead of
                            // VariantClickListener3.
                            float corner_radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._12dp);

                            Drawable whiteEllipseDrawable = ReportFileDeleter.createRoundedBackground(
                                    PurplleApplication.appContext,
                                    R.dimen._2dp,
                                    corner_radius,
                                    ContextCompat.getColor(context,R.color.white),
                                    ContextCompat.getColor(context,R.color.white)
                            );
                            greyBorder.setBackground(whiteEllipseDrawable);
                            blushColorLayout.setClickable(true);
                            blushColorLayout.setOnClickListener(new VariantSelectListener2(this, variantViewHolder, blushColorVariant));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Inflates the layout for the adapter's view type and caches its child views on the holder,
     * with starting styles that onBindViewHolder later overrides. Because getItemViewType returns
     * the field, the parameter here always equals this.viewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 8:
            case 10:
                // Types 8 and 10 pick their layout from the same A/B value that onBindViewHolder
                // checks, so the bound fields exist in the inflated view.
                if(priceAbVariant.equals(PRICE_PER_UNIT_AB_VARIANT_B)) {
                    view = LayoutInflater.from(context).inflate(R.layout.blush_variant_type_text_item_layout, parent, false);
                }else {
                    view = LayoutInflater.from(context).inflate(R.layout.blush_variant_type_text_item_layout_rvmp, parent, false);
                }
                break;
            case 11:
            case 9:
                // Types 9 and 11 share the shade-card layout.
                view = LayoutInflater.from(context).inflate(R.layout.blush_shade_list_item_layout, parent, false);
                break;
            case 4:
            case 5:
                // Type 4 swatches and the type 5 shade placeholder share the swatch layout, and
                // type 2 uses it too.
                view = LayoutInflater.from(context).inflate(R.layout.shade_list_item_layout, parent, false);
                break;
            case 1:
            case 6:
                // Size chips and the type 6 quantity placeholder share the text chip layout.
                view = LayoutInflater.from(context).inflate(R.layout.variant_type_text_item_layout, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.shade_list_item_layout, parent, false);
                break;
            case 3:
                // Type 3 is an empty footer whose size is set below.
                view = LayoutInflater.from(context).inflate(R.layout.empty_footer, parent, false);
                break;
        }
        // A VariantViewHolder is built for every type; each case below fills only the fields its
        // bind case reads.
        RecyclerView.ViewHolder viewHolder = new VariantViewHolder(view);
        switch (viewType) {
            case 8:
                // The non-"b" quantity chip caches the best-value badge, the unit price label
                // (tv_price_per_unit) and the LinearLayout container.
                if (!priceAbVariant.equals(PRICE_PER_UNIT_AB_VARIANT_B)) {
                    VariantViewHolder qvh = (VariantViewHolder) viewHolder;
                    qvh.productQuantity = (TextView) view.findViewById(R.id.product_quantity);
                    qvh.pricePerUnit = (TextView) view.findViewById(R.id.tv_price_per_unit);
                    qvh.bestValueImage = (ImageView) view.findViewById(R.id.img_best_value);
                    qvh.productPrice = (TextView) view.findViewById(R.id.product_price);
                    qvh.blushSizeQuantityLayout = (LinearLayout) view.findViewById(R.id.blush_size_quantity_layout);
                }

                else {
                    // The "b" chip caches the divider and the unit price label from
                    // our_price_per_unit, and stores the container as a ConstraintLayout in
                    // blushSizeLayout.
                    VariantViewHolder qvh = (VariantViewHolder) viewHolder;
                    qvh.productQuantity = (TextView) view.findViewById(R.id.product_quantity);
                    qvh.pricePerUnit = (TextView) view.findViewById(R.id.our_price_per_unit);
                    qvh.productPrice = (TextView) view.findViewById(R.id.product_price);
                    qvh.verticalDivider = view.findViewById(R.id.vertical_divider);
                    qvh.blushSizeLayout = (ConstraintLayout) view.findViewById(R.id.blush_size_quantity_layout);
                    // The grey rounded fill set here is the same one an unselected, in-stock chip
                    // gets when bound.
                    float corner_radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._10dp);

                    Drawable greyEllipseDrawable = ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.appContext,
                            R.dimen._1dp,
                            corner_radius,
                            ContextCompat.getColor(context,R.color.gray_background_listing),
                            ContextCompat.getColor(context, R.color.gray_background_listing)
                    );
                    qvh.blushSizeLayout.setBackground(greyEllipseDrawable);
                }
                break;

            case 4:
            case 2:
                // Swatch holders start with a black border, which the bind replaces according to
                // mode and selection.
                VariantViewHolder vvh = (VariantViewHolder) viewHolder;
                vvh.colorLayout = (RelativeLayout) view.findViewById(R.id.color_layout);
                vvh.colorImage = (ImageView) view.findViewById(R.id.color);
                vvh.colorLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_black_border));
                vvh.saleTag = (TextView) view.findViewById(R.id.sale_tag);
                vvh.soldOutTag = (TextView) view.findViewById(R.id.sold_out_tag);
                vvh.colorName = (TextView) view.findViewById(R.id.color_name);
                // Listing and "reco" modes shrink the swatch container to 28dp and give each item
                // a 2dp left and 1dp bottom margin. The cast to RecyclerView.LayoutParams holds
                // because inflating with the RecyclerView as parent takes its layout params from
                // that parent.
                if (displayMode.equalsIgnoreCase("listing") || displayMode.equalsIgnoreCase("reco")) {
                    vvh.colorLayout.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen._28dp);
                    vvh.colorLayout.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen._28dp);

                    ((RecyclerView.LayoutParams) view.getLayoutParams()).setMargins((int) context.getResources().getDimension(R.dimen._2dp), 0
                            , 0, (int) context.getResources().getDimension(R.dimen._1dp));
                }

                // The image starts at 50dp with 3dp margins, the same params the bind sets for a
                // selected swatch outside default and pop-up modes.
                int marginLeft = (int) context.getResources().getDimension(R.dimen._3dp);
                int width = (int) context.getResources().getDimension(R.dimen._50dp);
                int height = (int) context.getResources().getDimension(R.dimen._50dp);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width,
                        height
                );
                params.setMargins(marginLeft, marginLeft, marginLeft, marginLeft);
                vvh.colorImage.setLayoutParams(params);
                break;

            case 11:
            case 9:
                // Shade-card holders cache the layout, the bordered card, the image, the tick and
                // the sold-out tag.
                VariantViewHolder lvh = (VariantViewHolder) viewHolder;
                lvh.blushColorLayout = (ConstraintLayout) view.findViewById(R.id.color_layout);
                lvh.greyBorderCard = (CardView) view.findViewById(R.id.for_grey_border);
                lvh.colorImage = (ImageView) view.findViewById(R.id.color);
                lvh.selectedTickImage = (ImageView) view.findViewById(R.id.selected_variant_tick);
                lvh.soldOutTv = (TextView) view.findViewById(R.id.sold_out_tv_tag);

                // The card starts with a 1dp rounded border and a 10dp radius; the bind replaces
                // it with a 12dp version.
                float corner_radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._10dp);

                Drawable colorEllipseDrawable = ReportFileDeleter.createRoundedBackground(
                        PurplleApplication.appContext,
                        R.dimen._1dp,
                        corner_radius,
                        ContextCompat.getColor(context, R.color.variant_oos_color),
                        ContextCompat.getColor(context, R.color.white)
                );
                lvh.greyBorderCard.setBackground(colorEllipseDrawable);

                // The sold-out tag gets its 15dp rounded chip background only here, since the bind
                // only toggles its visibility.
                float cornerRadius = PurplleApplication.appContext.getResources().getDimension(R.dimen._15dp);

                Drawable tagEllipse = ReportFileDeleter.createRoundedBackground(
                        PurplleApplication.appContext,
                        R.dimen._1dp,
                        cornerRadius,
                        ContextCompat.getColor(context, R.color.sold_out_button_border),
                        ContextCompat.getColor(context, R.color.chip_bg)
                );
                lvh.soldOutTv.setBackground(tagEllipse);
                break;

            case 3:
                // The footer spans the screen width minus 125dp; on a 1080px-wide screen at
                // density 2.75, 125dp is 343.75px, which truncates to 343, giving 737px. Its
                // height is 50dp.
                view.getLayoutParams().width=
                        context.getResources().getDisplayMetrics().widthPixels-(int)context.getResources().getDimension(R.dimen._125dp);
                view.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen._50dp);

                break;
            case 5:
                VariantViewHolder shadeLoadingViewHolder = (VariantViewHolder) viewHolder;
                shadeLoadingViewHolder.colorLayout = (RelativeLayout) view.findViewById(R.id.color_layout);
                // The loading placeholder only tints the swatch container with the placeholder
                // colour; no bind case touches it.
                shadeLoadingViewHolder.colorLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.placeholder_color));
                break;
            case 6:
                VariantViewHolder quantityLoadingViewHolder = (VariantViewHolder) viewHolder;
                TextView quantityLoadingText = (TextView)view.findViewById(R.id.quantity);
                quantityLoadingViewHolder.quantityText = quantityLoadingText;
                // A run of spaces gives the empty placeholder text view a width, so the
                // placeholder colour shows as a bar.
                quantityLoadingText.setText("                 ");
                quantityLoadingText.setBackgroundColor(ContextCompat.getColor(context,R.color.placeholder_color));
                break;
            // Size chip holders cache the label, tick, container and price label, clear the
            // label's background, and add a 4dp right margin between chips.
            case 1: {
                VariantViewHolder sizeViewHolder = (VariantViewHolder) viewHolder;
                TextView quantityText = sizeViewHolder.quantityText = (TextView) view.findViewById(R.id.quantity);
                sizeViewHolder.selectedTick = (TextView) view.findViewById(R.id.selected_size_tick_icon);
                sizeViewHolder.sizeQuantityLayout = (LinearLayout) view.findViewById(R.id.size_quantity_layout);
                sizeViewHolder.priceText = (TextView) view.findViewById(R.id.product_price);
                quantityText.setBackground(null);
                ((RecyclerView.LayoutParams) view.getLayoutParams()).setMargins(0, 0,
                        (int) context.getResources().getDimension(R.dimen._4dp), 0);
                break;
            }

        }
        // For types not listed in the first switch, the view stays null and the holder is still
        // returned.
        return viewHolder;
    }

    // VariantViewHolder: RecyclerView.ViewHolder//////
    public final class VariantViewHolder extends RecyclerView.ViewHolder {
        /**
         * One holder class serves every view type; each type fills only its own subset of these
         * fields in onCreateViewHolder, and the rest stay null for that holder.
         */
        public TextView quantityText, priceText, selectedTick, saleTag, soldOutTag, colorName, productQuantity, productPrice, pricePerUnit,soldOutTv;
        public ImageView colorImage, bestValueImage, selectedTickImage;
        public RelativeLayout colorLayout;
        public LinearLayout sizeQuantityLayout,blushSizeQuantityLayout;
        public ConstraintLayout blushColorLayout,blushSizeLayout;
        public CardView greyBorderCard;
        public View verticalDivider;

        /**
         * The constructor only registers the item view; all child lookups happen in
         * onCreateViewHolder once the type is known.
         */
        public VariantViewHolder(View itemView) {
            super(itemView);

        }
    }
}
