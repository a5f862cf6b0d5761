/*
 * Shows notification widgets in a RecyclerView, picking one of five row layouts from each widget's
 * type string. getItemViewType maps the type to a code, onCreateViewHolder inflates the matching
 * layout and stores only the views that layout needs, and onBindViewHolder fills them from the
 * widget's list data, hiding views whose value is missing. Images load through Picasso with URLs
 * from StringUtils2.buildImageUrl, and banner heights come from the screen width divided by an
 * aspect ratio. Coupon rows remember the last bound applied coupon in selectedCouponPosition, and
 * taps on coupons and terms go to listener classes that are given this adapter.
 */
package app.ui;

import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.NotificationActivity;
import com.zalvilix.purplle.model.notification.Coupon;
import com.zalvilix.purplle.model.notification.Images;
import com.zalvilix.purplle.model.notification.List;
import com.zalvilix.purplle.model.notification.Messages;
import com.zalvilix.purplle.model.notification.Widget;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * activity and activityContext hold the same activity: onCreateViewHolder inflates with the
     * first and onBindViewHolder reads strings and builds image URLs with the second.
     */
    public final NotificationActivity activity;
    public final NotificationActivity activityContext;
    /**
     * Display width in pixels, read once in the constructor and never updated; every banner height
     * in onBindViewHolder is derived from it.
     */
    public final int screenWidth;
    /**
     * Colour for the terms-and-conditions label, whether that label is appended after a message or
     * shown alone.
     */
    public final int primaryColor;
    /**
     * Backing list with no copy taken. getItemCount, getItemViewType and onBindViewHolder all
     * index it directly, so every position RecyclerView asks for must lie inside its size.
     */
    public ArrayList<Widget> widgets;
    /**
     * The apply and remove labels are loaded once here; onBindViewHolder puts one of them on the
     * coupon button depending on the coupon's isApplied value.
     */
    public final String applyText;
    public final String removeText;
    /**
     * Stays -1 until a coupon row with a non-zero isApplied is bound, then holds the position of
     * the most recently bound such row. Nothing in this adapter sets it back to -1.
     */
    public int selectedCouponPosition = -1;

    /**
     * The list arrives as a raw ArrayList and is stored as is, so later changes to the caller's
     * list show up here once RecyclerView is notified.
     */
    public NotificationAdapter(NotificationActivity activity, ArrayList widgets) {
        super();
        this.activity = activity;
        this.activityContext = activity;
        this.widgets = widgets;
        primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        Resources resources = activity.getResources();
        screenWidth = resources.getDisplayMetrics().widthPixels;
        applyText = activity.getString(R.string.tap_to_apply);
        removeText = activity.getString(R.string.tap_to_remove);
    }

    /**
     * Works in two passes over the same view-type code: the first switch inflates the layout and
     * the second fills the holder's fields. A code outside 1–5 gets a bare View and a holder whose
     * fields are all null. Layouts are inflated with attachToRoot false because RecyclerView
     * attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = null;
        NotificationActivity activity = this.activity;
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(activity).inflate(R.layout.notification_actvitites_layout, viewGroup, false);
                break;
            case 2:
                itemView = LayoutInflater.from(activity).inflate(R.layout.user_offer_widget_layout, viewGroup, false);
                break;
            case 3:
                itemView = LayoutInflater.from(activity).inflate(R.layout.notification_footer_layout, viewGroup, false);
                break;
            // Banner rows reuse the coupon layout. Their coupon-code and apply views are hidden in
            // the second switch instead of coming from a separate layout.
            case 4:
                itemView = LayoutInflater.from(activity).inflate(R.layout.user_offer_widget_layout, viewGroup, false);
                break;
            case 5:
                itemView = LayoutInflater.from(activity).inflate(R.layout.more_loading_layout, viewGroup, false);
                break;
            default:
                itemView = new View(activity);
                break;
        }

        final NotificationViewHolder notificationViewHolder = new NotificationViewHolder(itemView);
        switch (viewType) {
            // Activity rows store the title, expiry, time, main image, and a logo with its text
            // and container.
            case 1: {
                notificationViewHolder.activityTitle = (TextView) itemView.findViewById(R.id.activity_title);
                notificationViewHolder.activityExpiry  = (TextView) itemView.findViewById(R.id.activity_expiry);
                notificationViewHolder.timeView = (TextView) itemView.findViewById(R.id.activity_time);
                notificationViewHolder.activityImage = (ImageView) itemView.findViewById(R.id.activity_image);
                notificationViewHolder.userLogo = (ImageView) itemView.findViewById(R.id.user_logo);
                notificationViewHolder.userLogoText = (TextView) itemView.findViewById(R.id.user_logo_text);
                notificationViewHolder.userLogoLayout = (RelativeLayout) itemView.findViewById(R.id.user_logo_layout);
                break;
            }
            case 2: {
                notificationViewHolder.userOfferHeading = (TextView) itemView.findViewById(R.id.user_offer_heading);
                notificationViewHolder.userOfferDescription = (TextView) itemView.findViewById(R.id.user_offer_description);
                notificationViewHolder.userOfferBanner = (ImageView) itemView.findViewById(R.id.user_offer_banner);
                notificationViewHolder.couponCodeView = (TextView) itemView.findViewById(R.id.offer_coupon_code);
                notificationViewHolder.tapToApplyButton = (TextView) itemView.findViewById(R.id.tap_to_apply_btn);
                notificationViewHolder.userOfferExpiry = (TextView) itemView.findViewById(R.id.user_offer_expiry);
                notificationViewHolder.offerRootLayout = (LinearLayout) itemView.findViewById(R.id.offer_widget_root);
                notificationViewHolder.couponStatusView = (TextView) itemView.findViewById(R.id.coupon_status);
                // The 30 is in pixels. The description starts hidden, and onBindViewHolder shows
                // it again only when there is a message or terms text.
                notificationViewHolder.offerRootLayout.setPadding(0, 30, 0, 0);
                notificationViewHolder.userOfferDescription.setVisibility(View.GONE);
                notificationViewHolder.offerImageContainer = (RelativeLayout) itemView.findViewById(R.id.offer_image_container);
                // The time view has a different id here than in activity rows, so each layout's
                // own time field ends up in the shared timeView slot.
                notificationViewHolder.timeView = (TextView) itemView.findViewById(R.id.notification_time);
                break;
            }
            case 3: {
                notificationViewHolder.swipeLeftLabel = (TextView) itemView.findViewById(R.id.swipe_left_label);
                break;
            }
            case 4: {
                notificationViewHolder.userOfferHeading = (TextView) itemView.findViewById(R.id.user_offer_heading);
                notificationViewHolder.userOfferDescription = (TextView) itemView.findViewById(R.id.user_offer_description);
                notificationViewHolder.userOfferBanner = (ImageView) itemView.findViewById(R.id.user_offer_banner);
                notificationViewHolder.userOfferExpiry = (TextView) itemView.findViewById(R.id.user_offer_expiry);
                notificationViewHolder.offerRootLayout = (LinearLayout) itemView.findViewById(R.id.offer_widget_root);
                notificationViewHolder.offerImageContainer = (RelativeLayout) itemView.findViewById(R.id.offer_image_container);
                notificationViewHolder.timeView = (TextView) itemView.findViewById(R.id.notification_time);

                // These two views are hidden once and never stored in the holder, so binding for
                // type 4 cannot show them again.
                itemView.findViewById(R.id.offer_coupon_code).setVisibility(View.GONE);
                itemView.findViewById(R.id.tap_to_apply_btn).setVisibility(View.GONE);
                notificationViewHolder.offerRootLayout.setPadding(0, 30, 0, 0);
                notificationViewHolder.userOfferDescription.setVisibility(View.GONE);
                break;
            }
            // The loading row only needs the tips text.
            case 5:{
                notificationViewHolder.tipsTextView = (TextView)itemView.findViewById(R.id.tips_textview);
            }
        }
        return notificationViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder is cast and the type worked out again from the position, which relies on
            // this holder having been created for that same type. Because holders are recycled,
            // most checks below set a view both to shown and to gone in their two branches, so an
            // earlier row's state does not carry over.
            final NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
            int viewType = getItemViewType(position);
            int parentWidth;
            float aspectRatio;
            ViewGroup.LayoutParams layoutParams;
            NotificationActivity activity = activityContext;
            switch (viewType) {
                case 1: {
                    String mainMsg;
                    String lsImg;
                    String rsImg;
                    // If the widget has no list, nothing is rebound and the holder keeps whatever
                    // the previous row left in it.
                    List item = widgets.get(position).getList();
                    if (item != null) {
                        Messages messages = item.getMessages();
                        if (messages != null) {
                            mainMsg = messages.getMainMsg();
                            // A value counts as missing when it is Java null or the text "null" in
                            // any letter case. The same test repeats for almost every field in
                            // this method.
                            if (mainMsg != null && !mainMsg.equalsIgnoreCase("null")) {
                                viewHolder.activityTitle.setText(Html.fromHtml(mainMsg));
                                viewHolder.activityTitle.setVisibility(View.VISIBLE);
                                // The main message is parsed as HTML. Its movement method is a
                                // ListItemBinder built with this adapter.
                                viewHolder.activityTitle.setMovementMethod(new ListItemBinder(this));
                            } else {
                                viewHolder.activityTitle.setVisibility(View.GONE);
                            }
                        }
                        if (item.getTime() != null && !item.getTime().equalsIgnoreCase("null")) {
                            viewHolder.timeView.setVisibility(View.VISIBLE);
                            viewHolder.timeView.setText(item.getTime());
                        } else {
                            viewHolder.timeView.setVisibility(View.GONE);
                        }


                        Images images1 = item.getImages();
                        if (images1 != null) {
                            // userLogo itself stays hidden while its tag carries the left-side
                            // image path. That image is loaded into a NotificationImageCallback
                            // target that receives the holder and the images, not straight into a
                            // view.
                            viewHolder.userLogo.setVisibility(View.GONE);
                            lsImg = images1.getLsImg();
                            if (lsImg != null && !lsImg.equalsIgnoreCase("null")) {
                                viewHolder.userLogo.setTag(lsImg);
                                viewHolder.userLogoLayout.setVisibility(View.VISIBLE);
                                viewHolder.userLogoText.setVisibility(View.VISIBLE);
                                RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(activity, lsImg));
                                request.into(new NotificationImageCallback(viewHolder, images1));
                            } else {
                                viewHolder.userLogoLayout.setVisibility(View.GONE);
                            }
                            rsImg = images1.getRsImg();
                            if (rsImg != null && !rsImg.equalsIgnoreCase("null")) {
                                RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(activity, rsImg));
                                // With a null callback, Picasso loads the right-side image
                                // directly into the ImageView.
                                request.into(viewHolder.activityImage, null);
                                viewHolder.activityImage.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.activityImage.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.activityImage.setVisibility(View.GONE);
                            viewHolder.userLogoLayout.setVisibility(View.GONE);
                        }
                        // Expired rows are dimmed to 20% opacity and show the expired label in
                        // place of the end date. The other branch sets opacity back to 1.0, which
                        // a recycled, dimmed holder needs.
                        if (item.getIsExpired()) {
                            viewHolder.itemView.setAlpha(0.2f);
                            viewHolder.activityExpiry.setVisibility(View.VISIBLE);
                            viewHolder.activityExpiry.setText(activity.getString(R.string.expired));

                        } else {
                            viewHolder.itemView.setAlpha(1.0f);
                            String endDate = item.getEndDate();
                            if (endDate != null && !endDate.equalsIgnoreCase("null")) {
                                viewHolder.activityExpiry.setVisibility(View.VISIBLE);
                                viewHolder.activityExpiry.setText(endDate);
                            } else {
                                viewHolder.activityExpiry.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    List list = widgets.get(position).getList();
                    if (list != null) {
                        // When the list has no coupon, the title, description, code, image, status
                        // and click listener keep their previous values; only time, expiry and
                        // opacity are bound below.
                        if (list.getCoupon() != null) {
                            Coupon coupon = list.getCoupon();
                            String title = coupon.getTitle();
                            if (title != null && !title.equalsIgnoreCase("null")) {
                                viewHolder.userOfferHeading.setVisibility(View.VISIBLE);
                                viewHolder.userOfferHeading.setText(title);
                            } else {
                                viewHolder.userOfferHeading.setVisibility(View.GONE);
                            }
                            TermsClickableSpan span;
                            String message = coupon.getMessage();
                            String tnc = coupon.getTnc();
                            // The description has four cases: message with terms, message only,
                            // terms only, and neither. With both, the terms label is added after a
                            // single space and only that tail gets the clickable and colour spans.
                            // Example: message "Save" (4 chars) plus a 3-char label makes a 8-char
                            // string, and the spans cover indices 5 to 8.
                            if (message != null && !message.equalsIgnoreCase("null")) {
                                if (tnc != null && !tnc.equalsIgnoreCase("null")) {
                                    span = new TermsClickableSpan(this);
                                    SpannableString spannableString = new SpannableString(message + " " + activityContext.getString(R.string.tnc_text));
                                    spannableString.setSpan(span, message.length() + 1, spannableString.length(), 0);
                                    spannableString.setSpan(new ForegroundColorSpan(primaryColor), message.length() + 1, spannableString.length(), 0);
                                    viewHolder.userOfferDescription.setText(spannableString);
                                    // A ClickableSpan only responds to taps when the TextView has
                                    // LinkMovementMethod.
                                    viewHolder.userOfferDescription.setMovementMethod(LinkMovementMethod.getInstance());
                                    // The span is given only this adapter, while the terms text is
                                    // kept as the view's tag.
                                    viewHolder.userOfferDescription.setTag(tnc);
                                    viewHolder.userOfferDescription.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.userOfferDescription.setText(message);
                                    // Clears any click listener left on this view by a recycled
                                    // terms-only row.
                                    viewHolder.userOfferDescription.setOnClickListener(null);
                                    viewHolder.userOfferDescription.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (tnc != null && !tnc.equalsIgnoreCase("null")) {
                                    viewHolder.userOfferDescription.setVisibility(View.VISIBLE);
                                    // Terms-only case: the whole label is coloured, and a plain
                                    // view click listener handles taps instead of a span.
                                    SpannableString tncLabel = new SpannableString(activity.getString(R.string.tnc_text));
                                    tncLabel.setSpan(new ForegroundColorSpan(primaryColor), 0, tncLabel.length(), 0);
                                    viewHolder.userOfferDescription.setText(tncLabel);
                                    viewHolder.userOfferDescription.setTag(tnc);
                                    viewHolder.userOfferDescription.setOnClickListener(new TermsLinkClickListener(this));
                                } else {
                                    viewHolder.userOfferDescription.setVisibility(View.GONE);
                                }
                            }
                            String couponCode = coupon.getCouponCode();
                            // The code view and the apply button are always shown or hidden
                            // together.
                            if (couponCode != null && !couponCode.equalsIgnoreCase("null")) {
                                viewHolder.couponCodeView.setVisibility(View.VISIBLE);
                                viewHolder.tapToApplyButton.setVisibility(View.VISIBLE);
                                viewHolder.couponCodeView.setText(couponCode);
                            } else {
                                viewHolder.couponCodeView.setVisibility(View.GONE);
                                viewHolder.tapToApplyButton.setVisibility(View.GONE);
                            }
                            String couponImg = coupon.getCouponImg();
                            if (couponImg != null && !couponImg.equalsIgnoreCase("null")) {
                                // Container height is screen width / aspect ratio, cut to an int.
                                // Example: 1080 px and a ratio of 2.0 give 540 px. A ratio of 0
                                // gives Infinity in float, which casts to Integer.MAX_VALUE.
                                aspectRatio = coupon.getAspectRatio();
                                parentWidth = screenWidth;
                                float couponImgHeight = parentWidth / aspectRatio;
                                layoutParams = viewHolder.offerImageContainer.getLayoutParams();
                                layoutParams.height = (int) couponImgHeight;
                                viewHolder.offerImageContainer.setVisibility(View.VISIBLE);
                                viewHolder.offerImageContainer.setLayoutParams(layoutParams);
                                viewHolder.userOfferBanner.setVisibility(View.VISIBLE);

                                // The image path is trimmed before the URL is built, and a light
                                // gray colour shows until the image arrives.
                                RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(activity, couponImg.trim()));
                                request.placeholder(R.color.light_gray_bg_color);
                                request.into(viewHolder.userOfferBanner, null);
                            } else {
                                viewHolder.offerImageContainer.setVisibility(View.GONE);
                                viewHolder.userOfferBanner.setVisibility(View.GONE);
                            }
                            // Any non-zero isApplied counts as applied: the button shows the
                            // remove label, the status view appears, and this position is
                            // recorded.
                            int isApplied = coupon.getIsApplied();
                            if (isApplied == 0) {
                                viewHolder.tapToApplyButton.setText(applyText);
                                viewHolder.couponStatusView.setVisibility(View.GONE);
                            } else {
                                selectedCouponPosition = position;
                                viewHolder.tapToApplyButton.setText(removeText);
                                viewHolder.couponStatusView.setVisibility(View.VISIBLE);
                            }

                            // A new listener is made on every bind so it captures this row's
                            // position and list.
                            viewHolder.tapToApplyButton.setOnClickListener(new CouponClickListener(this, position, list));
                        }
                        if (list.getTime() != null && !list.getTime().equalsIgnoreCase("null")) {
                            viewHolder.timeView.setVisibility(View.VISIBLE);
                            viewHolder.timeView.setText(list.getTime());
                        } else {
                            viewHolder.timeView.setVisibility(View.GONE);
                        }
                        // Expired coupons also disable the apply button. The other branch enables
                        // it again, because a reused holder may still be disabled.
                        if (list.getIsExpired()) {
                            viewHolder.itemView.setAlpha(0.2f);
                            viewHolder.tapToApplyButton.setEnabled(false);
                            viewHolder.userOfferExpiry.setVisibility(View.VISIBLE);
                            viewHolder.userOfferExpiry.setText(activity.getString(R.string.expired));

                        } else {
                            String endDate = list.getEndDate();
                            viewHolder.tapToApplyButton.setEnabled(true);
                            if (endDate != null && !endDate.equalsIgnoreCase("null")) {
                                viewHolder.userOfferExpiry.setVisibility(View.VISIBLE);
                                viewHolder.userOfferExpiry.setText(endDate);
                            } else {
                                viewHolder.userOfferExpiry.setVisibility(View.GONE);
                            }
                            viewHolder.itemView.setAlpha(1.0f);
                        }
                    }
                    break;
                }
                case 3: {

                    // The swipe hint shows only when the list holds more than one widget, so a
                    // list containing only this row hides it.
                    if (widgets.size() > 1) {
                        viewHolder.swipeLeftLabel.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.swipeLeftLabel.setVisibility(View.GONE);
                    }
                    break;
                }
                // Banner rows use the same four-case title/terms logic as the coupon description,
                // but on the heading, with the messages title and terms message.
                case 4: {
                    List list = widgets.get(position).getList();
                    String endDate;
                    if (list != null) {
                        if (list.getMessages() != null) {
                            Messages messages = list.getMessages();
                            String title = messages.getTitle();
                            String tncMsg = messages.getTncMsg();
                            if (title != null && !title.equalsIgnoreCase("null")) {
                                // With both values, the span starts at title.length() + 1 to skip
                                // the joining space. Example: a 5-char title puts the span start
                                // at index 6.
                                if (tncMsg != null && !tncMsg.equalsIgnoreCase("null")) {
                                    TermsClickableSpan3 span = new TermsClickableSpan3(this);
                                    SpannableString spannableString = new SpannableString(title + " " + activityContext.getString(R.string.tnc_text));
                                    spannableString.setSpan(span, title.length() + 1, spannableString.length(), 0);
                                    spannableString.setSpan(new ForegroundColorSpan(primaryColor), title.length() + 1, spannableString.length(), 0);
                                    viewHolder.userOfferHeading.setText(spannableString);
                                    viewHolder.userOfferHeading.setMovementMethod(LinkMovementMethod.getInstance());
                                    viewHolder.userOfferHeading.setTag(tncMsg);
                                    viewHolder.userOfferHeading.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.userOfferHeading.setText(title);
                                    viewHolder.userOfferHeading.setOnClickListener(null);
                                    viewHolder.userOfferHeading.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (tncMsg != null && !tncMsg.equalsIgnoreCase("null")) {
                                    viewHolder.userOfferHeading.setVisibility(View.VISIBLE);
                                    SpannableString tncLabel = new SpannableString(activity.getString(R.string.tnc_text));
                                    tncLabel.setSpan(new ForegroundColorSpan(primaryColor), 0, tncLabel.length(), 0);
                                    viewHolder.userOfferHeading.setText(tncLabel);
                                    viewHolder.userOfferHeading.setTag(tncMsg);
                                    // Terms only: the coloured label is the whole heading, and a
                                    // TermsClickListener built with this adapter handles the tap.
                                    viewHolder.userOfferHeading.setOnClickListener(new TermsClickListener(this));
                                } else {
                                    viewHolder.userOfferHeading.setVisibility(View.GONE);
                                }
                            }
                        }
                        if (list.getImages() != null) {
                            // endDate first holds the full image path and is reused for the real
                            // end date further down.
                            endDate = list.getImages().getFullImg();
                            // Unlike the other fields, the image path is tested for blank text
                            // rather than for the text "null".
                            if (endDate != null && !endDate.trim().isEmpty()) {
                                parentWidth = screenWidth;
                                // Same sizing rule as coupons, using the images' aspect ratio.
                                // Example: 720 px wide and a ratio of 1.5 give a 480 px container.
                                float height = parentWidth / list.getImages().getAspectRatio();
                                layoutParams = viewHolder.offerImageContainer.getLayoutParams();
                                layoutParams.height = (int) height;
                                viewHolder.offerImageContainer.setLayoutParams(layoutParams);
                                viewHolder.offerImageContainer.setVisibility(View.VISIBLE);
                                viewHolder.userOfferBanner.setVisibility(View.VISIBLE);

                                RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(activity, endDate.trim()));
                                request.placeholder(R.color.light_gray_bg_color);
                                request.into(viewHolder.userOfferBanner, null);
                            } else {
                                viewHolder.userOfferBanner.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.offerImageContainer.setVisibility(View.GONE);
                            viewHolder.userOfferBanner.setVisibility(View.GONE);
                        }
                        if (list.getTime() != null && !list.getTime().equalsIgnoreCase("null")) {
                            viewHolder.timeView.setVisibility(View.VISIBLE);
                            viewHolder.timeView.setText(list.getTime());
                        } else {
                            viewHolder.timeView.setVisibility(View.GONE);
                        }
                        // Expired banners are dimmed and labelled like the other row types. This
                        // type has no apply button to disable.
                        if (list.getIsExpired()) {
                            viewHolder.itemView.setAlpha(0.2f);
                            viewHolder.userOfferExpiry.setVisibility(View.VISIBLE);
                            viewHolder.userOfferExpiry.setText(activity.getString(R.string.expired));
                        } else {
                            viewHolder.itemView.setAlpha(1.0f);
                            endDate = list.getEndDate();
                            if (endDate != null && !endDate.equalsIgnoreCase("null")) {
                                viewHolder.userOfferExpiry.setVisibility(View.VISIBLE);
                                viewHolder.userOfferExpiry.setText(endDate);
                            } else {
                                viewHolder.userOfferExpiry.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                }
                case 5:{
                    viewHolder.tipsTextView.setVisibility(View.VISIBLE);
                    // The tip is read from the application instance each time this row is bound,
                    // so a recycled loading row can show a different tip.
                    viewHolder.tipsTextView.setText(PurplleApplication.instance.getTip());
                }
            }
    }

    // 1: activities, 2: coupon, 3: footer, 4: banner offers, 5: loading more
    @Override
    public int getItemViewType(int position) {
        Widget widget = widgets.get(position);
        String type = widget.getType();
        // Matching ignores letter case. An unrecognised type returns 0, which onCreateViewHolder
        // turns into an empty View, and a null type string throws NullPointerException here. The
        // codes do not follow declaration order: footer is 3 and banners are 4.
        if (type.equalsIgnoreCase("one_image_with_text") || type.equalsIgnoreCase("two_image_with_text")
                || type.equalsIgnoreCase("title_with_text")) {
            return 1;
        } else if (type.equalsIgnoreCase("coupon")) {
            return 2;
        } else if (type.equalsIgnoreCase("title_with_banner") || type.equalsIgnoreCase("text_with_banner")
                || type.equalsIgnoreCase("title_text_with_banner") ) {

            return 4;
        } else if (type.equalsIgnoreCase("footer")) {
            return 3;
        }else if (type.equalsIgnoreCase("view_type_more")) {
            return 5;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    /**
     * One holder class serves all five layouts. Each instance fills only the fields for its own
     * view type and leaves the rest null, so a field is safe to touch only in the bind branch for
     * that type. As a non-static inner class, each holder keeps a reference to this adapter.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder{
        public TextView activityTitle;
        public TextView activityExpiry;
        public ImageView activityImage;
        public ImageView userLogo;
        public ImageView userOfferBanner;
        public TextView userOfferHeading;
        public TextView userOfferDescription;
        public TextView userOfferExpiry;
        public TextView couponCodeView;
        public TextView tapToApplyButton;
        public TextView userLogoText;
        public TextView timeView;
        public LinearLayout offerRootLayout;
        public TextView couponStatusView;
        public TextView swipeLeftLabel;
        public RelativeLayout offerImageContainer;
        public TextView tipsTextView;

        public RelativeLayout userLogoLayout;

        public NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
