/*
 * Shows a bottom sheet whose layout and content follow an integer type: types 1 to 4 each present
 * one section of a ProductOverViewList, type 5 explains star ratings from a TextWidget, and type 6
 * collects an email for a notify-me request. A constructor, or the saved state after recreation,
 * sets the type. onCreateView inflates the matching layout, onViewCreated fills it or dismisses
 * when its data is missing, and onClick handles the notify-me buttons. onSaveInstanceState and
 * onCreate carry the type, overview, widget data and product id across recreation, and a valid
 * submit posts a request whose LiveData a NotifyMeObserver watches.
 */
package com.zalvilix.purplle.commonViews;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ClickActionListener2;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.reviews.TextWidget;
import com.zalvilix.purplle.repository.HomeWidgetRepository;
import com.zalvilix.purplle.repository.ProfileRequest;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;

import app.core2.FontUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.prefs.AppPreferences;
import app.ui.ReturnStepsAdapter;
import app.ui.sheet.CancelSheetListener;
import app.ui.sheet.CloseSheetListener;
import app.ui.sheet.CodPolicySpan;
import app.ui.sheet.DismissDialogListener;
import app.ui.sheet.DismissSheetListener;
import app.ui.sheet.OkSheetListener;
import app.ui.sheet.ReturnPolicySpan;
import app.ui.sheet.SheetShowListener;
import app.ui.sheet.SheetTextWatcher;
import app.viewmodels.WishlistViewModel;

import java.util.HashMap;

public class CommonBottomSheetCall extends BottomSheetDialogFragment implements View.OnClickListener {
    public View rootView;
    public Context context;
    /**
     * Selects the layout and the fill logic, and only 1 to 6 are handled. The value 0 also tells
     * onCreate that no constructor chose a type, and for any unhandled value onCreateView returns
     * no view.
     */
    public int type;
    /**
     * Read only by type 5, which needs a TextWidget or null here. It is saved as Gson JSON and
     * always restored as a TextWidget, whatever class it held before.
     */
    public Object widgetData;
    /**
     * Source for types 1 to 4; each of them dismisses the sheet if this field or its own section
     * is null. It is saved as a Parcelable across recreation.
     */
    public ProductOverViewList productOverview;
    public EditText emailEditText;
    public LinearLayout emailLayout;
    public TextInputLayout emailInputLayout;
    public TextView submitButton;
    public TextView notifyErrorText;
    public ProgressBar progressBar;
    /**
     * The six product strings are set only by the notify-me constructor. Only productId is saved
     * and restored, so the other five are null after recreation.
     */
    public String productId;
    public String productTitle;
    public String productBrand;
    public String productPrice;
    public String productImage;
    public String productLink;
    public String primaryText;
    public String secondaryText;
    /**
     * Filled from widgetData only when a type 5 sheet is laid out.
     */
    public TextWidget textWidget;
    /**
     * Created in onCreateView only for type 6, and read in onClick when a valid email is
     * submitted.
     */
    public WishlistViewModel viewModel;

    /**
     * The framework recreates the sheet through this constructor. onCreate then takes the type,
     * context and data back from the saved state.
     */
    public CommonBottomSheetCall() {
        // Every constructor except the int one starts both texts empty; the int one leaves them
        // null.
        this.primaryText = "";
        this.secondaryText = "";
    }

    /**
     * Keeps the caller's product details for the notify-me sheet; of these, only productId is
     * later sent with the request.
     */
    public CommonBottomSheetCall(Context context, String productId, String productTitle, String productBrand, String productPrice, String productImage, String productLink) {
        this.primaryText = "";
        this.secondaryText = "";
        this.context = context;
        // This constructor always opens the notify-me sheet, with no productOverview.
        this.type = 6;
        this.productId = productId;
        this.productTitle = productTitle;
        this.productBrand = productBrand;
        this.productPrice = productPrice;
        this.productImage = productImage;
        this.productLink = productLink;
    }

    /**
     * Used for the informational sheets, where the type picks which productOverview section is
     * shown. Passing 6 here gives a notify-me sheet with null product fields.
     */
    public CommonBottomSheetCall(Context context, int type, ProductOverViewList productOverview) {
        this.primaryText = "";
        this.secondaryText = "";
        this.productOverview = productOverview;
        this.context = context;
        this.type = type;
    }

