/*
 * Supplies the rows of a RecyclerView for a delivery-estimate screen: a shipping address, shipment
 * headers, cart products, a price breakdown, alerts and a progress row. Each model in items
 * reports its own view type, onCreateViewHolder inflates a layout for that type, and
 * onBindViewHolder fills it; every type it does not recognise becomes a progress row. Binding the
 * address row stores the chosen Address in selectedAddress. Header rows read that field and bind
 * nothing while it is null, so the address row must be bound before any header row for headers to
 * appear. When showHeader is set, one extra progress row is appended and cart rows are only
 * painted gray, while clicks go to separate listener objects built from the holder and the data of
 * that bind.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.EstimatedDeliveryActivity;
import com.zalvilix.purplle.fragment.ClickDispatcher;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purplle.model.cart.OrderPricing;
import com.zalvilix.purplle.model.estimateddelivery.EstimatedDeliveryModel;
import com.zalvilix.purplle.model.estimateddelivery.Product;
import com.zalvilix.purplle.model.estimateddelivery.Widget;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.common.AlertMessage;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.helpers.UtilsHolder;
import app.core2.DrawerItem2;
import app.core2.FontUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.tooltip.TooltipBuilder;
import app.tooltip.TooltipConfig;
import app.tooltip.TooltipPlacement;
import app.tooltip.TooltipPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is typed on the base ViewHolder because it mixes six holder kinds. Each bind case
 * casts the holder to the class that onCreateViewHolder created for the same view type, so the two
 * switches must stay in step.
 */
