/*
 * Feeds the shopping-bag RecyclerView. listType picks the mode: in mode 13, each cart item's
 * display type chooses between a full cart row and a compact freebie row, and any other listType
 * yields four rows of grey blocks. onCreateViewHolder inflates the layout for the view type and
 * caches its child views in a CartViewHolder. onBindViewHolder binds freebie rows inline and hands
 * full rows to bindCartItem, which calls bindOfferMessaging for offer groups and
 * sendOfferImpression for item-level offer nudges. Image and title taps go through
 * openProductDetail, other taps go to listener classes that receive this adapter, and the per-item
 * values written during binding (quantity in cart, impression sent, default name) are stored back
 * on the shared CartItem objects.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.dialog.CartQuantityDialog;
import com.zalvilix.purplle.model.ItemDetail.Availability;
import com.zalvilix.purplle.model.ItemDetail.Images;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.ItemDetail.SocialActions;
import com.zalvilix.purplle.model.cart.CartItem;
import com.zalvilix.purplle.model.cart.CartItemText;
import com.zalvilix.purplle.model.cart.CartOfferMessaging;
import com.zalvilix.purplle.model.cart.CartOfferUI;
import com.zalvilix.purplle.model.cart.CartQuantityModel;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.ui.binding.AnimatedPanelBinding;
import app.core2.FontUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.WordUtils;

/**
 * Adapter over CartItem rows. It is declared as a CartQuantityDialog.CartQuantityListener, so it
 * can be passed wherever that listener type is expected.
 */
public final class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CartQuantityDialog.CartQuantityListener {
    /**
     * Mode switch. The value 13 means real cart data. Any other value makes getItemCount report
     * four rows and getItemViewType return this same value for every position.
     */
    public int listType;
    /**
     * Page source, section and name are passed into the analytics event built by
     * sendOfferImpression. The constructor never assigns them, so they stay null until a caller
     * sets them.
     */
    public String pageSource;
    public String pageSection;
    public String pageName;
    /**
     * Backing list, assigned by reference, with no copy. getItemViewType, onBindViewHolder and
     * bindCartItem index straight into it with adapter positions, so it must match what the
     * RecyclerView was last notified about.
     */
    public List<CartItem> cartItems;
    /**
     * Used for inflating, resources, Glide and starting activities. openProductDetail casts it to
     * Activity for the shared-element transition, which holds because the constructor only accepts
     * a ShopBagActivity.
     */
    public final Context context;

    public final ItemClickListener shopBagHelper;
    public final CartAdapter2 itemListener;
    /**
     * Experiment group, read once from preferences when the adapter is built, with "a" as the
     * default. Only "b", in any case, turns on the item-level offer strip and nudge text in
     * bindCartItem. A later change to the preference is seen only by a new adapter.
     */
    public final String bogoAbTestGroup;