    // Leaves every field at its default value.
    public CommonBottomSheetCall(int i) {}

    /**
     * Shows a separate Dialog, not this sheet, with the given header and body text; the close
     * image gets a DismissDialogListener for that dialog.
     */
    public static void showMessageDialog(final CommonBottomSheetCall showAddSuccessDialog, final Context context, String tv_header, String tv_body) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.blush_custome_dialog_box);
        // The window is made transparent, full width and only as tall as its content, so the
        // layout's own shape is what shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_header_two = (TextView) dialog.findViewById(R.id.blush_dialog_header_text);
        TextView tv_body_two = (TextView) dialog.findViewById(R.id.blush_dialog_body_text);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.blush_dialog_close_button);

        tv_header_two.setText(tv_header);
        tv_body_two.setText(tv_body);

        img_close.setOnClickListener(new DismissDialogListener(dialog));

        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet recreated after rotation or process death shows what onSaveInstanceState kept.
        if (savedInstanceState != null && type == 0) {
            // The context passed to a constructor is not kept across recreation, so the fragment's
            // current context replaces it; later code uses it for colours, strings and Glide.
            context = getContext();
            type = savedInstanceState.getInt("type");
            productOverview = savedInstanceState.getParcelable("productOverview");
            // A null widget was saved as the JSON text null, which Gson reads back as null.
            widgetData = new Gson().fromJson(savedInstanceState.getString("widgetData"), TextWidget.class);
            productId = savedInstanceState.getString("productId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads. The other product strings, primaryText
        // and secondaryText are not saved.
        outState.putInt("type", type);
        outState.putParcelable("productOverview", productOverview);
        outState.putString("widgetData", new Gson().toJson(widgetData));
        outState.putString("productId", productId);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, and that
        // same dialog is handed to its show listener.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        final BottomSheetDialog d = dialog;
        d.setOnShowListener(new SheetShowListener(d));
        return d;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Types 4 and 5 share one layout and differ only in onViewCreated. For other types
        // rootView keeps its value, null on a fresh instance, so no view is shown.
        switch (type) {
            case 1:
                rootView = inflater.inflate(R.layout.blush_genuine_product_popup, container, false);
                break;
            case 2:
                rootView = inflater.inflate(R.layout.blush_return_in_15_days_popup, container, false);
                break;
            case 3:
                rootView = inflater.inflate(R.layout.blush_free_delivery_above_499_popup, container, false);
                break;
            case 4:
            case 5:
                rootView = inflater.inflate(R.layout.blush_free_cod_above_500_popup, container, false);
                break;
            case 6:
                rootView = inflater.inflate(R.layout.blush_notify_me, container, false);
                // Scoped to this fragment and built with the application factory, so it lasts as
                // long as the sheet. getActivity is dereferenced, so the fragment must be attached
                // here.
                viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(WishlistViewModel.class);

        }
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView bodyTextView, headerTextView, footerTextView;
        ImageView closeImageView, certificateImageView;
        // Each case looks up ids from the layout inflated for the same type in onCreateView, so
        // both switches must change together.
        switch (type) {
            case 1://Genuine Product
                //check if the object is null
                if (productOverview == null || productOverview.getGenuineProduct() == null) {
                    dismiss();
                    return;
                }
                //header text view
                headerTextView = rootView.findViewById(R.id.genuine_product_popup_header_text);
                // A missing or blank header is shown as empty text, while a missing or blank body
                // below hides its view instead.
                if (productOverview.getGenuineProduct().getHeaderText() == null || productOverview.getGenuineProduct().getHeaderText().trim().isEmpty()) {
                    headerTextView.setText("");
                } else {
                    headerTextView.setText(productOverview.getGenuineProduct().getHeaderText());
                }
                //body text view
                bodyTextView = rootView.findViewById(R.id.genuine_product_popup_body_text);
                if (productOverview.getGenuineProduct().getBodyText() == null || productOverview.getGenuineProduct().getBodyText().trim().isEmpty()) {
                    bodyTextView.setVisibility(View.GONE);
                } else {
                    // The body gets a rounded background built from the _1dp resource, a _10dp
                    // radius and the same grey passed as both colour arguments.
                    float radius = PurplleApplication.appContext.getResources().getDimension(R.dimen._10dp);
                    bodyTextView.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, radius,
                            ContextCompat.getColor(context, R.color.gray_background_listing),
                            ContextCompat.getColor(context, R.color.gray_background_listing)
                    ));
                    bodyTextView.setText(productOverview.getGenuineProduct().getBodyText());
                    bodyTextView.setVisibility(View.VISIBLE);
                }
                //certificate image view
                certificateImageView = rootView.findViewById(R.id.genuine_product_popup_certificate_image);
                // A missing or blank image URL hides the certificate view and skips Glide.
                if (productOverview.getGenuineProduct().getImageUrl() == null || productOverview.getGenuineProduct().getImageUrl().trim().isEmpty()) {
                    certificateImageView.setVisibility(View.GONE);
                } else {
                    // The placeholder shows while the certificate loads and also stays in place if
                    // the load fails.
                    Glide.with(context).load(productOverview.getGenuineProduct().getImageUrl())
                            .placeholder(R.drawable.blush_purplle_image_placeholder)
                            .error(R.drawable.blush_purplle_image_placeholder)
                            .into(certificateImageView);
                }
                //close button
                closeImageView = rootView.findViewById(R.id.genuine_product_popup_close_button);
                closeImageView.setOnClickListener(new CancelSheetListener(CommonBottomSheetCall.this));
                break;
            case 2://Return in 15 days
                //check if object is null
                if (productOverview == null || productOverview.getReturnDays() == null) {
                    dismiss();
                    return;
                }
                //header text view
                headerTextView = rootView.findViewById(R.id.return_in_15_days_popup_header_text);
                if (productOverview.getReturnDays().getHeaderText() == null || productOverview.getReturnDays().getHeaderText().trim().isEmpty()) {
                    headerTextView.setText("");
                } else {
                    headerTextView.setText(productOverview.getReturnDays().getHeaderText());
                }
                //body recycler view
                RecyclerView bodyRecyclerView = rootView.findViewById(R.id.return_in_15_days_popup_recyclerview);
                // The layout manager is set before the emptiness check. A missing or empty step
                // list hides the list but keeps the header and the close button.
                bodyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                if (productOverview.getReturnDays().getBody() == null || productOverview.getReturnDays().getBody().isEmpty()) {
                    bodyRecyclerView.setVisibility(View.GONE);
                } else {
                    bodyRecyclerView.setVisibility(View.VISIBLE);
                    // The adapter gets the step list as it is, and it is attached only when the
                    // list has items.
                    ReturnStepsAdapter returnStepsAdapter = new ReturnStepsAdapter(context, productOverview.getReturnDays().getBody());
                    bodyRecyclerView.setAdapter(returnStepsAdapter);
                }
                //close button
                closeImageView = rootView.findViewById(R.id.return_in_15_days_popup_close_button);
                closeImageView.setOnClickListener(new ClickActionListener2(this, 1));
                break;
            case 3://Free delivery on order above 499
                //check if object is null
                if (productOverview == null || productOverview.getFreeDelivery() == null) {
                    dismiss();
                    return;
                }
                //header text view
                headerTextView = rootView.findViewById(R.id.free_delivery_popup_header_text);
                if (productOverview.getFreeDelivery().getHeaderText() == null || productOverview.getFreeDelivery().getHeaderText().trim().isEmpty()) {
                    headerTextView.setText("");
                } else {
                    headerTextView.setText(productOverview.getFreeDelivery().getHeaderText());
                }
                //body text view
                bodyTextView = rootView.findViewById(R.id.free_delivery_popup_body_text);
                // As in the genuine-product case, a blank header stays as empty text, while a
                // blank body hides its view.
                if (productOverview.getFreeDelivery().getBodyText() == null || productOverview.getFreeDelivery().getBodyText().trim().isEmpty()) {
                    bodyTextView.setVisibility(View.GONE);
                } else {
                    bodyTextView.setText(productOverview.getFreeDelivery().getBodyText());
                    bodyTextView.setVisibility(View.VISIBLE);
                }
                //footer
                footerTextView = rootView.findViewById(R.id.free_delivery_popup_footer_text);

                // A footer that is missing or only whitespace hides the footer view; otherwise the
                // text is shown with the policy spans below.
                if (productOverview.getFreeDelivery().getFooterText() == null || productOverview.getFreeDelivery().getFooterText().trim().isEmpty()) {
                    footerTextView.setVisibility(View.GONE);
                } else {
                    SpannableString spannableString = new SpannableString(productOverview.getFreeDelivery().getFooterText());
                    // The span covers the last N characters, where N is the length of
                    // R.string._return_policy, so the footer must end with that text. For example,
                    // a 40-character footer and a 13-character policy string give the span 27 to
                    // 40. A footer that does not end with the policy string is shown without
                    // styling or link.
                    if (productOverview.getFreeDelivery().getFooterText().endsWith(getString(R.string._return_policy))) {
                        // All three spans share this range: ReturnPolicySpan, the purple colour
                        // and the app typeface, each with 0 as the span flags.
                        spannableString.setSpan(new ReturnPolicySpan(this), productOverview.getFreeDelivery().getFooterText().length() - getString(R.string._return_policy).length(), productOverview.getFreeDelivery().getFooterText().length(), 0);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_purple_color_revamp)), productOverview.getFreeDelivery().getFooterText().length() - getString(R.string._return_policy).length(), productOverview.getFreeDelivery().getFooterText().length(), 0);
                        spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(PurplleApplication.appContext)), productOverview.getFreeDelivery().getFooterText().length() - getString(R.string._return_policy).length(), productOverview.getFreeDelivery().getFooterText().length(), 0);
                    }
                    footerTextView.setText(spannableString);
                    // LinkMovementMethod makes the text view pass taps to clickable spans; without
                    // it, a clickable span in the footer would not react.
                    footerTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    footerTextView.setVisibility(View.VISIBLE);
                }
                //close button
                closeImageView = rootView.findViewById(R.id.free_delivery_popup_close_button);
                closeImageView.setOnClickListener(new DismissSheetListener(this));
                break;
            case 4:
            case 5://Free COD on Order above 500
                // Types 4 and 5 share this case because they share the layout: type 4 reads the
                // free COD section and type 5 the rating TextWidget.
                if (type == 4) {
                    //check if object is null
                    if (productOverview == null || productOverview.getFreeCodAbove() == null) {
                        dismiss();
                        return;
                    }
                    //header text view
                    headerTextView = rootView.findViewById(R.id.free_cod_popup_header_text);
                    // Same rules as the other sections: a blank header becomes empty text, and a
                    // blank body or footer hides its view.
                    if (productOverview.getFreeCodAbove().getHeaderText() == null || productOverview.getFreeCodAbove().getHeaderText().trim().isEmpty()) {
                        headerTextView.setText("");
                    } else {
                        headerTextView.setText(productOverview.getFreeCodAbove().getHeaderText());
                    }
                    //body text view
                    bodyTextView = rootView.findViewById(R.id.free_cod_popup_body_text);
                    if (productOverview.getFreeCodAbove().getBodyText() == null || productOverview.getFreeCodAbove().getBodyText().trim().isEmpty()) {
                        bodyTextView.setVisibility(View.GONE);
                    } else {
                        bodyTextView.setText(productOverview.getFreeCodAbove().getBodyText());
                        bodyTextView.setVisibility(View.VISIBLE);
                    }
                    //footer text view
                    footerTextView = rootView.findViewById(R.id.free_cod_popup_footer_text);
                    // A missing or blank footer is hidden; otherwise the delivery policy text
                    // inside it gets the colour, the typeface and the CodPolicySpan if it is
                    // found.
                    if (productOverview.getFreeCodAbove().getFooterText() == null || productOverview.getFreeCodAbove().getFooterText().trim().isEmpty()) {
                        footerTextView.setVisibility(View.GONE);
                    } else {
                        SpannableString spannableString = new SpannableString(productOverview.getFreeCodAbove().getFooterText());

                        CodPolicySpan termsConditionClickableSpan = new CodPolicySpan(CommonBottomSheetCall.this);
                        // Unlike the free-delivery footer, the policy text may sit anywhere, and
                        // indexOf finds its first occurrence. If a 15-character policy string is
                        // found at index 20, the spans cover 20 to 35; if it is absent, start
                        // stays -1 and no span is set.
                        int deliveryPolicyIndexStart = -1;
                        int deliveryPolicyIndexEnd = -1;
                        if (productOverview.getFreeCodAbove().getFooterText() != null) {
                            deliveryPolicyIndexStart = productOverview.getFreeCodAbove().getFooterText().indexOf(getString(R.string._delivery_policy));
                            if (deliveryPolicyIndexStart != -1) {
                                deliveryPolicyIndexEnd = deliveryPolicyIndexStart + getString(R.string._delivery_policy).length();
                            }
                        }
                        // The colour, the typeface and the CodPolicySpan all cover the found range
                        // with 0 as flags.
                        if (deliveryPolicyIndexStart != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_purple_color_revamp)), deliveryPolicyIndexStart, deliveryPolicyIndexEnd, 0);
                            spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(PurplleApplication.appContext)), deliveryPolicyIndexStart, deliveryPolicyIndexEnd, 0);
                            spannableString.setSpan(termsConditionClickableSpan, deliveryPolicyIndexStart, deliveryPolicyIndexEnd, 0);
                        }
                        // The text and the movement method are set whether or not the policy text
                        // was found.
                        footerTextView.setText(spannableString);
                        footerTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        footerTextView.setVisibility(View.VISIBLE);
                    }
                    //close button
                    closeImageView = rootView.findViewById(R.id.free_cod_popup_close_button);
                    closeImageView.setOnClickListener(new OkSheetListener(this));
                } else {
                    // widgetData must be a TextWidget or null here; a null falls through to the
                    // default strings below.
                    textWidget = (TextWidget) widgetData;
                    //header text view
                    headerTextView = rootView.findViewById(R.id.free_cod_popup_header_text);
                    //body text view
                    bodyTextView = rootView.findViewById(R.id.free_cod_popup_body_text);
                    if (textWidget != null) {
                        if (textWidget.getTitle() == null || textWidget.getTitle().trim().isEmpty()) {
                            // A blank title falls back to how_does_purplle_calculate_star_rating,
                            // but a null widget uses rating_calculation_quest for the header. Both
                            // paths use rating_calculation_desc for a blank or missing body.
                            headerTextView.setText(context.getString(R.string.how_does_purplle_calculate_star_rating));
                        } else {
                            headerTextView.setText(textWidget.getTitle());
                        }
                        if (textWidget.getDescription() == null || textWidget.getDescription().trim().isEmpty()) {
                            bodyTextView.setText(context.getString(R.string.rating_calculation_desc));
                        } else {
                            bodyTextView.setText(textWidget.getDescription());
                        }
                    } else {
                        headerTextView.setText(context.getString(R.string.rating_calculation_quest));
                        bodyTextView.setText(context.getString(R.string.rating_calculation_desc));

                    }
                    //footer text view
                    footerTextView = rootView.findViewById(R.id.free_cod_popup_footer_text);
                    // The rating sheet never shows the footer.
                    footerTextView.setVisibility(View.GONE);
                    //close button
                    closeImageView = rootView.findViewById(R.id.free_cod_popup_close_button);
                    closeImageView.setOnClickListener(new CloseSheetListener(this));
                }
                break;
            case 6:
                // Kept in fields because onClick later reads the email, the error text, the
                // layout, the hint and the progress bar.
                emailEditText = rootView.findViewById(R.id.notify_me_email_text);
                emailInputLayout = rootView.findViewById(R.id.notify_me_text_input_layout);
                submitButton = rootView.findViewById(R.id.notify_me_submit_button);
                notifyErrorText = rootView.findViewById(R.id.notify_me_error_text);
                emailLayout = rootView.findViewById(R.id.enter_email_layout);
                progressBar = rootView.findViewById(R.id.blush_notify_me_progressbar);
                // Hidden at first; onClick shows it when a request starts and treats a visible bar
                // as a request in progress.
                progressBar.setVisibility(View.GONE);

                // The field starts with a grey border. A logged-in user with a stored email gets
                // it prefilled, a purple border and purple submit text.
                emailLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, PurplleApplication.appContext.getResources().getDimension(R.dimen._6dp), ContextCompat.getColor(context, R.color.divider_grey), ContextCompat.getColor(context, R.color.gray_background_listing)));
                // getContext is dereferenced, so the sheet must be attached. A logged-in user
                // without a stored email keeps the empty field with the grey border.
                if (AppPreferences.isUserLoggedIn(getContext().getApplicationContext()) && AppPreferences.getEmail(getContext().getApplicationContext()) != null) {
                    emailEditText.setText(AppPreferences.getEmail(getContext().getApplicationContext()));
                    emailLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, PurplleApplication.appContext.getResources().getDimension(R.dimen._6dp), ContextCompat.getColor(context, R.color.primary_purple_color_revamp), ContextCompat.getColor(context, R.color.gray_background_listing)));
                    submitButton.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                }
                // The hint starts grey; an empty or invalid submit turns it red in onClick.
                emailInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ash_gray)));

                emailEditText.addTextChangedListener(new SheetTextWatcher(this));
                // The submit button and the close image both route to onClick, which tells them
                // apart by view id.
                submitButton.setOnClickListener(this);
                ImageView notifyMeCloseButton = rootView.findViewById(R.id.notify_me_close_button);
                notifyMeCloseButton.setOnClickListener(this);
                break;
            default:
                dismiss();
        }
    }

    @Override
    public final void onClick(View view) {
        // Uses the context stored at construction or restored in onCreate for the colours below.
        Context context = this.context;
        int id = view.getId();
        if (id == R.id.notify_me_close_button) {
            dismiss();
        } else if (id == R.id.notify_me_submit_button) {
            // The text is used as typed, without trimming, so a lone space is not empty and goes
            // on to the validity check.
            String emailId = emailEditText.getText().toString();
            // An empty email and a malformed one are handled the same way: the error text shows,
            // the hint and the field border turn red, and no request is sent.
            if (TextUtils.isEmpty(emailId)) {
                notifyErrorText.setVisibility(View.VISIBLE);
                emailInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_red_color_revamp)));
                emailLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, PurplleApplication.appContext.getResources().getDimension(R.dimen._6dp), ContextCompat.getColor(context, R.color.primary_red_color_revamp), ContextCompat.getColor(context, R.color.gray_background_listing)));
            } else if (!StringUtils2.isValidEmail(emailId)) {
                notifyErrorText.setVisibility(View.VISIBLE);
                emailInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_red_color_revamp)));
                emailLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, PurplleApplication.appContext.getResources().getDimension(R.dimen._6dp), ContextCompat.getColor(context, R.color.primary_red_color_revamp), ContextCompat.getColor(context, R.color.gray_background_listing)));
            } else {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                progressBar.setVisibility(View.VISIBLE);
                // Parameter names come from the product_id and email string resources. productId
                // is null if no constructor or saved state supplied it, and HashMap stores that
                // null.
                params.put(getString(R.string.product_id), productId);
                params.put(getString(R.string.email), emailId);
                // Post the notify-me request; the observer handles the response.
                TaggedString requestTag = new TaggedString("notifyme");
                // The repository's context supplies the application context for the request.
                HomeWidgetRepository repository = viewModel.wishlistRepository;
                // Each valid submit creates a new request LiveData and registers a new observer on
                // this fragment; taps while the progress bar is visible are ignored.
                viewModel.notifyMeLiveData = new ProfileRequest("post", repository.context.getApplicationContext(), params, requestTag, OutOfStockNotify.class).liveData;
                // This fragment is the lifecycle owner, so the observer is removed when the sheet
                // is destroyed. The observer receives the product id and the email that was
                // submitted.
                viewModel.notifyMeLiveData.observe(this, new NotifyMeObserver(this, productId, emailId));
            }
        }
    }
}