public final class EstimatedDeliveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View types; any type not listed here is bound as a progress row
    private static final int ADDRESS = 0;
    private static final int CHECKOUT_ITEM = 1;
    private static final int CHECKOUT_HEADER = 2;
    private static final int PRICE = 3;
    /**
     * Reported for the extra trailing position when showHeader is set; that row shows the progress
     * layout and is never filled.
     */
    private static final int PROGRESS = 4;
    private static final int ALERT = 5;

    /**
     * Row models in display order; each model's getViewType picks its row kind. The list is read
     * live by getItemCount, getItemViewType and onBindViewHolder, so a caller that changes it must
     * notify the adapter, as RecyclerView requires.
     */
    public List<EstimatedDeliveryModel> items;
    /**
     * Used for every inflation and for every string, color, dimension and preference lookup in
     * this adapter.
     */
    public final EstimatedDeliveryActivity activity;
    public final EstimatedDeliveryActivity owner;
    /**
     * Written while the ADDRESS row binds and read by CHECKOUT_HEADER rows for slot details. It
     * stays null until an address row has bound with a usable address, and header rows skip all
     * binding while it is null.
     */
    public Address selectedAddress = null;
    /**
     * Index into the address list that picks selectedAddress when quick-delivery eligibility is
     * off. It must be within the list's bounds, or List.get throws IndexOutOfBoundsException
     * during the bind.
     */
    public int selectedIndex;
    /**
     * Set from the constructor's isCheckoutPage. When true, getItemCount adds one trailing
     * progress row, and cart-item rows get only a gray background instead of their image and name.
     */
    public boolean showHeader;

    /**
     * Holds the views of the shipping_address layout. The edit and add-new-address labels get
     * their click listeners in onBindViewHolder, rebuilt on every bind with the address chosen in
     * that bind.
     */
    public final class AddressViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to. */
        public final EstimatedDeliveryAdapter adapter = EstimatedDeliveryAdapter.this;
        public final TextView addressee, addressType, addressText, phone;
        public final TextView editLabel;
        public final TextView addNewAddress;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            addressee = itemView.findViewById(R.id.addressed_to);
            addressType = itemView.findViewById(R.id.address_type);
            addressText = itemView.findViewById(R.id.address_tv);
            phone = itemView.findViewById(R.id.mobile_number);
            editLabel = itemView.findViewById(R.id.edit_change_label);
            addNewAddress = itemView.findViewById(R.id.add_new_address);
        }
    }

    /**
     * Views for one product row: the image, which is loaded with Picasso, and the product name.
     */
    public final class CartItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage;
        public final TextView productHeading;

        public CartItemViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.prod_image);
            productHeading = itemView.findViewById(R.id.prod_heading);
        }
    }

    /**
     * Views of a shipment header: the delivery text, the item-count label, which becomes a
     * bordered link when the shipment is not serviceable, and the slot edit icon, shown only when
     * delivery slots apply.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to. */
        public final EstimatedDeliveryAdapter adapter = EstimatedDeliveryAdapter.this;
        public final TextView deliveryText;
        public final TextView itemCount;
        public final ImageView slotEditIcon;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            deliveryText = itemView.findViewById(R.id.shipment_delivery_tv);
            slotEditIcon = itemView.findViewById(R.id.slot_edit_img);
            itemCount = itemView.findViewById(R.id.shipment_item_count);
        }
    }

    /**
     * Views of the alert banner; the button and the close view get fresh listeners on each bind,
     * built from that row's AlertMessage.
     */
    public final class AlertViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to. */
        public final EstimatedDeliveryAdapter adapter = EstimatedDeliveryAdapter.this;

        public final RelativeLayout alertLayout;
        public final TextView alertIcon;
        public final TextView primaryText;
        public final TextView secondaryText;
        public final TextView alertButton;
        public final TextView closeIcon;

        public AlertViewHolder(@NonNull View itemView) {
            super(itemView);
            alertLayout = itemView.findViewById(R.id.alert_layout);
            alertIcon = itemView.findViewById(R.id.alert_icon);
            primaryText = itemView.findViewById(R.id.primary_text);
            secondaryText = itemView.findViewById(R.id.secondary_text);
            alertButton = itemView.findViewById(R.id.alert_button);
            closeIcon = itemView.findViewById(R.id.close_cross_icon);
        }
    }

    /**
     * Views of the price breakdown row, plus the show and hide helpers for the platform-fee line,
     * which onBindViewHolder calls depending on the fee values.
     */
    public final class PriceViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to. */
        public final EstimatedDeliveryAdapter adapter = EstimatedDeliveryAdapter.this;
        public final Group shippingChargeGroup;
        public final TextView shippingCharges, shippingKnowMore, totalMrp, savingOnMrp, subTotal, orderTotal;
        public final TextView viewDetails, totalMrpLabel, orderTotalLabel, savingOnMrpLabel, subTotalLabel;
        public final Group smallCartChargeGroup;
        public final TextView allChargesText, allChargesViewDetails;
        public final TextView smallCartCharges, smallCartKnowMore;
        public final ImageView allChargesDashedLine;
        public final TextView platformFeeLabel, platformFeeCharges, platformFeeKnowMore;

        public PriceViewHolder(@NonNull View itemView) {
            super(itemView);

            totalMrp = itemView.findViewById(R.id.total_mrp);
            totalMrpLabel = itemView.findViewById(R.id.total_mrp_label);
            savingOnMrp = itemView.findViewById(R.id.saving_on_mrp);
            subTotal = itemView.findViewById(R.id.sub_total);
            smallCartChargeGroup = itemView.findViewById(R.id.small_cart_charge_group);
            shippingChargeGroup = itemView.findViewById(R.id.shipping_charge_group);
            shippingCharges = itemView.findViewById(R.id.shipping_charges_tv);
            shippingKnowMore = itemView.findViewById(R.id.shipping_know_more_tv);
            smallCartCharges = itemView.findViewById(R.id.small_cart_charges_tv);
            smallCartKnowMore = itemView.findViewById(R.id.small_cart_know_more_tv);
            allChargesDashedLine = itemView.findViewById(R.id.all_charges_dashed_line_iv);
            allChargesText = itemView.findViewById(R.id.all_charges_tv);
            allChargesViewDetails = itemView.findViewById(R.id.all_charges_view_details);
            viewDetails = itemView.findViewById(R.id.view_details);
            orderTotal = itemView.findViewById(R.id.order_total);
            orderTotalLabel = itemView.findViewById(R.id.order_total_label);
            savingOnMrpLabel = itemView.findViewById(R.id.saving_on_mrp_label);
            subTotalLabel = itemView.findViewById(R.id.sub_total_label);
            platformFeeLabel = itemView.findViewById(R.id.tv_platform_fee_label);
            platformFeeCharges = itemView.findViewById(R.id.tv_platform_fee_charges);
            platformFeeKnowMore = itemView.findViewById(R.id.tv_platform_fee_know_more);

            // The view-details listener is attached once, here at creation. The other links in
            // this row get new listeners on every bind because those listeners take that bind's
            // cart response.
            viewDetails.setOnClickListener(new SheetClickListener(this, 0));
        }

        /**
         * Collapses all three platform-fee views with GONE so the line takes no space. Called
         * whenever the fee is absent, has a zero original value, or fails to parse.
         */
        public final void hidePlatformFee() {
            platformFeeLabel.setVisibility(View.GONE);
            platformFeeCharges.setVisibility(View.GONE);
            platformFeeKnowMore.setVisibility(View.GONE);
        }

        /**
         * Makes the label and the amount visible but leaves the amount's text and color to the
         * caller, which sets them right after this call. The know-more link is shown, with a
         * listener built from this pricing, only when the pricing has a non-empty message;
         * otherwise it is hidden, which also removes a link made visible by an earlier bind of
         * this holder.
         */
        public final void showPlatformFee(OrderPricing pricing) {
            platformFeeLabel.setVisibility(View.VISIBLE);
            platformFeeCharges.setVisibility(View.VISIBLE);
            if (pricing.getMessage() != null && !pricing.getMessage().isEmpty()) {
                platformFeeKnowMore.setVisibility(View.VISIBLE);
                platformFeeKnowMore.setOnClickListener(new ClickDispatcher(1,this,pricing));
            } else {
                platformFeeKnowMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the list as a raw List and assigns it to items directly, so later changes the caller
     * makes to that list are seen here. isCheckoutPage becomes showHeader.
     */
    public EstimatedDeliveryAdapter(@NonNull EstimatedDeliveryActivity activity,
                          @NonNull List items, int selectedIndex, boolean isCheckoutPage,
                          @NonNull EstimatedDeliveryActivity owner) {
        this.items = items;
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.owner = owner;
        this.showHeader = isCheckoutPage;
    }

    @Override
    public final int getItemCount() {
        // One more than the model count when showHeader is set, to make room for the trailing
        // progress row; for example, 5 models give 6 rows.
        return showHeader ? items.size() + 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // With showHeader set, each model's position takes its model's type and the extra last
        // position reports PROGRESS and binds nothing.
        if (showHeader)
            return position == items.size() ? PROGRESS : items.get(position).getViewType();
        else
            return items.get(position).getViewType();
    }

    /**
     * Dispatches on the same view type that getItemViewType reports, so the extra trailing
     * position lands in PROGRESS and is never looked up in items. Each case reads only the model
     * at position, except CHECKOUT_HEADER, which also depends on the selectedAddress left by the
     * address case. Several cases set visibility, color, padding or background on both branches of
     * a check because a recycled holder keeps whatever an earlier bind left.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // Nothing to bind: the progress layout needs no data.
            case PROGRESS:
                break;
            case ADDRESS:
                AddressResponse addressResponse = items.get(position).getAddressResponse();
                // With quick delivery eligible, the chosen address is the first one flagged
                // currentlySelected == 1. selectedAddress becomes null when no address is flagged
                // or the list is absent, and the row is then left unbound. Otherwise the chosen
                // address is the entry at selectedIndex.
                if (AppPreferences.isQuickDeliveryEligible()) {
                    // Pick the address currently marked as selected
                    Address currentAddress = null;
                    if (addressResponse != null && addressResponse.getAddresses() != null) {
                        for (Address candidate : addressResponse.getAddresses()) {
                            if (candidate.getCurrentlySelected() == 1) {
                                currentAddress = candidate;
                                break;
                            }
                        }
                    }
                    selectedAddress = currentAddress;
                } else
                    selectedAddress = addressResponse.getAddresses().get(selectedIndex);
                // Count of all saved addresses, shown in brackets on the edit label.
                int addressCount = addressResponse.getAddresses().size();
                // A null selection skips the whole row, so its views keep what they showed before.
                if (selectedAddress != null) {
                    AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
                    String title = activity.getString(R.string.edit_change_address);
                    TextView editLabel = addressViewHolder.editLabel;
                    TextView addressType = addressViewHolder.addressType;
                    Address address = selectedAddress;
                    String str = address.getAddressee();
                    addressViewHolder.addressee.setText(str);
                    // Builds two lines: the street part, then city, state and postal code. It
                    // chooses among four layouts by whether house_no and street2 are non-blank
                    // after trimming. For house_no "12", street1 "Main Rd" and a blank street2,
                    // the first line is "12, Main Rd, " (with a space before the newline) and the
                    // second is "City, State, 100001". When both are blank, the first line is just
                    // "Main Rd,". Blank parts are dropped instead of being printed as empty comma
                    // slots.
                    String str2 = selectedAddress.getHouse_no() != null &&
                            !selectedAddress.getHouse_no().trim().isEmpty() &&
                            selectedAddress.getStreet2() != null &&
                            !selectedAddress.getStreet2().trim().isEmpty() ?
                            (selectedAddress.getHouse_no() + ", " + selectedAddress.getStreet1() + ", " +
                                    selectedAddress.getStreet2() + ",\n" + selectedAddress.getCity() + ", "
                                    + selectedAddress.getStateName() + ", " + selectedAddress.getPostalCode()) :
                            (selectedAddress.getHouse_no() != null && !selectedAddress.getHouse_no().trim()
                                    .isEmpty() ? (selectedAddress.getHouse_no() + ", " + selectedAddress.getStreet1() +
                                    ", \n" + selectedAddress.getCity() + ", " + selectedAddress.getStateName() + ", " + selectedAddress.getPostalCode()) :
                                    ((selectedAddress.getStreet2() != null && !selectedAddress.getStreet2()
                                            .trim().isEmpty() ? (selectedAddress.getStreet1() + ", " + selectedAddress.getStreet2() + ",\n" +
                                            selectedAddress.getCity() + ", " + selectedAddress.getStateName() + ", " + selectedAddress.getPostalCode()) :
                                            (selectedAddress.getStreet1() + ",\n" + selectedAddress.getCity() + ", " + selectedAddress.getStateName() + ", " +
                                                    selectedAddress.getPostalCode()))));
                    addressViewHolder.addressText.setText(str2);
                    String mob = selectedAddress.getPhone();
                    addressViewHolder.phone.setText(mob);

                    // Inactive addresses are still shown, faded to 20% opacity. The active branch
                    // resets full opacity so a reused row does not stay faded.
                    if (selectedAddress.isActive()) {
                        addressViewHolder.itemView.setAlpha(1.0f);
                    } else {
                        addressViewHolder.itemView.setAlpha(0.2f);
                    }

                    // A blank type hides the badge. "Other" or "Others", in any letter case, shows
                    // the address's own label in place of the type word.
                    String addType = selectedAddress.getAddressType();
                    if (addType == null || addType.trim().isEmpty()) {
                        addressType.setVisibility(View.GONE);
                    } else {
                        addressType.setVisibility(View.VISIBLE);
                        if (addType.equalsIgnoreCase("Other") || addType.equalsIgnoreCase("Others")) {
                            addressType.setText(selectedAddress.getLabel());
                        } else {
                            addressType.setText(addType);
                        }
                    }

                    // With three saved addresses this reads as the edit_change_address text
                    // followed by " (3)"; the bare title appears only when the list is empty.
                    if (addressCount > 0) {
                        editLabel.setText(String.format("%s (%d)", title, addressCount));
                    } else {
                        editLabel.setText(title);
                    }

                    // Both listeners are recreated on each bind so that they carry the address
                    // selected in this bind.
                    editLabel.setOnClickListener(new AddressClickListener7(addressViewHolder, selectedAddress));

                    addressViewHolder.addNewAddress.setOnClickListener(new AddressClickListener8(addressViewHolder, selectedAddress));
                }
                break;
            case CHECKOUT_ITEM:
                CartItemViewHolder cartItemViewHolder = (CartItemViewHolder)holder;
                EstimatedDeliveryModel model = items.get(position);
                TextView productHeading = cartItemViewHolder.productHeading;
                ImageView productImage = cartItemViewHolder.productImage;
                EstimatedDeliveryAdapter adapter = EstimatedDeliveryAdapter.this;
                // In checkout mode the row only gets gray backgrounds on the image and the
                // heading. The early break skips the image request, the border and the name below.
                if (adapter.showHeader) {
                    productImage.setBackgroundColor(ContextCompat.getColor(adapter.activity, R.color.dim_gray_id));
                    productHeading.setBackgroundColor(ContextCompat.getColor(adapter.activity, R.color.dim_gray_id));
                    break;
                }
                // The model's Product must be non-null; its images object and mobile URL are
                // checked before loading.
                Product products = model.getProducts();
                // Only a non-empty mobile image URL is loaded. Picasso shows the placeholder until
                // the image arrives, and passing a null callback means there is no success or
                // error handling.
                if (products.getImages() != null && products.getImages().getMobile() != null &&
                        !products.getImages().getMobile().isEmpty()) {
                    RequestCreator imageRequest = Picasso.get().load(products.getImages().getMobile());
                    imageRequest.placeholder(R.drawable.default_product_image_50_x_50);
                    imageRequest.into(productImage, null);
                } else {
                    // Cancelling matters for recycled rows: a request still pending for an earlier
                    // product could otherwise finish later and replace the default image set here.
                    Picasso.get().cancelRequest(productImage);
                    productImage.setImageResource(R.drawable.default_product_image_50_x_50);
                }
                // The background is rebuilt on each bind by the shared helper, from a 2dp radius,
                // a 1dp stroke and the border color. getDimension returns the dimensions already
                // converted to pixels.
                Resources resources = adapter.activity.getResources();
                float radius = resources.getDimension(R.dimen._2dp);
                float strokeWidth = adapter.activity.getResources().getDimension(R.dimen._1dp);
                int strokeColor = ContextCompat.getColor(adapter.activity, R.color.border);
                Drawable drawable = KeyboardUtils.createBorderDrawable(radius, strokeWidth, strokeColor);
                productImage.setBackground(drawable);
                productHeading.setText(products.getName());
                break;
            case PRICE:
                // Fills the price breakdown from the model's GetCartResponse, which must be
                // non-null. The order is: the platform-fee line, then MRP and totals, then
                // small-cart, shipping and combined charges, and last the link under the combined
                // charges. Amounts arrive as strings. Those passed to Integer.parseInt outside the
                // platform-fee try block must be integer text such as "40"; a value like "40.5",
                // or null, makes parseInt throw NumberFormatException.
                PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
                final EstimatedDeliveryModel estimatedDeliveryModel = items.get(position);
                final Group viewGroup = priceViewHolder.shippingChargeGroup;
                final ImageView dashedLine = priceViewHolder.allChargesDashedLine;
                final TextView subTotal = priceViewHolder.subTotal;
                final TextView savingOnMrp = priceViewHolder.savingOnMrp;
                final Group smallCartLabel = priceViewHolder.smallCartChargeGroup;
                final TextView allChargesViewDetails = priceViewHolder.allChargesViewDetails;
                final TextView shippingCharges = priceViewHolder.shippingCharges;
                final TextView smallCartCharges = priceViewHolder.smallCartCharges;
                final TextView allChargesText = priceViewHolder.allChargesText;
                final EstimatedDeliveryAdapter adapter2 = EstimatedDeliveryAdapter.this;
                final EstimatedDeliveryActivity activity = adapter2.activity;
                final GetCartResponse getCartResponse = estimatedDeliveryModel.getPriceDetails();

                // The platform-fee line is shown only when the pricing list exists and contains an
                // entry found under PLATFORM_FEE whose original value is non-null and not "0".
                // Every other path hides the line.
                if (getCartResponse.getOrderPricingList() != null) {
                    OrderPricing pricingForPlatformFees = UtilsHolder.findPricingByName("PLATFORM_FEE",
                            getCartResponse.getOrderPricingList());
                    TextView platformFeeCharges = priceViewHolder.platformFeeCharges;
                    String rupeeSymbol = activity.getString(R.string.rupee_symbol);

                    if (pricingForPlatformFees != null) {
                        String pfValue = pricingForPlatformFees.getValue();
                        String originalPFValue = pricingForPlatformFees.getOriginalValue();
                        if (originalPFValue != null) {
                            // An original fee of "0", compared as text, means there is no fee to
                            // show, so the line is hidden instead of being printed as free.
                            if (originalPFValue.equalsIgnoreCase("0")) {
                                priceViewHolder.hidePlatformFee();
                            } else {
                                // Both values are parsed as integers. If either is null or not
                                // integer text, the catch hides the line instead of failing the
                                // bind.
                                try {
                                    int original = Integer.parseInt(originalPFValue);
                                    int current = Integer.parseInt(pfValue);
                                    // Three cases, decided by comparing the current fee with the
                                    // original. Original 20 and current 0 shows FREE in bold
                                    // green. 20 and 20 shows the rupee_symbol text followed by 20
                                    // in black. 20 and 15 shows a struck-through old price, then
                                    // the new one. A current fee above the original, or an
                                    // original below zero, matches none of these cases, and no
                                    // platform-fee view is changed.
                                    if (original > 0 && current == 0) {
                                        priceViewHolder.showPlatformFee(pricingForPlatformFees);
                                        platformFeeCharges.setText(activity.getString(R.string.free_uppercase));
                                        platformFeeCharges.setTextColor(activity.getResources().getColor(R.color.primary_green_color_revamp));
                                        platformFeeCharges.setTypeface(FontUtils.getFreeTextTypeface(PurplleApplication.instance), Typeface.BOLD);
                                    } else if (original > 0 && current == original) {
                                        priceViewHolder.showPlatformFee(pricingForPlatformFees);
                                        String newPrice = rupeeSymbol + current;
                                        platformFeeCharges.setText(newPrice);
                                        platformFeeCharges.setTextColor(activity.getResources().getColor(R.color.address_black));
                                    } else if (original > 0 && current < original) {
                                        priceViewHolder.showPlatformFee(pricingForPlatformFees);
                                        String newPrice = rupeeSymbol + current;
                                        String oldPrice = rupeeSymbol + original;
                                        // The two prices are joined by a single space, and the
                                        // spans below split the text at oldPrice.length() + 1.
                                        // With a three-character old price, the gray, typeface and
                                        // strike spans cover indexes 0 to 3, which is the old
                                        // price plus the space, and the rest is black.
                                        final String pfOld = oldPrice + " " + newPrice;
                                        SpannableString res = new SpannableString(pfOld);
                                        // Grey struck-through original price, then the discounted price in black

                                        int color = ContextCompat.getColor(activity, R.color.blush_medium_gray);
                                        res.setSpan(new ForegroundColorSpan(color), 0, oldPrice.length() + 1, 0);

                                        Typeface typeface = FontUtils.getOriginalPriceTypeface(PurplleApplication.instance);
                                        res.setSpan(new PurplleTypefaceSpan(typeface), 0, oldPrice.length() + 1, 0);

                                        res.setSpan(new StrikethroughSpan(), 0, oldPrice.length() + 1, 0);

                                        int color2 = ContextCompat.getColor(activity, R.color.address_black);
                                        // Starts exactly where the old-price spans end, so the new
                                        // price is black with no overlap.
                                        res.setSpan(new ForegroundColorSpan(color2), oldPrice.length() + 1, res.length(), 0);

                                        platformFeeCharges.setText(res);
                                    }
                                } catch (Exception e) {
                                    // Any parse failure hides the whole platform-fee line.
                                    priceViewHolder.hidePlatformFee();
                                }
                            }
                        } else {
                            // No original value, so there is nothing to compare against, and the
                            // line is hidden.
                            priceViewHolder.hidePlatformFee();
                        }
                    } else {
                        // PLATFORM_FEE was not found in the pricing list.
                        priceViewHolder.hidePlatformFee();
                    }
                } else {
                    // The response has no pricing list at all.
                    priceViewHolder.hidePlatformFee();
                }


                // Totals are shown as rupee_symbol followed by the raw response string, with no
                // number formatting; for example, "1499" becomes the symbol then 1499. The saving
                // on MRP also gets a leading minus sign.
                final String prefix = activity.getString(R.string.rupee_symbol);
                String totalMrpText = prefix + getCartResponse.getTotalMrp();
                priceViewHolder.totalMrp.setText(totalMrpText);
                savingOnMrp.setText("-" + prefix + getCartResponse.getSavingOnMrp());
                subTotal.setText(prefix + getCartResponse.getSubTotalCart());
                final String orderTotal = prefix + getCartResponse.getOrderTotal();
                priceViewHolder.orderTotal.setText(orderTotal);
                // The total-MRP row is relabelled with the order-total text, and the total row
                // with the plain total text. The saving and subtotal rows are hidden just below,
                // leaving those two as the visible totals.
                priceViewHolder.totalMrpLabel.setText(activity.getString(R.string.order_total_no_colon));
                priceViewHolder.viewDetails.setVisibility(View.VISIBLE);
                priceViewHolder.orderTotalLabel.setText(activity.getString(R.string.total));
                savingOnMrp.setVisibility(View.GONE);
                priceViewHolder.savingOnMrpLabel.setVisibility(View.GONE);
                subTotal.setVisibility(View.GONE);
                priceViewHolder.subTotalLabel.setVisibility(View.GONE);
                // A null small-cart cost hides its group. Otherwise the value must be integer
                // text: above zero it shows in gray with the symbol, and zero or below shows FREE
                // in green. Color is set on both branches because holders are reused.
                if (getCartResponse.getSmallCartCostApp() == null) {
                    smallCartLabel.setVisibility(View.GONE);
                } else {
                    final int smallCartCharge = Integer.parseInt(getCartResponse.getSmallCartCostApp());
                    if (smallCartCharge > 0) {
                        String smallCartVal = prefix + smallCartCharge;
                        smallCartCharges.setTextColor(ContextCompat.getColor(activity, R.color.blush_medium_gray));
                        smallCartCharges.setText(smallCartVal);
                    } else {
                        smallCartCharges.setText(activity.getString(R.string.free_uppercase));
                        smallCartCharges.setTextColor(ContextCompat.getColor(activity, R.color.primary_green_color_revamp));
                    }
                }
                // Rebuilt on each bind so that the listener carries this bind's cart response.
                priceViewHolder.smallCartKnowMore.setOnClickListener(new CartChargesClickListener(priceViewHolder,getCartResponse));

                // The shipping cost has no null check and must be integer text. The parsed value
                // also decides, further down, which link appears under the combined charges.
                final int shippingCharge = Integer.parseInt(getCartResponse.getShippingCost());
                priceViewHolder.shippingKnowMore.setOnClickListener(new ShippingChargeClickListener(priceViewHolder,getCartResponse));

                // Same rule as for the small-cart cost: a positive amount shows in gray with the
                // symbol, and zero or a negative amount shows FREE in green.
                if (shippingCharge > 0) {
                    shippingCharges.setText(prefix + shippingCharge);
                    shippingCharges.setTextColor(ContextCompat.getColor(activity, R.color.blush_medium_gray));
                } else {
                    shippingCharges.setText(activity.getString(R.string.free_uppercase));
                    shippingCharges.setTextColor(ContextCompat.getColor(activity, R.color.primary_green_color_revamp));
                }

                // Combined shipping and other charges. Null or "0" shows FREE in green without
                // parsing. Any other value is parsed; it shows in red when positive and as FREE in
                // green otherwise. For "59", the text is the symbol followed by 59, in red.
                if (getCartResponse.getShippingAndOtherChargesCostApp() != null &&
                        !getCartResponse.getShippingAndOtherChargesCostApp().equalsIgnoreCase("0")) {
                    final int shippingAndChargesCost = Integer.parseInt(getCartResponse.getShippingAndOtherChargesCostApp());
                    if (shippingAndChargesCost > 0) {
                        String chargesCost = prefix + shippingAndChargesCost;
                        allChargesText.setTextColor(ContextCompat.getColor(activity, R.color.primary_red_color_revamp));
                        allChargesText.setText(chargesCost);
                    } else {
                        allChargesText.setText(activity.getString(R.string.free_uppercase));
                        allChargesText.setTextColor(ContextCompat.getColor(activity, R.color.primary_green_color_revamp));
                    }
                } else {
                    allChargesText.setTextColor(ContextCompat.getColor(activity, R.color.primary_green_color_revamp));
                    allChargesText.setText(activity.getString(R.string.free_uppercase));
                }

                // When shipping is free and there is no small-cart cost, the link reads know more
                // and uses ShippingChargesClickListener. Otherwise it reads view details and uses
                // EstimatedDeliveryClickListener. Each branch logs one impression whose second
                // value names the chosen link. Shipping "0" with a null small-cart cost runs the
                // first branch; shipping "40" runs the second.
                if (shippingCharge <= 0 && getCartResponse.getSmallCartCostApp() == null) {
                    EstimatedDeliveryAdapter.trackImpression(adapter2, activity.getString(R.string.shipping_and_other_charges_unstranslatable), activity.getString(R.string.know_more_unstranslatable));
                    allChargesViewDetails.setText(activity.getString(R.string.know_more));
                    allChargesViewDetails.setOnClickListener(new ShippingChargesClickListener(priceViewHolder,getCartResponse));
                    // Both branches collapse the shipping and small-cart groups and set the dashed
                    // divider to 2dp in pixels; only the text, the listener and the logged name
                    // differ.
                    dashedLine.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._2dp);
                    viewGroup.setVisibility(View.GONE);
                    smallCartLabel.setVisibility(View.GONE);

                } else {
                    allChargesViewDetails.setText(activity.getString(R.string.view_details));
                    viewGroup.setVisibility(View.GONE);
                    smallCartLabel.setVisibility(View.GONE);
                    dashedLine.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._2dp);
                    EstimatedDeliveryAdapter.trackImpression(adapter2, activity.getString(R.string.shipping_and_other_charges_unstranslatable), activity.getString(R.string.view_details_unstranslatable));
                    allChargesViewDetails.setOnClickListener(new EstimatedDeliveryClickListener(priceViewHolder,getCartResponse));
                }
                break;
            case CHECKOUT_HEADER:
                // Headers need the address chosen by the address row; while selectedAddress is
                // null, nothing here is bound.
                if (selectedAddress != null) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    EstimatedDeliveryModel modelHeader = items.get(position);
                    final ImageView slotEditIcon = headerViewHolder.slotEditIcon;
                    final TextView deliveryText = headerViewHolder.deliveryText;
                    final TextView itemCount = headerViewHolder.itemCount;
                    final EstimatedDeliveryAdapter adapter4 = EstimatedDeliveryAdapter.this;
                    // The model's Widget supplies the title, the highlighted time text, the
                    // not-serviceable flag, the font color and the count.
                    final Widget header = modelHeader.getWidget();
                    // With slotted delivery enabled and the address reporting hasSlots true, the
                    // header text comes from the slots instead of the widget. selectedBtn 1 takes
                    // the address's default slot texts, and the default slot must be non-null. Any
                    // other value takes the slot texts stored on the model. The result is written
                    // back into the widget, so the model keeps the slot text for later binds.
                    if (AppPreferences.isSlottedDeliveryEnabled() && selectedAddress.getSlotsDetails() != null
                            && selectedAddress.getSlotsDetails().getHasSlots() != null
                            && selectedAddress.getSlotsDetails().getHasSlots()) {
                        String titleValue, highlightedText;
                        if (modelHeader.getSelectedBtn() == 1) {
                            titleValue = selectedAddress.getSlotsDetails().getDefaultSlot().getSlotDeliveryTextForEdd();
                            highlightedText = selectedAddress.getSlotsDetails().getDefaultSlot().getSlotHighlightedTextForEdd();
                        } else {
                            highlightedText = modelHeader.getSelectedSlotTimeHighlightText();
                            titleValue = modelHeader.getSelectedSlotTimeFullText();
                        }
                        header.setTitle(titleValue);
                        header.setEddTimeText(highlightedText);
                    }
                    // Read back after the optional overwrite above, so these hold slot text when
                    // slots apply and the widget's own text otherwise.
                    final String mainTitle = header.getTitle();
                    final String highlightedText2 = header.getEddTimeText();

                    // Resetting the color to black first means a color set by an earlier
                    // non-serviceable bind does not carry over when this holder is reused.
                    Resources resources1 = adapter4.activity.getResources();
                    int color = resources1.getColor(R.color.black);
                    deliveryText.setTextColor(color);
                    deliveryText.setText(mainTitle);
                    // The full title is set immediately. When highlighted text exists,
                    // DeliveryTextRunnable is posted to the view's message queue with both
                    // strings, so it runs after this bind returns.
                    if (highlightedText2 != null) {
                        deliveryText.post(new DeliveryTextRunnable(headerViewHolder,mainTitle,highlightedText2));
                    }

                    // A notServiceable value of 1 colors the delivery text from the widget's
                    // fontColor. The text falls back to the red resource when fontColor is blank
                    // or when Color.parseColor rejects it with IllegalArgumentException, as it
                    // does for a five-digit "#12345". The count label then becomes a bordered link
                    // reading in your cart.
                    if (header.getNotServiceable() == 1) {
                        if (header.getFontColor() != null && !header.getFontColor().trim().isEmpty()) {
                            try {
                                deliveryText.setTextColor(Color.parseColor(header.getFontColor().trim()));
                            } catch (Exception e) {
                                Resources resources2 = adapter4.activity.getResources();
                                int fontColor = resources2.getColor(R.color.primary_red_color_revamp);
                                deliveryText.setTextColor(fontColor);
                            }
                        } else {
                            Resources resources2 = adapter4.activity.getResources();
                            int fontColor = resources2.getColor(R.color.primary_red_color_revamp);
                            deliveryText.setTextColor(fontColor);
                        }
                        String inYourCart = adapter4.activity.getString(R.string.in_your_cart);
                        itemCount.setText(inYourCart);
                        // These padding values are raw pixels, not dp, because setPadding takes
                        // pixels.
                        itemCount.setPadding(10, 8, 10, 8);
                        Resources resources3 = adapter4.activity.getResources();
                        int countColor = resources3.getColor(R.color.primary_purple_color_revamp);
                        itemCount.setTextColor(countColor);
                        Resources resources4 = adapter4.activity.getResources();
                        Drawable pinkBorderRectangle = resources4.getDrawable(R.drawable.pink_border_rectangle);
                        itemCount.setBackground(pinkBorderRectangle);
                        // The link's click goes to PageScrollCallback, which receives this
                        // header's model.
                        itemCount.setOnClickListener(new PageScrollCallback(headerViewHolder,modelHeader));
                    } else {
                        // Serviceable headers show the widget's count as plain gray text.
                        // Background and padding are cleared so that a link style left by the
                        // other branch on a reused holder is removed.
                        String shipmentCount = header.getCount();
                        itemCount.setText(shipmentCount);
                        itemCount.setBackground(null);
                        itemCount.setPadding(0, 0, 0, 0);
                        Resources resources2 = adapter4.activity.getResources();
                        int colorCount = resources2.getColor(R.color.ash_gray);
                        itemCount.setTextColor(colorCount);
                    }

                    // Same slot condition as above: the edit icon appears only when slots apply,
                    // and its listener receives the currently selected address.
                    if (AppPreferences.isSlottedDeliveryEnabled() && selectedAddress.getSlotsDetails() != null
                            && selectedAddress.getSlotsDetails().getHasSlots() != null
                            && selectedAddress.getSlotsDetails().getHasSlots()) {
                        slotEditIcon.setVisibility(View.VISIBLE);
                        slotEditIcon.setOnClickListener(new AddressClickListener(headerViewHolder,selectedAddress));

                        // Show the slot tooltip only once
                        if (AppPreferences2.getInstance(adapter4.activity).preferences.getBoolean("tool_tip_slotted_delivery", true)) {
                            // The tooltip is built only while the tool_tip_slotted_delivery
                            // preference reads true, its default, and false is written under the
                            // same key right after it is shown. The tip text is 90% size, white
                            // and normally aligned.
                            String helpTip = adapter4.activity.getString(R.string.click_here_to_change_delivery_slot);
                            int maxAllowedWidth = (int) adapter4.activity.getResources().getDimension(R.dimen._220dp);
                            SpannableStringBuilder content = new SpannableStringBuilder();
                            SpannableString tipText = new SpannableString(helpTip);
                            tipText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0,
                                    tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tipText.setSpan(new RelativeSizeSpan(0.9f), 0, tipText.length(), 0);
                            tipText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                                    adapter4.activity.getApplicationContext(), R.color.white)), 0, tipText.length(), 0);
                            content.append(tipText);
                            // The builder is attached to the edit icon with BOTTOM placement. It
                            // is then filled field by field with the tip, a maximum width of 220dp
                            // in pixels, the style, the typeface, the config and the timing
                            // values. build() runs before the presenter takes the builder.
                            TooltipBuilder tooltipBuilder = new TooltipBuilder();
                            tooltipBuilder.attachTo(slotEditIcon, TooltipPlacement.BOTTOM);
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.gravity = 6;
                            tooltipBuilder.delayMillis = 2000;
                            TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.content = content;
                            tooltipBuilder.bufferType = bufferType;
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.maxWidth = maxAllowedWidth;
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.animationDuration = 400L;
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.styleAttr = 0;
                            tooltipBuilder.styleResId = R.style.ToolTipDeliverySlot;
                            Typeface typeface = FontUtils.getTooltipTypeface(PurplleApplication.instance);
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.typeface = typeface;
                            TooltipConfig config = TooltipConfig.DEFAULT;
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.config = config;
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.closed = false;
                            tooltipBuilder.ensureModifiable();
                            tooltipBuilder.startDelay = 200;
                            tooltipBuilder.build();
                            // The presenter shows the tooltip through the activity; the flag is
                            // cleared as soon as show returns, not when the user dismisses the
                            // tip.
                            TooltipPresenter tooltipPresenter = new TooltipPresenter(adapter4.activity, tooltipBuilder);
                            tooltipPresenter.show();
                            AppPreferences2.getInstance(adapter4.activity).preferences.putBoolean("tool_tip_slotted_delivery", false);
                        }
                    } else {
                        // No slots, so the edit icon is hidden and a reused header does not keep
                        // it.
                        slotEditIcon.setVisibility(View.GONE);
                    }
                }
                break;
            case ALERT:
                // Fills the alert banner from the model's AlertMessage, which must be non-null.
                AlertViewHolder alertViewHolder = (AlertViewHolder)holder;
                EstimatedDeliveryModel alertModel = items.get(position);
                final TextView closeIcon = alertViewHolder.closeIcon;
                final TextView primaryText = alertViewHolder.primaryText;
                final TextView button = alertViewHolder.alertButton;
                final TextView alertIcon = alertViewHolder.alertIcon;
                final View alertLayout = alertViewHolder.alertLayout;

                // The layout is forced visible and given the light gray border on every bind.
                alertLayout.setVisibility(View.VISIBLE);
                final Context context = EstimatedDeliveryAdapter.this.activity;
                Drawable border = ContextCompat.getDrawable(context, R.drawable.light_gary_border_rectangle);
                alertLayout.setBackground(border);
                final AlertMessage alertMessage = alertModel.getAlertMessage();
                // The style key is typeIcon when it is non-blank, and type otherwise; with a blank
                // typeIcon and type "error", the key is "error".
                final String myIcon = (alertMessage.getTypeIcon() != null && !alertMessage.getTypeIcon().trim().isEmpty())
                        ? alertMessage.getTypeIcon()
                        : alertMessage.getType();
                // The returned style's iconResId is used as the icon's text color, its title as
                // the icon's text, and its icon as the icon's background.
                final DrawerItem2 draweritem = KeyboardUtils.getAlertStyle(context, myIcon);

                int color = draweritem.iconResId;
                String title = draweritem.title;
                Drawable background = draweritem.icon;
                alertIcon.setText(title);
                alertIcon.setTextColor(color);
                alertIcon.setBackground(background);
                // A blank heading hides the primary line. The message is always rendered from HTML
                // into the secondary line.
                if (alertMessage.getHeading() != null && !alertMessage.getHeading().trim().isEmpty()) {
                    primaryText.setVisibility(View.VISIBLE);
                    primaryText.setText(alertMessage.getHeading());
                } else {
                    primaryText.setVisibility(View.GONE);
                }
                alertViewHolder.secondaryText.setText(Html.fromHtml(alertMessage.getMessage()));
                // The button is always shown, labelled change address, and the close view gets the
                // go to cart text. Both listeners are rebuilt with this alert message.
                button.setVisibility(View.VISIBLE);
                String changeAddress = context.getString(R.string.change_address);
                button.setText(changeAddress);
                String goToCart = context.getString(R.string.go_to_cart);
                closeIcon.setText(goToCart);
                button.setOnClickListener(new AlertMessageClickListener(alertViewHolder,alertMessage));

                closeIcon.setOnClickListener(new AlertClickListener(alertViewHolder,alertMessage));
                break;
        }
    }

    /**
     * Logs one feature_impression analytics event for a link in the price row. Each of the five
     * lists holds a single entry at position 0: the first string fills the category and names
     * lists, and the second fills the variant and ids lists. The list name is estimated_delivery,
     * and the adapter is used only to read the default_str resource.
     */
    public static void trackImpression(final @NonNull EstimatedDeliveryAdapter adapter, String itemId, String itemName) {
        ArrayList<Integer> itemPosition = new ArrayList<>();
        ArrayList<String> itemCategory = new ArrayList<>();
        ArrayList<String> itemVariant = new ArrayList<>();
        ArrayList<String> itemIds = new ArrayList<>();
        ArrayList<String> itemNames = new ArrayList<>();
        int position = 0;
        itemPosition.add(position);
        itemCategory.add(itemId);
        itemVariant.add(itemName);
        itemNames.add(itemId);
        itemIds.add(itemName);
        ProductDetails2 eventData = AnalyticsTracker.newListingEvent(itemCategory, itemVariant, itemNames, itemIds, itemPosition,
                "estimated_delivery", adapter.activity.getString(R.string.default_str), "", "",
                null, 0, null, null);
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, eventData, "feature_impression");
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case CHECKOUT_HEADER:
                v = LayoutInflater.from(activity).inflate(R.layout.shipment_header_layout, parent, false);
                return new HeaderViewHolder(v);
            case CHECKOUT_ITEM:
                v = LayoutInflater.from(activity).inflate(R.layout.shipment_cart_item_layout, parent, false);
                return new CartItemViewHolder(v);
            case PRICE:
                v = LayoutInflater.from(activity).inflate(R.layout.shipment_price_item, parent, false);
                return new PriceViewHolder(v);
            case ALERT:
                v = LayoutInflater.from(activity).inflate(R.layout.alert_header_message_layout, parent, false);
                return new AlertViewHolder(v);
            case ADDRESS:
                v = LayoutInflater.from(activity).inflate(R.layout.shipping_address, parent, false);
                return new AddressViewHolder(v);
            case PROGRESS:
            default:
                v = LayoutInflater.from(activity).inflate(R.layout.progress_bar_layout, parent, false);
                return new ProgressViewHolder(v);
        }
    }

    /**
     * Holder for the progress row; it keeps no views because binding does nothing for PROGRESS.
     */
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