    /**
     * The context and click-helper parameters are both typed as ShopBagActivity, so both must be
     * that activity type. The list reference is stored as given, so the caller and this adapter
     * share the same CartItem objects.
     */
    public CartAdapter(ShopBagActivity context, List<CartItem> cartItems, ShopBagActivity shopBagHelper, int listType, CartAdapter2 shopBagAdapter) {
        this.context = context;
        this.shopBagHelper = shopBagHelper;
        this.cartItems = cartItems;
        this.listType = listType;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.getResources().getDisplayMetrics());
        new HashMap<>();
        itemListener = shopBagAdapter;
        // Reads the preference through the application-wide instance, not through the passed
        // context.
        this.bogoAbTestGroup = AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("bogo_ab_testing", "a");
    }

    /**
     * Types 1 and 13 inflate the same offers layout into the parent without attaching it, and type
     * 20 builds an AnimatedPanelBinding. Any other view type reaches the CartViewHolder
     * constructor with itemView still null. All view lookups happen once here, so every later bind
     * of a recycled holder reuses the cached references.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.shopbag_cart_w_offers, parent, false);
        } else if (viewType == 13) {

            itemView = LayoutInflater.from(context).inflate(R.layout.shopbag_cart_w_offers, parent, false);
        } else if (viewType == 20) {
            // inflate the freebie row and bind its views, failing on the first missing one
            View bindingView = LayoutInflater.from(context).inflate(R.layout.cart_freebie_item, null, false);
            // The freebie layout is inflated with a null parent, so its root is not given
            // RecyclerView layout params; onBindViewHolder sets fresh params on the binding's
            // footer container at each bind. missingId is advanced before each lookup, so when one
            // fails it names the view that was not found. Four of the checked ids (cv_image,
            // img_offer_strip, offer_applied_icon, rl_freebie) only have to exist and are not
            // passed to the binding.
            int missingId = R.id.cl_item;
            if (ViewBindings.findChildViewById(bindingView, R.id.cl_item) != null) {
                missingId = R.id.cl_offer;
                ConstraintLayout offerLayout = ViewBindings.findChildViewById(bindingView, R.id.cl_offer);
                if (offerLayout != null) {
                    // The root is cast to ConstraintLayout and handed to the binding twice, as its
                    // first and its third constructor argument.
                    ConstraintLayout rootLayout = (ConstraintLayout) bindingView;
                    missingId = R.id.cv_image;
                    if (ViewBindings.findChildViewById(bindingView, R.id.cv_image) != null) {
                        missingId = R.id.img_offer_strip;
                        if (ViewBindings.findChildViewById(bindingView, R.id.img_offer_strip) != null) {
                            missingId = R.id.item_title;
                            PurplleTextView titleText = ViewBindings.findChildViewById(bindingView, R.id.item_title);
                            if (titleText != null) {
                                missingId = R.id.iv_product;
                                ImageView productImage = ViewBindings.findChildViewById(bindingView, R.id.iv_product);
                                if (productImage != null) {
                                    missingId = R.id.lottie_elite;
                                    LottieAnimationView eliteAnimation = ViewBindings.findChildViewById(bindingView, R.id.lottie_elite);
                                    if (eliteAnimation != null) {
                                        missingId = R.id.offer_applied_icon;
                                        if (ViewBindings.findChildViewById(bindingView, R.id.offer_applied_icon) != null) {
                                            missingId = R.id.rl_freebie;
                                            if (ViewBindings.findChildViewById(bindingView, R.id.rl_freebie) != null) {
                                                missingId = R.id.tv_choose_gift_item;
                                                PurplleTextView chooseGiftText = ViewBindings.findChildViewById(bindingView, R.id.tv_choose_gift_item);
                                                if (chooseGiftText != null) {
                                                    missingId = R.id.tv_elite;
                                                    PurplleTextView eliteText = ViewBindings.findChildViewById(bindingView, R.id.tv_elite);
                                                    if (eliteText != null) {
                                                        missingId = R.id.tv_free;
                                                        PurplleTextView freeText = ViewBindings.findChildViewById(bindingView, R.id.tv_free);
                                                        if (freeText != null) {
                                                            missingId = R.id.tv_freebie_shine;
                                                            PurplleTextView freebieShineText = ViewBindings.findChildViewById(bindingView, R.id.tv_freebie_shine);
                                                            if (freebieShineText != null) {
                                                                missingId = R.id.tv_offer;
                                                                PurplleTextView offerText = ViewBindings.findChildViewById(bindingView, R.id.tv_offer);
                                                                if (offerText != null) {
                                                                    missingId = R.id.tv_offer_description;
                                                                    PurplleTextView offerDescriptionText = ViewBindings.findChildViewById(bindingView, R.id.tv_offer_description);
                                                                    if (offerDescriptionText != null) {
                                                                        missingId = R.id.tv_price;
                                                                        PurplleTextView priceText = ViewBindings.findChildViewById(bindingView, R.id.tv_price);
                                                                        if (priceText != null) {
                                                                            missingId = R.id.view_separator;
                                                                            View separator = ViewBindings.findChildViewById(bindingView, R.id.view_separator);
                                                                            if (separator != null) {
                                                                                AnimatedPanelBinding itemBinding = new AnimatedPanelBinding(rootLayout, offerLayout, rootLayout,
                                                                                        titleText, productImage, eliteAnimation, chooseGiftText, eliteText,
                                                                                        freeText, freebieShineText, offerText, offerDescriptionText, priceText,
                                                                                        separator);
                                                                                // Only itemBinding is set on this holder, and every
                                                                                // named view field stays null. Type 20 rows must
                                                                                // therefore be bound through itemBinding alone, as
                                                                                // the case-20 branch of onBindViewHolder does.
                                                                                CartViewHolder holder = new CartViewHolder(rootLayout);
                                                                                holder.itemBinding = itemBinding;
                                                                                return holder;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. getResourceName gives the full
            // package:type/entry name for the message, and the exception aborts holder creation.
            String resourceName = bindingView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        CartViewHolder viewHolder = new CartViewHolder(itemView);
        // cartItemContainer is looked up only for type 13, so type 1 holders leave it null.
        // bindCartItem uses it without a check but is only ever called for type 13.
        if (viewType == 13) {
            viewHolder.cartItemContainer = itemView.findViewById(R.id.cart_item_container);
        }
        // The offer strip, upsell block and group divider views exist in the layout shared by
        // types 1 and 13.
        if (viewType == 13 || viewType == 1) {
            viewHolder.dividerView = itemView.findViewById(R.id.view_divider);
            viewHolder.offerStripImage = itemView.findViewById(R.id.img_offer_strip);
            viewHolder.offerStripButton = itemView.findViewById(R.id.tv_offer_strip_btn);
            viewHolder.offerStripText = itemView.findViewById(R.id.tv_offer_text_strip);
            viewHolder.itemLevelOffer = itemView.findViewById(R.id.rl_item_level_offer);
            viewHolder.groupDivider = itemView.findViewById(R.id.view_group_divider);
            viewHolder.rootItemLayout = itemView.findViewById(R.id.rl_root_item);
            viewHolder.downArrow = itemView.findViewById(R.id.img_down_arrow);
            viewHolder.offersStripLayout = itemView.findViewById(R.id.ll_offers_strip);
            viewHolder.offerTitleText = itemView.findViewById(R.id.tv_title_offer_text);
            viewHolder.upsellLayout = itemView.findViewById(R.id.rl_upsell_layout);
            viewHolder.upsellText = itemView.findViewById(R.id.tv_upsell_text);
            viewHolder.upsellAddItemText = itemView.findViewById(R.id.tv_upsell_add_item);
        }

            // These lookups run for every type that gets this far, which means 1 and 13.
            // findViewById returns null for an id the layout lacks, and that null only shows up
            // when binding touches the field.
            viewHolder.itemImage = itemView.findViewById(R.id.item_image);
            viewHolder.eliteImage = itemView.findViewById(R.id.elite_image);
            viewHolder.deleteIcon = itemView.findViewById(R.id.img_delete);
            viewHolder.heartIcon = itemView.findViewById(R.id.img_heart);
            viewHolder.itemTitle = itemView.findViewById(R.id.item_title);
            viewHolder.minOrderQuantityText = itemView.findViewById(R.id.min_order_quantity_message);
            viewHolder.offerText = itemView.findViewById(R.id.offer);
            viewHolder.itemPriceText = itemView.findViewById(R.id.item_price);
            viewHolder.itemPriceFreeText = itemView.findViewById(R.id.item_price_free);
            viewHolder.removeItemLayout = itemView.findViewById(R.id.remove_item);
            viewHolder.removeLabel = itemView.findViewById(R.id.remove_label);
            viewHolder.wishListLayout = itemView.findViewById(R.id.wish_list_font_icon);
            viewHolder.selectFreeLayout = itemView.findViewById(R.id.select_free_label);
            viewHolder.moveWishListLabel = itemView.findViewById(R.id.move_wish_list_label);
            viewHolder.selectFreebieText = itemView.findViewById(R.id.tv_select_freebie);
            viewHolder.quantityLabel = itemView.findViewById(R.id.quantity_label_tv);
            viewHolder.itemImageCard = itemView.findViewById(R.id.item_image_layout);
            viewHolder.quantityLayout = itemView.findViewById(R.id.quantity_layout_parent);
            viewHolder.quantityContainer = itemView.findViewById(R.id.ll_quantity);
            viewHolder.itemAlertText = itemView.findViewById(R.id.tv_item_alert);
            RelativeLayout layout = itemView.findViewById(R.id.product_details_layout);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.relative_layout);
            viewHolder.offerLabel = itemView.findViewById(R.id.offer_label);
            viewHolder.similarProductLayout = itemView.findViewById(R.id.similar_prod_layout);
            viewHolder.similarProductText = itemView.findViewById(R.id.similar_prod_tv);
            viewHolder.similarProductIcon = itemView.findViewById(R.id.similar_prod_icon);
            viewHolder.similarRightArrow = itemView.findViewById(R.id.img_right_arrow_similar_strip);
        return viewHolder;
    }

    /**
     * In mode 13, a display type of 0 falls back to 13, so the full cart row is the default. Any
     * other display type is returned unchanged and must be one onCreateViewHolder handles: for
     * example, displayType 20 gives the freebie row and displayType 0 gives 13. Outside mode 13
     * every position gets listType, such as 1 for all four rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (listType == 13) {
            if (cartItems.get(position).getDisplayType() == 0) {
                return listType;
            }
            return cartItems.get(position).getDisplayType();
        } else {
            return listType;
        }
    }

    /**
     * The view type is computed again from the position rather than read from the holder, so it
     * must agree with the type used when the holder was created. The cast relies on every holder
     * this adapter makes being a CartViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartViewHolder cHolder = (CartViewHolder) holder;
        int viewType = getItemViewType(position);
        switch (viewType) {
            // No cart item is read in this mode, so every position looks the same. The strings of
            // spaces give each TextView a width so its grey background shows. The icons and arrow
            // are made INVISIBLE, not GONE, so the row keeps the size of a real row.
            case 1:
                // skeleton row: grey blocks in place of content
                int color = ContextCompat.getColor(context, R.color.gray_background_listing);
                ((CartViewHolder) holder).itemImage.setBackgroundColor(color);
                ((CartViewHolder) holder).itemTitle.setText("                                                                  ");
                ((CartViewHolder) holder).itemTitle.setBackgroundColor(color);

                ((CartViewHolder) holder).itemPriceText.setText("                       ");
                ((CartViewHolder) holder).itemPriceText.setBackgroundColor(color);
                ((CartViewHolder) holder).quantityContainer.setBackgroundColor(color);

                ((CartViewHolder) holder).removeLabel.setBackgroundColor(color);
                ((CartViewHolder) holder).moveWishListLabel.setText("                                 ");
                ((CartViewHolder) holder).removeLabel.setText("                       ");
                ((CartViewHolder) holder).moveWishListLabel.setBackgroundColor(color);

                ((CartViewHolder) holder).downArrow.setVisibility(View.INVISIBLE);
                ((CartViewHolder) holder).quantityLabel.setVisibility(View.INVISIBLE);
                ((CartViewHolder) holder).heartIcon.setVisibility(View.INVISIBLE);
                ((CartViewHolder) holder).deleteIcon.setVisibility(View.INVISIBLE);
                break;
            // All full-row work is in bindCartItem. It receives the bind position only for the
            // analytics position.
            case 13:
                bindCartItem(cHolder, position);
                break;
            // The item's first and last flags decide whether this row opens, closes, sits inside
            // or alone forms a bordered group. Each case sets margins, border drawable and the
            // visibility of the content container and divider together. Example: a group of three
            // gives a top curve with a 7dp top margin, then a square border with no vertical
            // margins, then a bottom curve with a 10dp bottom margin.
            case 20: {
                AnimatedPanelBinding binding = cHolder.itemBinding;
                // The item is read by the holder's adapter position rather than the passed
                // position; the two match during a normal bind.
                CartItem cartItem = this.cartItems.get(cHolder.getAdapterPosition());
                // A row that is both first and last forms a group by itself. It gets the all-round
                // curved border and 7dp margins above and below, shows the offer-applied message,
                // and hides the divider because no grouped row follows.
                if (cartItem.isFirstItemInList() && cartItem.isLastItemInList()) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._7dp),
                            (int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._7dp));
                    binding.footerContainer.setLayoutParams(marginLayoutParams);
                    binding.contentContainer.setVisibility(View.VISIBLE);
                    // textFive is set only when the whole chain down to the message is non-null.
                    // Otherwise it keeps whatever text the holder's previous item left in it.
                    CartOfferUI cartOfferUI = cartItem.getCartOfferUI();
                    if (cartOfferUI != null) {
                        if (cartOfferUI.getMessaging() != null) {
                            if (cartOfferUI.getMessaging().getOfferAppliedMessage() != null) {
                                binding.textFive.setText(cartOfferUI.getMessaging().getOfferAppliedMessage());
                            }
                        }
                    }
                    binding.divider.setVisibility(View.GONE);
                    binding.footerContainer.setBackground(PurplleApplication.instance.getDrawable(R.drawable.green_border_all_curve));

                } else if (cartItem.isFirstItemInList()) {
                    // First row of a longer group: top curve and no bottom margin, so it joins the
                    // next row. The content and divider are visible, so the group message heads
                    // the group and a line separates it from what follows.
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._7dp),
                            (int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), 0);
                    binding.footerContainer.setLayoutParams(marginLayoutParams);
                    binding.footerContainer.setBackground(PurplleApplication.instance.getDrawable(R.drawable.green_border_top_curve));
                    CartOfferUI cartOfferUI = cartItem.getCartOfferUI();
                    if (cartOfferUI != null) {
                        if (cartOfferUI.getMessaging() != null) {
                            if (cartOfferUI.getMessaging().getOfferAppliedMessage() != null) {
                                binding.textFive.setText(cartOfferUI.getMessaging().getOfferAppliedMessage());
                            }
                        }
                    }
                    binding.contentContainer.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);


                } else if (cartItem.isLastItemInList()) {
                    // Last row: no top margin, so it joins the row above, and a 10dp bottom margin
                    // closes the group. The content container is hidden, so the group message
                    // shows only once at the top.
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), 0,
                            (int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._10dp));
                    binding.footerContainer.setLayoutParams(marginLayoutParams);
                    binding.contentContainer.setVisibility(View.GONE);
                    binding.divider.setVisibility(View.GONE);
                    binding.footerContainer.setBackground(PurplleApplication.instance.getDrawable(R.drawable.green_border_bottom_curve));

                } else {
                    // Middle row: a square border with no vertical margins, so it sits flush
                    // between its neighbours. The content is hidden and the divider is shown.
                    binding.contentContainer.setVisibility(View.GONE);
                    binding.divider.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), 0,
                            (int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), 0);
                    binding.footerContainer.setLayoutParams(marginLayoutParams);
                    binding.footerContainer.setBackground(PurplleApplication.instance.getDrawable(R.drawable.green_border_middle_square));

                }

                // The title is set only for a non-blank name, so a blank name leaves the previous
                // title in place. When the name begins with the brand, the brand prefix is bolded:
                // name "Acme Matte Lipstick" with brand "Acme" bolds characters 0 to 4. startsWith
                // is case-sensitive, so "acme Matte" would stay regular.
                if (cartItem.getItemName() != null && !cartItem.getItemName().trim().isEmpty()) {
                    SpannableString str = new SpannableString(cartItem.getItemName());
                    if (cartItem.getItemBrandName() != null && !cartItem.getItemBrandName().trim().isEmpty()) {
                        if (str.toString().startsWith(cartItem.getItemBrandName())) {
                            str.setSpan(new PurplleTypefaceSpan(FontUtils.getBoldTypeface(PurplleApplication.instance)), 0, cartItem.getItemBrandName().length(), 0);
                        }
                    }
                    binding.titleText.setText(str);
                }
                // getImages() is dereferenced without a check, so every freebie item needs a
                // non-null images object.
                String imageUrl = cartItem.getImages().getSmallImage();
                String rupeeSymbol = this.context.getResources().getString(R.string.rupee_symbol);
                String price = cartItem.getMrp();

                // A showFree value of 1 reveals textThree and starts the left-to-right animation
                // on textFour. The one-element arrays give the RepeatAnimationListener a shared,
                // mutable count and animation reference. Any other value hides textThree but keeps
                // its space.
                if (cartItem.getShowFree() == 1) {
                    binding.textThree.setVisibility(View.VISIBLE);
                    Animation[] anim = {AnimationUtils.loadAnimation(this.context, R.anim.left_to_right_anim)};
                    binding.textFour.startAnimation(anim[0]);
                    final int[] repeatCount = {1};
                    anim[0].setAnimationListener(new RepeatAnimationListener(repeatCount, cHolder, anim));
                } else {
                    binding.textThree.setVisibility(View.INVISIBLE);
                }
                // The MRP is shown only when showMrp is 1 and a price string exists, prefixed with
                // the rupee symbol; for example, mrp "499" shows as the symbol followed by 499.
                // The strike is applied through the paint flag rather than a span.
                if (cartItem.getShowMrp() == 1)
                {
                    if (price != null) {
                        binding.textSeven.setVisibility(View.VISIBLE);
                        binding.textSeven.setText(rupeeSymbol + price);
                        binding.textSeven.getPaint().setStrikeThruText(true);
                    } else {
                        binding.textSeven.setVisibility(View.GONE);
                    }
                } else {
                    binding.textSeven.setVisibility(View.GONE);
                }
                // Glide is scoped to the image view here, so the request follows that view's
                // lifecycle. A null or blank URL loads the bundled default product image instead.
                if (imageUrl != null && !imageUrl.trim().isEmpty()) {

                    Glide.with(binding.iconImage).load(imageUrl).into(binding.iconImage);
                } else {

                    Glide.with(binding.iconImage).load(R.drawable.default_product_image_100_x_100).into(binding.iconImage);
                }


                // The choose-freebie button needs showchoosefreebie equal to 1, a button object
                // and its text; missing any one hides textOne. Its background is a rounded
                // rectangle built from a 1dp stroke dimension, a 6dp corner radius, a purple
                // stroke and a white fill.
                if (cartItem.getShowchoosefreebie() == 1) {

                    if (cartItem.getShowChooseFreebieButton() != null) {
                        if (cartItem.getShowChooseFreebieButton().getText() != null) {
                            binding.textOne.setVisibility(View.VISIBLE);
                            float radius = PurplleApplication.instance.getResources().getDimension(R.dimen._6dp);
                            int strokeColor = ContextCompat.getColor(context, R.color.primary_purple_color_revamp);
                            int etBgColor = ContextCompat.getColor(context, R.color.white);

                            PurplleTextView tvChoose = binding.textOne;
                            tvChoose.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, radius, strokeColor, etBgColor
                            ));
                            tvChoose.setText(cartItem.getShowChooseFreebieButton().getText());
                            // The click listener receives this adapter, the bind-time position and
                            // the item.
                            tvChoose.setOnClickListener(new CartItemClickListener13(this, position, cartItem));
                        } else {
                            binding.textOne.setVisibility(View.GONE);
                        }

                    } else {
                        binding.textOne.setVisibility(View.GONE);
                    }
                } else {
                    binding.textOne.setVisibility(View.GONE);
                }

                // The text message needs a non-null CartItemText with a non-null type and a
                // non-empty message. It is shown in textSix, which is made INVISIBLE rather than
                // GONE when absent, so it still takes up its space.
                String message = null;
                CartItemText cartItemText = cartItem.getCartItemText();
                if (cartItemText != null)
                    if (cartItemText.getCartTextType() != null)
                        if (cartItemText.getMessage() != null && !cartItemText.getMessage().isEmpty()) {
                            message = cartItemText.getMessage();
                        }
                // The image text drives two views independently. A non-blank message shows
                // textTwo, and a non-blank animation URL shows the Lottie view loaded from that
                // URL. With no image-text object, both views are hidden.
                if (cartItem.getCartImageItemText() != null) {
                    if (cartItem.getCartImageItemText().getMessage() != null && !cartItem.getCartImageItemText().getMessage().trim().isEmpty()) {
                        binding.textTwo.setText(cartItem.getCartImageItemText().getMessage());
                        binding.textTwo.setVisibility(View.VISIBLE);
                    } else {
                        binding.textTwo.setVisibility(View.GONE);

                    }

                    if (cartItem.getCartImageItemText().getAnimationUrl() != null && !cartItem.getCartImageItemText().getAnimationUrl().trim().isEmpty()) {
                        LottieAnimationView lottieAnimation = binding.loadingAnimation;
                        // The failure listener only prints the stack trace, so a failed load
                        // leaves the Lottie view visible and lets binding carry on.
                        lottieAnimation.setFailureListener(Throwable::printStackTrace);
                        lottieAnimation.setVisibility(View.VISIBLE);
                        lottieAnimation.setAnimationFromUrl(cartItem.getCartImageItemText().getAnimationUrl());
                    } else {
                        binding.loadingAnimation.setVisibility(View.GONE);

                    }


                } else {
                    binding.textTwo.setVisibility(View.GONE);
                    binding.loadingAnimation.setVisibility(View.GONE);
                }

                if (message != null) {
                    binding.textSix.setVisibility(View.VISIBLE);
                    binding.textSix.setText(message);
                } else {
                    binding.textSix.setVisibility(View.INVISIBLE);
                }


                // Image and title taps both open the product page. openProductDetail ignores them
                // unless the item's click flag is 1.
                binding.iconImage.setOnClickListener(v -> openProductDetail(cartItem, v));
                binding.titleText.setOnClickListener(v -> openProductDetail(cartItem, v));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Fills the offer strip that heads an offer group. The strip is shown and the upsell block
     * hidden first; then the offer type picks the title and, for upsell only, fills the upsell
     * block. Server text is used when non-blank, otherwise a string-resource default.
     * getOfferType() is called without a null check; bindCartItem calls this method only after
     * checking the type is non-null, and only for the first or only row of a group.
     */
    public void bindOfferMessaging(CartViewHolder holder, CartOfferUI cartOfferUI) {
        RelativeLayout offersStripLayout = holder.offersStripLayout;
        RelativeLayout upsellLayout = holder.upsellLayout;
        TextView upsellText = holder.upsellText;
        TextView upsellAddItemText = holder.upsellAddItemText;
        TextView offerTitleText = holder.offerTitleText;
        offersStripLayout.setVisibility(View.VISIBLE);
        upsellLayout.setVisibility(View.GONE);
        CartOfferMessaging messaging = cartOfferUI.getMessaging();
        // Offer-type comparisons ignore case, so "BEST_OFFER" also takes this branch.
        if (cartOfferUI.getOfferType().equalsIgnoreCase("best_offer")) {
            if (messaging != null) {
                if (messaging.getBestOfferMessage() != null && !messaging.getBestOfferMessage().trim().isEmpty()) {
                    offerTitleText.setText(messaging.getBestOfferMessage());
                } else {
                    offerTitleText.setText(context.getString(R.string.best_offer_default));
                }
            } else {
                offerTitleText.setText(context.getString(R.string.best_offer_default));
            }
        } else if (cartOfferUI.getOfferType().equalsIgnoreCase("upsell")) {
            // Upsell uses the same applied-title rule as the default branch, plus the upsell
            // message. When the add-more text is non-blank, it also shows an add-more button wired
            // to a CartOfferClickListener for this holder and offer.
            upsellLayout.setVisibility(View.VISIBLE);
            if (messaging != null) {
                if (messaging.getOfferAppliedMessage() != null && !messaging.getOfferAppliedMessage().trim().isEmpty()) {
                    offerTitleText.setText(messaging.getOfferAppliedMessage());
                } else {
                    offerTitleText.setText(context.getString(R.string.offer_applied));
                }
            } else {
                offerTitleText.setText(context.getString(R.string.offer_applied));
            }
            if (cartOfferUI.getMessaging() != null) {
                if (cartOfferUI.getMessaging().getUpsellMessage() != null && !cartOfferUI.getMessaging().getUpsellMessage().trim().isEmpty()) {
                    upsellText.setText(cartOfferUI.getMessaging().getUpsellMessage());
                } else {
                    upsellText.setText(context.getString(R.string.upsell_default_msg));
                }
            } else {
                upsellText.setText(context.getString(R.string.upsell_default_msg));
            }
            if (cartOfferUI.getAddMoreButtonMessage() != null && !cartOfferUI.getAddMoreButtonMessage().trim().isEmpty()) {
                upsellAddItemText.setText(cartOfferUI.getAddMoreButtonMessage());
                upsellAddItemText.setOnClickListener(new CartOfferClickListener(this,holder, cartOfferUI));
                upsellAddItemText.setVisibility(View.GONE);
                upsellAddItemText.setVisibility(View.VISIBLE);
            } else {
                upsellAddItemText.setVisibility(View.GONE);
            }
        } else {
            // Every other type, including discount_offer and bxgy_offer, shows only the
            // applied-offer title.
            if (messaging != null) {
                if (messaging.getOfferAppliedMessage() != null && !messaging.getOfferAppliedMessage().trim().isEmpty()) {
                    offerTitleText.setText(messaging.getOfferAppliedMessage());
                } else {
                    offerTitleText.setText(context.getString(R.string.offer_applied));
                }
            } else {
                offerTitleText.setText(context.getString(R.string.offer_applied));
            }
        }
    }


    // Method to open product detail page
    public void openProductDetail(CartItem cartItem, View view) {
        // A null item, or an item whose click flag is anything other than 1, is ignored, so rows
        // can keep their click listeners whatever the flag says.
        if (cartItem == null || cartItem.getIsClick() != 1)
            return;
        // Items without an elite deeplink open ProductDetailActivity with extras whose keys come
        // from string resources. Items with one are routed through DeepLinkNavigator instead.
        if (cartItem.getEliteDeeplink() == null) {
            Intent intent = new Intent(context, ProductDetailActivity.class);

            intent.putExtra(PurplleApplication.instance.getString(R.string.item_type), cartItem.getItemType());
            intent.putExtra(PurplleApplication.instance.getString(R.string.item_id), cartItem.getItemId());
            // The title extra is read before a null name is replaced, so the extra can still be
            // null. The default name only reaches the ItemDetails object and the transition name
            // below.
            intent.putExtra(PurplleApplication.instance.getString(R.string.title), cartItem.getItemName());
            if (cartItem.getItemName()==null)
                cartItem.setItemName(PurplleApplication.instance.getString(R.string.item));
            String key = PurplleApplication.instance.getString(R.string.items_untranslatable);
            // A minimal ItemDetails is built from cart data: the small cart image as its single
            // primary image, MRP, offer price, the complimentary fields, and stock status fixed to
            // "1". It is sent under the items_untranslatable key, so ItemDetails has to be a type
            // that Intent.putExtra accepts.
            ItemDetails item = new ItemDetails();
            item.setItemId(cartItem.getItemId());
            item.setItemType(cartItem.getItemType());
            item.setName(cartItem.getItemName());
            Images images1 = new Images();
            images1.setPrimaryImage(cartItem.getImages().getSmallImage());
            ArrayList<ProductImages> images = new ArrayList<>();
            ProductImages productImage = new ProductImages();
            productImage.setPrimaryImage(cartItem.getImages().getSmallImage());
            images.add(productImage);
            item.setImages(images);
            Availability availability = new Availability();
            availability.setMrp(cartItem.getMrp());
            availability.setOfferPrice(cartItem.getOurPrice());
            availability.setStockStatus("1");
            availability.setIsComplimentary(cartItem.getIscomplementary());
            availability.setComplimentaryText(cartItem.getComplimentaryText());
            availability.setComplimentaryTextColorCode(cartItem.getComplimentaryTextColorCode());
            SocialActions socialActions = new SocialActions();
            socialActions.setIsLiked(-1);
            item.setAvailability(availability);
            intent.putExtra(key, item);
                // A tap on the view with id item_image starts the activity with a shared-element
                // transition named after the item; any other view starts it plainly. The cast to
                // Activity relies on the context being the activity passed to the constructor.
                if (view.getId() == R.id.item_image)
                    context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(((Activity) context),
                            view, cartItem.getItemName()).toBundle());
                else
                    context.startActivity(intent);
        } else {
            DeepLinkNavigator.navigate(context, cartItem.getEliteDeeplink());
        }
    }


    /**
     * Binds a full cart row in a fixed order where later steps can override earlier ones. The
     * order is prices and title, min-order and free labels, freebie selector, quantity picker,
     * image, alert text, offer grouping, item-level offers, stock state, wishlist and elite plan
     * styling, listeners, then the similar-products strip. Holders are recycled, so any view that
     * a branch leaves untouched keeps the previous item's state. The item is read by adapter
     * position, and the passed position is used only for analytics.
     */
    public void bindCartItem(CartViewHolder holder, int position) {
        boolean showItemAlert = false;

        CartItem cartItem = cartItems.get(holder.getAdapterPosition());

        // cartItemContainer is non-null only for view type 13, the only type routed here. Its
        // white background is reset on every bind before the freebie, group and elite branches may
        // change it.
        View cart = holder.cartItemContainer;
        cart.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // The elite badge shows only for elite items without an elite deeplink. Items with a
        // deeplink get the plan styling further down instead.
        holder.eliteImage.setVisibility(cartItem.getIsElite() == 1 && cartItem.getEliteDeeplink() == null ? View.VISIBLE : View.GONE);
        holder.quantityLabel.setVisibility(View.VISIBLE);
        int quantity = 0, maxQtyValue = 0, minQtyValue = 1;
        // Max and min are parsed leniently. A null, empty or unparsable value falls back to 0 for
        // the maximum and 1 for the minimum. Each value is parsed twice, once for the null test
        // and once for the result.
        maxQtyValue = (cartItem.getMaxOrderQuantity() != null && !cartItem.getMaxOrderQuantity().isEmpty() && StringUtils2.parseInteger(cartItem.getMaxOrderQuantity()) != null ? StringUtils2.parseInteger(cartItem.getMaxOrderQuantity()) : 0);//preset value of max quantity
        minQtyValue = (cartItem.getMinOrderQuantity() != null && !cartItem.getMinOrderQuantity().isEmpty() && StringUtils2.parseInteger(cartItem.getMinOrderQuantity()) != null ? StringUtils2.parseInteger(cartItem.getMinOrderQuantity()) : 1);//preset value of min quantity
        // Quantity is parsed strictly with Integer.parseInt, so a non-numeric string throws
        // NumberFormatException. Example with maximum "3": quantity "5" becomes 3 and "2" stays 2.
        // With no usable maximum (0), any quantity becomes 0. The clamped value is written back to
        // the item with setQtyInCart.
        if (cartItem.getQuantity() != null && !cartItem.getQuantity().isEmpty()) {
            quantity = Integer.parseInt(cartItem.getQuantity());
            //restrict quantity if it supersedes max
            quantity = quantity > maxQtyValue ? maxQtyValue : quantity;
            cartItem.setQtyInCart(quantity);
            String ourprice = "", mrp = "";
            // Totals are unit prices times quantity, computed only when both prices are present:
            // price "200" and MRP "250" with quantity 2 give "400" and "500". If either price is
            // missing, both strings stay empty and compare equal below.
            if (cartItem.getOurPrice() != null && cartItem.getMrp() != null) {
                ourprice = String.valueOf(Integer.parseInt(cartItem.getOurPrice()) * quantity);
                mrp = String.valueOf(Integer.parseInt(cartItem.getMrp()) * quantity);
            }
            // The discount text is the discount value followed by the percentage-off string. It is
            // left empty when the discount is null or exactly "0"; a value such as "0.0" still
            // gets text.
            String discountTxt = "";
            if (cartItem.getDiscount() != null && !cartItem.getDiscount().equalsIgnoreCase("0")) {
                discountTxt = (cartItem.getDiscount() + context.getString(R.string.percentage_off));
            }


            SpannableString str = null;
            // Equal totals show one bold price. With "500", bold covers characters 1 to 4, which
            // assumes a one-character rupee symbol.
            if (ourprice.equalsIgnoreCase(mrp)) {
                str = new SpannableString(context.getString(R.string.rupee_symbol) + mrp);
                str.setSpan(new StyleSpan(Typeface.BOLD), 1, (mrp.length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Different totals build symbol+price, two spaces, symbol+MRP, two spaces,
                // discount, with offsets that assume a one-character symbol. With price "400" and
                // MRP "500", characters 0 to 4 are the dark bold price. Characters 4 to 10 are the
                // grey MRP part with its spaces. From 10 to the end is the green bold discount,
                // including its two leading spaces. An empty discount leaves a trailing double
                // space.
                str = new SpannableString(context.getString(R.string.rupee_symbol) + ourprice + "  " + context.getString(R.string.rupee_symbol) + mrp + "  " + discountTxt);
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.vampire_black)), 0, ourprice.length() + 1, 0);
                str.setSpan(new PurplleTypefaceSpan(FontUtils.getBoldTypeface(PurplleApplication.instance)), 0, ourprice.length() + 1, 0);
                str.setSpan(new StrikethroughSpan(), (ourprice.length() + 3), (ourprice.length() + 3 + mrp.length()), 0);
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blush_light_grey)), ourprice.length() + 1, (mrp.length() + 4 + ourprice.length()), 0);
                // 'str.setSpan()' for DISCOUNT VALUE
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_green_color_revamp)), (mrp.length() + 4 + ourprice.length()), str.length(), 0);
                str.setSpan(new PurplleTypefaceSpan(FontUtils.getBoldTypeface(PurplleApplication.instance)), (mrp.length() + 4 + ourprice.length()), str.length(), 0);
                str.setSpan(new StyleSpan(Typeface.BOLD), 1, (ourprice.length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.itemPriceText.setText(str);
        }

        // The brand-prefix bolding follows the same rule as in the freebie row, but here the name
        // is used without a blank check.
        SpannableString str = new SpannableString(cartItem.getItemName());
        if (cartItem.getItemBrandName() != null && !cartItem.getItemBrandName().trim().isEmpty()) {
            if (str.toString().startsWith(cartItem.getItemBrandName())) {
                str.setSpan(new PurplleTypefaceSpan(FontUtils.getBoldTypeface(PurplleApplication.instance)), 0, cartItem.getItemBrandName().length(), 0);
            }
        }
        holder.itemTitle.setText(str);
        // show Min Order quantity message
        if (cartItem.getMinOrderQuantityMessage() != null && !cartItem.getMinOrderQuantityMessage().isEmpty())
        {
            // The min-order message shows only when the server sends one and the parsed minimum is
            // above 1. The default minimum of 1 therefore never shows it.
            if (minQtyValue > 1) {
                holder.minOrderQuantityText.setVisibility(View.VISIBLE);
                holder.minOrderQuantityText.setTypeface(FontUtils.getRegularTypeface(PurplleApplication.instance));
                holder.minOrderQuantityText.setText(cartItem.getMinOrderQuantityMessage());
            } else {
                holder.minOrderQuantityText.setVisibility(View.GONE);
            }
        } else {
            holder.minOrderQuantityText.setVisibility(View.GONE);
        }
        // For free items, the normal price is replaced by the MRP total, struck through in grey,
        // and the free label appears: MRP "250" with quantity 2 shows the symbol plus "500".
        // Without an MRP the price text stays hidden. If the item had no quantity string, quantity
        // is 0 here, giving a struck "0".
        if (cartItem.getShowFree() == 1) {
            holder.itemPriceText.setVisibility(View.GONE);
            if (cartItem.getMrp() != null) {
                holder.itemPriceText.setVisibility(View.VISIBLE);
                String price = String.valueOf(Integer.parseInt(cartItem.getMrp()) * quantity);
                SpannableString priceSpannableString = new SpannableString(context.getString(R.string.rupee_symbol) + price);
                priceSpannableString.setSpan(new StrikethroughSpan(), 0, price.length() + 1, 0);
                priceSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blush_light_grey)), 0, price.length() + 1, 0);
                priceSpannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getRegularTypeface(PurplleApplication.instance)), price.length() + 1, priceSpannableString.length(), 0);
                holder.itemPriceText.setText(priceSpannableString);
            }
            holder.itemPriceFreeText.setVisibility(View.VISIBLE);
        } else {
            holder.itemPriceFreeText.setVisibility(View.GONE);
            holder.itemPriceText.setVisibility(View.VISIBLE);
        }
        // The freebie selector takes the place of offerLabel here. offerLabel's visibility is set
        // again after the offer section from the wishlist and remove flags, and that later setting
        // wins. The selector text is replaced only when the button text is non-empty; otherwise
        // the layout text stays.
        if (cartItem.getShowchoosefreebie() == 1) {
            holder.selectFreeLayout.setVisibility(View.VISIBLE);
            holder.offerLabel.setVisibility(View.GONE);
            holder.selectFreeLayout.setOnClickListener(new CartItemClickListener(this,holder, cartItem));
            if (cartItem.getShowChooseFreebieButton() != null && cartItem.getShowChooseFreebieButton().getText() != null && !cartItem.getShowChooseFreebieButton().getText().isEmpty()) {
                holder.selectFreebieText.setText(cartItem.getShowChooseFreebieButton().getText());
            }
        } else {
            holder.selectFreeLayout.setVisibility(View.GONE);
            holder.offerLabel.setVisibility(View.VISIBLE);
        }
        // First value of the quantity picker. It is parsed strictly, so a null or non-numeric
        // start throws NumberFormatException.
        final int startPos = Integer.parseInt(cartItem.getQtyDropDownStart());//total base quantity avaialble
        // With updates disabled, the picker is dimmed and disabled. With them enabled, all three
        // properties are restored, because a recycled holder may carry the dimmed state.
        if (cartItem.getEnableQuantityUpdate() == 0) {
            holder.quantityContainer.setAlpha(0.5f);
            holder.quantityContainer.setClickable(false);
            holder.quantityContainer.setEnabled(false);
        } else {
            holder.quantityContainer.setAlpha(1f);
            holder.quantityContainer.setClickable(true);
            holder.quantityContainer.setEnabled(true);
        }

        holder.quantityLabel.setText(context.getString(R.string.qty) + " " + quantity);
        // The picker lists every value from the start up to the maximum inclusive and marks the
        // current quantity as selected. Start 1, maximum 3 and quantity 2 give "1", "2"
        // (selected), "3". A start above the maximum yields an empty list. A clamped quantity of 0
        // matches no entry when the start is 1.
        final ArrayList<CartQuantityModel> cartQuantityModels = new ArrayList<>();
        //start preparing quantity list
        for (int i = startPos; i < maxQtyValue + 1; i++) {
            if (quantity == i) {
                CartQuantityModel cartQuantityModel = new CartQuantityModel(String.valueOf(i), "", true);
                cartQuantityModels.add(cartQuantityModel);
            } else {
                CartQuantityModel cartQuantityModel = new CartQuantityModel(String.valueOf(i), "", false);
                cartQuantityModels.add(cartQuantityModel);

            }
        }

        // The listener captures this freshly built list and the holder, so both are replaced on
        // each bind.
        holder.quantityContainer.setOnClickListener(new CartBagClickListener(this,cartQuantityModels, holder));

        //item images
        String itemImageUrlToLoad = cartItem.getImages().getSmallImage();
        // The URL is trimmed and passed through buildImageUrl before loading. The default image
        // serves as both placeholder and error image, and a blank URL sets it directly without
        // Glide.
        if (itemImageUrlToLoad != null && !itemImageUrlToLoad.trim().isEmpty()) {

                Glide.with(context)
                .load(StringUtils2.buildImageUrl(PurplleApplication.instance, cartItem.getImages().getSmallImage().trim()))
                .placeholder(R.drawable.default_product_image_100_x_100).error(R.drawable.default_product_image_100_x_100).into(holder.itemImage);
        } else {
            holder.itemImage.setImageResource(R.drawable.default_product_image_100_x_100);

        }
        //Cart Item Image Text
        String cartImageItemTextMsg = null;
        // Unlike the freebie row, which reads getMessage(), this reads getMessageV2() of the image
        // text and shows it in the alert line. The out-of-stock step further down overwrites this
        // alert.
        CartItemText cartImageItemText = cartItem.getCartImageItemText();
        if (cartImageItemText != null)
            if (cartImageItemText.getCartTextType() != null)
                if (cartImageItemText.getMessageV2() != null && !cartImageItemText.getMessageV2().isEmpty()) {
                    cartImageItemTextMsg = cartImageItemText.getMessageV2();
                }

        if (cartImageItemTextMsg != null) {
            holder.itemAlertText.setVisibility(View.VISIBLE);
            holder.itemAlertText.setText(cartImageItemTextMsg);
        } else {
            holder.itemAlertText.setVisibility(View.GONE);
        }

        // cart item offers
        if (listType == 13) {
            // Only listType 13 can produce view type 13, so this offer block runs on every call of
            // bindCartItem.
            if (cartItem.getCartOfferUI() != null) {
                if (cartItem.getCartOfferUI().getOfferType() != null)
                    if (!cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("bxgy_offer") && !cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("best_offer"))
                        if (cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("discount_offer"))
                            showItemAlert = true;
            }


            // Freebie offers tint the container pink. Freebie is not one of the grouped types
            // below, so only the elite change-plan branch can later make it transparent.
            if (cartItem.getCartOfferUI() != null) {
                if (cartItem.getCartOfferUI().getOfferType() != null) {
                    if (cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("freebie")) {
                        holder.cartItemContainer.setBackgroundColor(context.getResources().getColor(R.color.blush_lighest_pink));
                    }
                }
            }


                // Without a move-to-wishlist action, the wishlist and divider are hidden. The
                // remove action gets full-size LinearLayout params and an 8px bottom padding.
                if (cartItem.getShowMoveToWishList() == 0) {
                    holder.removeItemLayout.setPadding(0, 0, 0, 8);
                    holder.wishListLayout.setVisibility(View.GONE);
                    holder.dividerView.setVisibility(View.GONE);
                    holder.removeItemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                } else {
                    holder.wishListLayout.setVisibility(View.VISIBLE);
                }


                // These four offer types are drawn as a bordered group of consecutive rows, shaped
                // by the item's first and last flags in the same four ways as the freebie row. The
                // first or only row also calls bindOfferMessaging to show the group's strip, and
                // later rows hide the strip. Example: a best_offer group of two gives a top curve
                // with the strip, then a bottom curve without it.
                if (cartItem.getCartOfferUI() != null && cartItem.getCartOfferUI().getOfferType() != null
                        && (cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("best_offer") ||
                        cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("discount_offer") ||
                        cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("bxgy_offer") ||
                        cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("upsell")
                )) {
                    // Grouped rows hide the item offer text and clear the container background, so
                    // the border drawn on rootItemLayout shows through. The item-level offer
                    // section below may show the offer text again.
                    holder.offerText.setVisibility(View.GONE);
                    holder.cartItemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    RelativeLayout.LayoutParams params;
                    // Only row in its group: 7dp margins above and below, no group divider, and
                    // the all-round curve.
                    if (cartItem.isFirstItemInList() && cartItem.isLastItemInList()) {
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._7dp),
                                (int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._7dp));
                        holder.rootItemLayout.setLayoutParams(params);
                        holder.groupDivider.setVisibility(View.GONE);
                        holder.rootItemLayout.setBackground(PurplleApplication.instance.getDrawable(R.drawable.green_border_all_curve));
                        bindOfferMessaging(holder, cartItem.getCartOfferUI());

                    } else if (cartItem.isFirstItemInList()) {
                        // First row keeps only a 7dp top margin and shows the group divider
                        // beneath itself.
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._7dp),
                                (int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), 0);

                        holder.removeItemLayout.setPadding(0, 0, 0, 8);
                        holder.rootItemLayout.setLayoutParams(params);
                        holder.rootItemLayout.setBackground(PurplleApplication.instance.getDrawable(R.drawable.green_border_top_curve));
                        holder.groupDivider.setVisibility(View.VISIBLE);
                        bindOfferMessaging(holder, cartItem.getCartOfferUI());

                    } else if (cartItem.isLastItemInList()) {
                        // Last row keeps only a 7dp bottom margin, unlike the freebie row's 10dp,
                        // and hides both the divider and the strip.
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), 0,
                                (int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._7dp));

                        holder.removeItemLayout.setPadding(0, 0, 0, 8);
                        holder.rootItemLayout.setLayoutParams(params);
                        holder.groupDivider.setVisibility(View.GONE);
                        holder.rootItemLayout.setBackground(PurplleApplication.instance.getDrawable(R.drawable.green_border_bottom_curve));
                        holder.offersStripLayout.setVisibility(View.GONE);


                    } else {
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), 0,
                                (int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), 0);
                        holder.removeItemLayout.setPadding(0, 0, 0, 8);
                        holder.rootItemLayout.setLayoutParams(params);
                        holder.groupDivider.setVisibility(View.VISIBLE);
                        holder.rootItemLayout.setBackground(PurplleApplication.instance.getDrawable(R.drawable.green_border_middle_square));
                        holder.offersStripLayout.setVisibility(View.GONE);
                    }


                } else {
                    // Ungrouped rows, including freebie offers and items with no offer, get
                    // standalone 7dp margins, the regular item border, and no strip or group
                    // divider.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._7dp),
                            (int) PurplleApplication.instance.getResources().getDimension(R.dimen._15dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._7dp));
                    holder.rootItemLayout.setLayoutParams(params);
                    holder.offersStripLayout.setVisibility(View.GONE);
                    holder.groupDivider.setVisibility(View.GONE);
                    holder.rootItemLayout.setBackground(PurplleApplication.instance.getDrawable(R.drawable.cart_border_item_layout));
                }

        }

        // Item-level offers read only the first entry of the V3 text list. In group "b", a
        // non-empty sub-message shows the strip with its button and records an impression. The
        // strip is styled green with the applied icon when the offer is applied, and pink with
        // purple text otherwise. In any other group, or without a sub-message, the strip and offer
        // text are hidden.
        if (cartItem.getCartItemTextV3() != null && !cartItem.getCartItemTextV3().isEmpty()) {
            if (cartItem.getCartItemTextV3().get(0).getSubMessage() != null && !cartItem.getCartItemTextV3().get(0).getSubMessage().isEmpty()) {
                if (bogoAbTestGroup.equalsIgnoreCase("b")) {
                    holder.itemLevelOffer.setVisibility(View.VISIBLE);
                    holder.offerText.setVisibility(View.VISIBLE);
                    holder.offerStripText.setText(cartItem.getCartItemTextV3().get(0).getSubMessage());
                    holder.offerStripButton.setText(cartItem.getCartItemTextV3().get(0).getButtonText());
                    holder.offerStripButton.setOnClickListener(new CartItemClickListener2(this, holder, cartItem));
                    // sendOfferImpression is guarded by a flag on the item, so the second call
                    // below for the same item sends nothing. Impressions go out once per CartItem
                    // object, not once per bind.
                    sendOfferImpression(cartItem, cartItem.getCartItemTextV3().get(0).getOfferAppiled(), position);
                    if (cartItem.getCartItemTextV3().get(0).getOfferAppiled()) {
                        holder.offerText.setVisibility(View.GONE);
                        holder.offerStripImage.setImageDrawable(PurplleApplication.instance.getDrawable(R.drawable.ic_offer_applied_cart_item));
                        holder.itemLevelOffer.setBackground(PurplleApplication.instance.getDrawable(R.drawable.offer_shap_green));
                        holder.offerStripText.setTextColor(ContextCompat.getColor(PurplleApplication.instance, R.color.primary_green_color_revamp));
                    } else {
                        holder.offerStripImage.setImageDrawable(PurplleApplication.instance.getDrawable(R.drawable.ic_blush_pink_offer_strip));
                        holder.itemLevelOffer.setBackground(PurplleApplication.instance.getDrawable(R.drawable.offer_shap_pink));
                        holder.offerStripText.setTextColor(ContextCompat.getColor(PurplleApplication.instance, R.color.primary_purple_color_revamp));
                    }
                } else {
                    holder.itemLevelOffer.setVisibility(View.GONE);
                    holder.offerText.setVisibility(View.GONE);
                }
            } else {
                holder.itemLevelOffer.setVisibility(View.GONE);
                holder.offerText.setVisibility(View.GONE);
            }

            // The nudge line needs group "b", an unapplied offer and a non-empty message. It shows
            // the message in purple, adding two spaces and ">" and a CartItemClickListener3 when a
            // button deeplink exists. The strip gets a fixed 25dp height with an 8dp top margin.
            // This check does not look at the sub-message, so it can show offerText while the
            // strip above stays hidden.
            if (bogoAbTestGroup.equalsIgnoreCase("b") && !cartItem.getCartItemTextV3().get(0).getOfferAppiled() && cartItem.getCartItemTextV3().get(0).getMessage() != null && !cartItem.getCartItemTextV3().get(0).getMessage().isEmpty()) {

                sendOfferImpression(cartItem, cartItem.getCartItemTextV3().get(0).getOfferAppiled(), position);
                holder.offerText.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) PurplleApplication.instance.getResources().getDimension(R.dimen._25dp));
                params.setMargins(0, (int) PurplleApplication.instance.getResources().getDimension(R.dimen._8dp), 0, 0);
                holder.itemLevelOffer.setLayoutParams(params);
                holder.offerText.setTextColor(ContextCompat.getColor(PurplleApplication.instance, R.color.primary_purple_color_revamp));
                if (cartItem.getCartItemTextV3().get(0).getButtonDeepLink() != null && !cartItem.getCartItemTextV3().get(0).getButtonDeepLink().isEmpty()) {
                    holder.offerText.setText(cartItem.getCartItemTextV3().get(0).getMessage() + "  " + ">");
                    holder.offerText.setOnClickListener(new CartItemClickListener3(this,holder, cartItem));
                } else {
                    holder.offerText.setText(cartItem.getCartItemTextV3().get(0).getMessage());
                }

            }
        } else {
            holder.itemLevelOffer.setVisibility(View.GONE);
            holder.offerText.setVisibility(View.GONE);
        }
        // Final word on offerLabel: it is hidden only when both the wishlist and remove actions
        // are off, overriding the freebie-selector branch above.
        if (cartItem.getShowMoveToWishList() == 0 && cartItem.getShowRemoveFromCart() == 0) {
            holder.offerLabel.setVisibility(View.GONE);
        } else {
            holder.offerLabel.setVisibility(View.VISIBLE);
        }
        // Stock status 0 means out of stock. Item offers are hidden, the image card gets a 3px red
        // stroke, the alert line is forced to the out-of-stock text (replacing any image text),
        // and title, price and picker are dimmed. Any other status restores full opacity on title,
        // price and quantity layout and clears the stroke. The picker container's alpha is left to
        // the quantity-update step.
        if (cartItem.getStock_status() != 0) {
            holder.itemTitle.setAlpha(1f);
            holder.itemPriceText.setAlpha(1f);
            holder.quantityLayout.setAlpha(1f);
            holder.itemImageCard.setStrokeWidth(0);
            holder.itemImageCard.setStrokeColor(ContextCompat.getColor(context, R.color.transparent));

        } else if (cartItem.getStock_status() == 0) {
            holder.offerText.setVisibility(View.GONE);
            holder.itemLevelOffer.setVisibility(View.GONE);
            holder.itemImageCard.setStrokeWidth(3);
            holder.itemImageCard.setStrokeColor(ContextCompat.getColor(context, R.color.primary_red_color_revamp));
            holder.itemAlertText.setVisibility(View.VISIBLE);
            holder.itemAlertText.setText(context.getString(R.string.out_of_stock_smallcase));
            holder.quantityContainer.setAlpha(0.5f);
            holder.itemTitle.setAlpha(0.5f);
            holder.itemPriceText.setAlpha(0.5f);
        }

        // INVISIBLE keeps the remove area's space, so the row's layout does not shift.
        if (cartItem.getShowRemoveFromCart() == 0)
            holder.removeItemLayout.setVisibility(View.INVISIBLE);
        else
            holder.removeItemLayout.setVisibility(View.VISIBLE);

        // The item is read again by adapter position, which is the same item as cartItem. Items
        // already in the wishlist get a disabled action and a different label. Both branches clear
        // the tag that the elite change-plan branch sets, so a recycled row does not keep a
        // previous item's plan API.
        if (this.cartItems.get(holder.getAdapterPosition()).getInWishlist() == 1) {
            holder.wishListLayout.setEnabled(false);
            holder.moveWishListLabel.setText(context.getString(R.string.from_wish_list));
            holder.wishListLayout.setTag(null);
            holder.heartIcon.setImageDrawable(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.ic_heart_black_border));
        } else {
            holder.wishListLayout.setEnabled(true);
            holder.moveWishListLabel.setText(context.getString(R.string._move_to_wishlist));
            holder.wishListLayout.setTag(null);
            holder.heartIcon.setImageDrawable(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.ic_heart_black_border));
        }

        // Rows without an elite deeplink get a plain white background and a visible picker. Rows
        // with one are restyled as a plan card only when a change plan is offered.
        // getChangePlanApi() is compared with equals, so it must be non-null whenever that flag is
        // 1.
        if (cartItem.getEliteDeeplink() == null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            holder.itemView.setBackground(gradientDrawable);
            holder.quantityContainer.setVisibility(View.VISIBLE);
        } else if (cartItem.getIsShowChangePlan() == 1 && !cartItem.getChangePlanApi().equals("")) {
            holder.wishListLayout.setVisibility(View.VISIBLE);
            // The title is split at "(" to put the bracketed part on its own line. "Gold Plan (12
            // months)" becomes "Gold Plan " in bold at 1.05x, a newline, then "(12 months)" at
            // 0.9x, with grey from the newline onward. Only the first two pieces are used, so any
            // text after a second "(" is dropped. A name without "(" keeps the title set earlier.
            String[] tempArray = cartItem.getItemName().split("\\(");
            if (tempArray.length > 1) {
                String val = tempArray[0] + "\n" + "(" + tempArray[1];
                SpannableString spannableString = new SpannableString(val);
                spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getBoldTypeface(PurplleApplication.instance)), 0, tempArray[0].length(), 0);
                spannableString.setSpan(new RelativeSizeSpan(1.05f), 0, tempArray[0].length(), 0);
                spannableString.setSpan(new RelativeSizeSpan(0.9f), tempArray[0].length() + 1, val.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.address_grey_hint)), tempArray[0].length(), spannableString.length(), 0);
                holder.itemTitle.setText(spannableString);
            }
            holder.heartIcon.setImageDrawable(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.elite_change_plan));

            holder.moveWishListLabel.setText(context.getString(R.string.change_plan));
            holder.wishListLayout.setEnabled(true);
            holder.wishListLayout.setTag(cartItem.getChangePlanApi());
            holder.rootItemLayout.setBackground(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.elite_background_gradient));
            holder.cartItemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            holder.quantityContainer.setVisibility(View.GONE);
        }
        // Listeners are attached again on every bind with the current holder and item, replacing
        // those of the previous item in this recycled view.
        holder.removeItemLayout.setOnClickListener(new CartItemClickListener4(this,holder, cartItem));
        holder.wishListLayout.setOnClickListener(new CartItemClickListener5(this, holder, cartItem));

        // An effectively final copy of the item, so the two lambdas below can capture it.
        CartItem finalCartItem1 = cartItem;
        holder.itemImage.setOnClickListener(v -> openProductDetail(finalCartItem1, v));

        holder.itemTitle.setOnClickListener(v -> openProductDetail(finalCartItem1, v));

        // The similar-products strip has three outcomes. An out-of-stock item with the flag and a
        // non-blank URL gets a purple strip, with its text capitalised word by word ("view similar
        // items" becomes "View Similar Items") or replaced by a default string. Otherwise a
        // non-serviceable item gets a red alert strip and a red image stroke, with the arrow
        // hidden. Any other item hides the strip.
        if (cartItem.getStock_status() == 0 && cartItem.getShowSimilarProducts() == 1 && cartItem.getSimilarProductsUrl() != null && !cartItem.getSimilarProductsUrl().trim().isEmpty()) {
            if (cartItem.getSimilarProductsText() != null && !cartItem.getSimilarProductsText().trim().isEmpty()) {
                holder.similarProductText.setText(WordUtils.capitalize(cartItem.getSimilarProductsText()));
            } else {
                holder.similarProductText.setText(context.getString(R.string.view_similar_recommendation));
            }
            holder.similarProductText.setTextColor(context.getResources().getColor(R.color.primary_purple_color_revamp));
            holder.similarProductText.setTypeface(FontUtils.getBoldTypeface(PurplleApplication.instance));
            holder.similarProductLayout.setVisibility(View.VISIBLE);
            holder.similarProductIcon.setVisibility(View.VISIBLE);
            holder.similarProductLayout.setOnClickListener(new CartItemClickListener14(this, holder, cartItem));
        } else if (cartItem.getShowNonserviceableProducts() == 1) {
            holder.itemImageCard.setStrokeWidth(3);
            holder.itemImageCard.setStrokeColor(ContextCompat.getColor(context, R.color.primary_red_color_revamp));
            holder.similarProductLayout.setVisibility(View.VISIBLE);
            holder.similarProductIcon.setVisibility(View.VISIBLE);
            holder.similarRightArrow.setVisibility(View.GONE);
            holder.similarProductLayout.setBackground(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.cart_alert_shap_red));
            holder.similarProductIcon.setImageDrawable(PurplleApplication.instance.getDrawable(R.drawable.ic_alert_icon_red));

            // Server text is set in the regular typeface, with its last seven characters bolded.
            // Without server text, the pincode default string is used.
            if (cartItem.getShowNonserviceableProductsText() != null && !cartItem.getShowNonserviceableProductsText().trim().isEmpty()) {
                SpannableString str1 = new SpannableString(cartItem.getShowNonserviceableProductsText());
                str1.setSpan(new PurplleTypefaceSpan(FontUtils.getRegularTypeface(PurplleApplication.instance)), 0, str1.length(), 0);
                str1.setSpan(new StyleSpan(Typeface.BOLD), str1.length() - 7, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.similarProductText.setText(str1);
            } else {
                holder.similarProductText.setText(context.getString(R.string.item_cannot_be_delivered_to_ur_pincode));
            }
            holder.similarProductText.setTextColor(context.getResources().getColor(R.color.primary_red_color_revamp));
        } else {
            holder.similarProductLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sends one "feature_impression" analytics event per item and then marks the item, so later
     * binds skip it. Each list holds one entry: the first offer id of the first V3 entry (or
     * nothing), the item id, the nudge list name, the applied or main offer-check text, and the
     * 1-based position, so bind position 0 is reported as 1. The caller must ensure the V3 list is
     * non-null, as bindCartItem does.
     */
    public void sendOfferImpression(CartItem cartItem, boolean isOfferApplied, int position) {
        if (!cartItem.isImpressionEventSent()) {
            String offerCheckText;
            if (isOfferApplied) {
                offerCheckText = PurplleApplication.instance.getString(R.string.applied_offer_check);
            } else {
                offerCheckText = PurplleApplication.instance.getString(R.string.main_offer_check);
            }

            ArrayList<String> offerIds = new ArrayList<>();
            ArrayList<String> itemIds = new ArrayList<>();
            ArrayList<Integer> positionList = new ArrayList<>();
            ArrayList<String> listC = new ArrayList<>();
            ArrayList<String> listL = new ArrayList<>();
            if (!cartItem.getCartItemTextV3().isEmpty() && cartItem.getCartItemTextV3().get(0).getOffersArrayList() != null && !cartItem.getCartItemTextV3().get(0).getOffersArrayList().isEmpty()) {
                offerIds.add(cartItem.getCartItemTextV3().get(0).getOffersArrayList().get(0).getOfferId());
            }
            itemIds.add(cartItem.getItemId());
            listL.add(PurplleApplication.instance.getString(R.string.cart_item_offer_nudge));
            listC.add(offerCheckText);
            positionList.add(position + 1);
            // The page fields are passed as they are, so they are null unless set on the adapter.
            // featurePosition repeats the 1-based position as a string, and featureValues reuses
            // the offer id list.
            ProductDetails2 ga = AnalyticsTracker.newListingEvent(offerIds, itemIds, listL, listC, positionList, pageName, pageSection, "", pageSource, null, 0, null, null);

            ga.featurePosition = "" + (position + 1);
            ga.featureValues = offerIds;
            AnalyticsTracker.dispatchEvent(context, ga, "feature_impression");
            cartItem.setImpressionEventSent(true);
        }
    }


    /**
     * In mode 13 the count follows the list, with a null or empty list giving 0. Any other mode
     * always reports four rows, all bound with the view type equal to listType.
     */
    @Override
    public int getItemCount() {
        if (listType == 13) {
            if (this.cartItems != null && !cartItems.isEmpty()) {
                return this.cartItems.size();
            } else {
                return 0;
            }
        } else {
            return 4;
        }
    }


    /**
     * Holds view references filled by onCreateViewHolder. Full rows set the named fields and leave
     * itemBinding null, and freebie rows set only itemBinding. As a non-static inner class, each
     * holder keeps a reference to its adapter.
     */
    public final class CartViewHolder extends RecyclerView.ViewHolder {

        public ImageView itemImage, eliteImage, deleteIcon, heartIcon;
        /**
         * groupDivider is looked up from view_group_divider and stored as a TextView, so that view
         * must be a TextView or a subclass, or holder creation fails with a ClassCastException.
         */
        public TextView itemTitle, offerText, itemPriceText, moveWishListLabel, removeLabel, quantityLabel, itemPriceFreeText,
                selectFreebieText, offerStripButton, offerStripText, offerTitleText, upsellText, upsellAddItemText, itemAlertText, similarProductText,
                groupDivider, minOrderQuantityText;
        public LinearLayout offerLabel, removeItemLayout, wishListLayout, selectFreeLayout;
        /**
         * cartItemContainer stays null for type 1 rows, because it is looked up only for type 13.
         */
        public RelativeLayout quantityLayout, similarProductLayout, itemLevelOffer, rootItemLayout, offersStripLayout, upsellLayout, cartItemContainer;
        public ImageView offerStripImage, downArrow, similarProductIcon, similarRightArrow;
        public MaterialCardView itemImageCard;
        public ConstraintLayout quantityContainer;
        public View dividerView;

        /**
         * Set only for view type 20, together with the root view the holder wraps.
         */
        public AnimatedPanelBinding itemBinding;


        /**
         * The constructor only wraps the view; the adapter assigns all the fields after
         * construction.
         */
        public CartViewHolder(View the_view) {
            super(the_view);
        }

    }
}
