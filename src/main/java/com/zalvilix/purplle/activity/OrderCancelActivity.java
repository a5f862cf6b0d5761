/*
 * Runs the screen where a customer cancels an order or asks for a refund or replacement of
 * returned items. When the launching intent carries a product that cannot be returned, it shows a
 * read-only ineligible panel instead. Otherwise onCreate reads the intent and builds the list. The
 * cancel flow fills the list from intent data; the return flow fetches it from the
 * "orderreturnitems" request and fills it in onResponse. Item clicks, spinner choices and photo
 * uploads update shared state (selectedProducts, selectedReason, selectedImages, uploadedCount,
 * canSubmit), which validateSelection checks before any submit. Cancels post "cancelorder"
 * directly, returns post "orderreturnconfirm" from a confirmation dialog, and every reply comes
 * back by tag to onResponse or reportEvent.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.createStory.ImageItem;
import com.zalvilix.purplle.model.myOrder.OrderImages;
import com.zalvilix.purplle.model.myOrder.OrderProducts;
import com.zalvilix.purplle.model.orderCancel.RequestCancelResponse;
import com.zalvilix.purplle.model.orderReturn.OrderReturn;
import com.zalvilix.purplle.model.orderReturn.ReturnReason;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.ui.OrderCancelAdapter;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.core2.FontUtils;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.image.ImageLoader;
import app.image.ImageUploadManager;
import app.api.ApiUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used as a activity for Order Cancel request.
 */

public class OrderCancelActivity extends AndroidBaseActivity implements
        View.OnClickListener, ItemClickListener, ResultCallback<String>,
        MessageCallback, AdapterView.OnItemSelectedListener,
        ImageUploadManager.UploadCallback {

    public LinearLayout networkErrorContainer, progressBarLayout, replaceBottomLayout;
    public TextView confirmButton, refundButton, replaceButton, orderIdText,
            orderItemText, reasonLabel, codInfoText;
    public ListView orderItemList;
    public Spinner reasonSpinner;
    public EditText commentEditText;
    /**
     * Raw lists. selectedProducts holds the OrderProducts picked for the request. reasonLabels
     * holds the spinner texts (a styled placeholder plus strings), and reasonKeys holds, at the
     * same index, the value sent as the reason.
     */
    public ArrayList selectedProducts, reasonLabels, reasonKeys;
    public ArrayList<OrderProducts> returnableProducts;
    public ArrayList<ReturnReason> returnReasons;
    public OrderProducts preselectedProduct;
    /**
     * Always refers to the most recently built confirmation dialog, because showConfirmDialog
     * replaces it on every call.
     */
    public AlertDialog returnDialog;
    public String orderId;
    /**
     * Stays equal to the placeholder key until the spinner picks a real reason, and
     * validateSelection rejects the placeholder.
     */
    public String selectedReason = "Select Reason";
    public String displayOrderId, itemCountText;
    public String paymentMethod;
    /**
     * isNavigationEnabled gates the toolbar home button and follows setViewTreeEnabled.
     * isConfirmSuccess tells the result dialog's OK button whether to close the whole screen or
     * just the dialog.
     */
    public boolean isNavigationEnabled = true, isConfirmSuccess;
    public boolean isCancelOrder;
    /**
     * flowType is 1 for cancel and 2 for return and is passed to the adapter. returnType is 1 for
     * refund and 2 for replace. pickupType comes from the return-items response and picks the type
     * prefix. selectedReasonIndex indexes returnReasons and is one less than the spinner position
     * because of the placeholder.
     */
    public int flowType, pickupType, returnType, selectedReasonIndex;
    public static final int DEFAULT_POSITION = 0;
    public View rootView;
    public String dialogMessage;
    public TextView orderProductNameText, productQuantityText, ineligibleMessageText, deliveryStatusText;
    public ImageView productImageView;

    /**
     * selectedImages lists the chosen photos in display order, and each item's position equals
     * both its index here and its child index in imagesLayout.
     */
    public LinearLayout imagesLayout;
    public ArrayList<ImageItem> selectedImages;

    public ImageLoader imageLoader;
    /**
     * imageColumnWidth is a third of the screen width and sizes the thumbnails. uploadedCount
     * counts photos whose upload has ended and is compared with selectedImages.size() to decide
     * canSubmit.
     */
    public int imageColumnWidth, uploadedCount;
    /**
     * Shared uploader instance; it reports each photo's progress back through onItemUpdated.
     */
    public ImageUploadManager imageUploader;

    /**
     * False while any selected photo is still uploading; the confirm, refund and replace buttons
     * refuse to continue until it is true again.
     */
    public boolean canSubmit = true;
    /**
     * Maps each chosen photo to its selection order. It is sent to the picker and returned from
     * it, so earlier choices survive a second visit, and it is renumbered when a photo is removed.
     */
    public HashMap<ImageItem, Integer> selectedIdSet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);

        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);

        // Replaces the field's initial text with the resource placeholder key, so the comparison
        // in validateSelection matches what the spinner stores at position 0.
        selectedReason = getString(R.string.select_reason_untranslatable);
        selectedProducts = new ArrayList();
        reasonLabels = new ArrayList();
        reasonKeys = new ArrayList();

        // All launch data comes from intent extras whose keys are string resources; a missing item
        // count becomes "0".
        orderId = getIntent().getStringExtra(
                getString(R.string.order_id));

        displayOrderId = getIntent().getStringExtra(
                getString(R.string.display_order_id_key));

        itemCountText = String.valueOf(getIntent().getIntExtra(
                getString(R.string.order_item_count_key), 0));

        isCancelOrder = getIntent().getBooleanExtra(getString(R.string.is_cancel_order), false);

        // A product passed here is either shown alone as ineligible (when getIsReturnable() is 0)
        // or preselected in the list by populateOrderViews.
        preselectedProduct = getIntent().getParcelableExtra(getString(R.string.return_product_id_key));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.cross_vector);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            String title;
            if (isCancelOrder) {
                title = getString(R.string.cancel_order);
            } else {
                title = getString(R.string.return_order_title);
            }
            StringUtils2.setToolbarTitle(this, title);
        }

        orderItemList = findViewById(R.id.order_item_list);
        replaceBottomLayout = findViewById(R.id.replace_bottom_layout);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);

        rootView = findViewById(R.id.order_cancel_root);

        // bind views if the preselected product is non-returnable
        if (preselectedProduct != null && preselectedProduct.getIsReturnable() == 0) {
            orderItemList.setVisibility(View.GONE);
            replaceBottomLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            LinearLayout productIneligibleLayout = findViewById(R.id.product_ineligible_layout);
            TextView trackStatus = findViewById(R.id.track_status);
            TextView itemCost = findViewById(R.id.order_product_cost);
            TextView contactUsButton = findViewById(R.id.contact_us_btn);

            deliveryStatusText = findViewById(R.id.product_delivery_status);
            productImageView = findViewById(R.id.product_image);
            orderProductNameText = findViewById(R.id.order_product_name);
            productQuantityText = findViewById(R.id.order_product_quantity);
            ineligibleMessageText = findViewById(R.id.ineligible_msg);

            productIneligibleLayout.setVisibility(View.VISIBLE);
            trackStatus.setVisibility(View.GONE);
            itemCost.setVisibility(View.GONE);
            contactUsButton.setOnClickListener(new OrderCancelContactClickListener(this));

        } else {
            networkErrorContainer = findViewById(R.id.network_error_container);
            progressBarLayout = findViewById(R.id.progress_bar_layout);
            refundButton = findViewById(R.id.refund_item);
            replaceButton = findViewById(R.id.replace_item);

            // inflate list header and footer views
            View headerView = LayoutInflater.from(this).inflate(R.layout.cancel_order_header, null);
            View footerView = LayoutInflater.from(this).inflate(R.layout.cancel_order_footer, null);
            codInfoText = footerView.findViewById(R.id.return_cod_info_msg);

            orderIdText = headerView.findViewById(R.id.order_id);
            orderItemText = headerView.findViewById(R.id.order_item);

            reasonSpinner = footerView.findViewById(R.id.reason_spinner);
            commentEditText = footerView.findViewById(R.id.comment_edit_text);
            reasonLabel = footerView.findViewById(R.id.reason_for_cancellation_label);
            codInfoText = footerView.findViewById(R.id.return_cod_info_msg);
            TextView uploadPhotoLayout = footerView.findViewById(R.id.upload_photo_layout);
            imagesLayout = footerView.findViewById(R.id.images_layout);

            // Three thumbnails per row: on a 1080-pixel-wide screen each column is 360 pixels.
            int eachImageSize = getResources().getDisplayMetrics().widthPixels;
            imageColumnWidth = eachImageSize / 3;


            // Photo upload is offered only in the return flow.
            if (isCancelOrder) {
                uploadPhotoLayout.setVisibility(View.GONE);
            } else {
                uploadPhotoLayout.setVisibility(View.VISIBLE);
            }
            uploadPhotoLayout.setOnClickListener(this);
            // add header and footer views to item list
            orderItemList.addFooterView(footerView);
            orderItemList.addHeaderView(headerView);

            refundButton.setOnClickListener(this);
            replaceButton.setOnClickListener(this);
        }

        // bind order item views
        if (preselectedProduct != null && preselectedProduct.getIsReturnable() == 0) {

            // Each optional text is shown only when non-blank, so blank server values do not leave
            // empty rows.
            String deliveryDate = preselectedProduct.getDeliveryDate();
            if (deliveryDate != null && !deliveryDate.trim().isEmpty()) {
                deliveryStatusText.setVisibility(View.VISIBLE);
                deliveryStatusText.setText(deliveryDate);
            } else
                deliveryStatusText.setVisibility(View.GONE);

            String quantity = preselectedProduct.getQuantity();
            if (quantity != null && !quantity.trim().isEmpty()) {
                productQuantityText.setVisibility(View.VISIBLE);
                productQuantityText.setText(getString(R.string.quantity_colon) + " " + quantity);
            } else
                productQuantityText.setVisibility(View.GONE);

            OrderImages orderImages = preselectedProduct.getImages();
            if (orderImages != null) {
                String imageUrl = orderImages.getThumbImage();
                if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                    productImageView.setVisibility(View.VISIBLE);
                    Picasso.get().load(StringUtils2.buildImageUrl(getApplicationContext(), imageUrl))
                            .into(productImageView, null);
                } else
                    productImageView.setVisibility(View.GONE);
            }

            String orderProductName = preselectedProduct.getName();
            orderProductNameText.setText(orderProductName);

            // A blank server message falls back to the generic not-eligible text.
            String returnIneligibleMessage = preselectedProduct.getReturnIneligibleMessage();
            if (returnIneligibleMessage == null || returnIneligibleMessage.trim().isEmpty())
                returnIneligibleMessage = getString(R.string.not_eligible_for_return_msg);

            ineligibleMessageText.setText(returnIneligibleMessage);

        } else {

            // The cancel flow has products and reasons in the intent and fills the views at once.
            // The return flow waits for the server and fills them in onResponse.
            if (isCancelOrder) {
                replaceBottomLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);

                returnableProducts = getIntent().getParcelableArrayListExtra(getString(R.string.items_untranslatable));
                // Labels and keys arrive as two parallel lists: labels are displayed, keys are
                // what gets sent as the reason.
                reasonLabels = getIntent().getStringArrayListExtra(getString(R.string.cancel_reasons_key));
                reasonKeys = getIntent().getStringArrayListExtra(getString(R.string.cancel_reasons_key_en));
                flowType = 1;

                populateOrderViews();
            } else {
                paymentMethod = getIntent().getStringExtra(getString(R.string.payment_method_key));

                replaceBottomLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.INVISIBLE);

                flowType = 2;

                fetchReturnItems();
            }

            // paymentMethod is read only in the return branch, so the COD note can appear only for
            // returns.
            if (paymentMethod != null && paymentMethod.equalsIgnoreCase(getString(R.string.cod))) {
                codInfoText.setVisibility(View.VISIBLE);
            }

            if (flowType == 1) {
                reasonLabel.setText(getString(R.string.reason_for_cancellation));
            } else {
                reasonLabel.setText(getString(R.string.why_are_you_returning));
            }

        }

        // Registers and tracks this page for analytics under the order id.
        setPageInfo("page_order_cancel", orderId, null);

        AnalyticsTracker.trackPageView(getBaseContext(), "page_order_cancel", orderId,
                "", "fragment",
                "");
    }


    /**
     * Holds one thumbnail's widgets. It is stored as the thumbnail view's tag, so refresh and
     * remove code can reach them through the child index in imagesLayout.
     */
    public final class ImageViewHolder {
        public TextView removeIcon;
        public ImageView imageView;
        public ProgressBar progressBar;
        public TextView uploadStatusIcon;
    }


    /**
     * this method used to fetch items
     */
    public final void fetchReturnItems() {
        // The loader is shown first; onResponse or reportEvent hides it when the reply arrives.
        progressBarLayout.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(getApplicationContext())) {
            HashMap parameters = androidx.compose.ui.graphics.vector.ViewRequestParams.start(networkErrorContainer, View.GONE);
            parameters.put(getString(R.string.order_id), orderId);
            // The reply arrives in onResponse or reportEvent under the tag "orderreturnitems".
            ApiUtils.sendRequest(this, parameters,
                    "orderreturnitems", null, this);

        } else {
            progressBarLayout.setVisibility(View.GONE);
            // Offline, the loader is hidden again and the error view is shown under the same
            // request tag as the online path.
            StringUtils2.showErrorView(this, networkErrorContainer,
                    getString(R.string.network_failure_msg),
                    "orderreturnitems", this);
        }
    }

    /**
     * this method used to populate views
     **/
    public final void populateOrderViews() {

        orderIdText.setText(displayOrderId);
        orderItemText.setText(itemCountText);

        // The preselected product is matched by case-insensitive id, checked, given its full
        // returnable quantity and added to selectedProducts, so the user can submit without
        // tapping it first.
        if (preselectedProduct != null) {

            String productId = preselectedProduct.getId();

            for (OrderProducts product : returnableProducts) {
                if (product.getId().equalsIgnoreCase(productId)) {
                    product.setChecked(true);
                    product.setSelectedReturnQuantity(product.getReturnQuantity());
                    selectedProducts.add(product);
                }
            }
        }

        // The adapter gets flowType so it can lay rows out for cancel or return.
        OrderCancelAdapter adapter = new OrderCancelAdapter(OrderCancelActivity.this, flowType, returnableProducts);
        // set list of products to be cancelled
        orderItemList.setAdapter(adapter);

        // prepare reason spinner
        SpannableString spannablePlaceholder = new SpannableString(
                getString(R.string.select_reason));
        // Styles the placeholder with the app font across its whole length.
        spannablePlaceholder.setSpan(new PurplleTypefaceSpan(
                        FontUtils.getTypeface(getBaseContext())), 0,
                spannablePlaceholder.length(), 0);

        //add placeholder to reason spinner
        reasonLabels.add(0, spannablePlaceholder);
        reasonKeys.add(0, getString(R.string.select_reason_untranslatable));

        ArrayAdapter<String> reasonAdapter = new ArrayAdapter(this, R.layout.spinner_row, reasonLabels);
        reasonAdapter.setDropDownViewResource(R.layout.spinner_row);

        reasonSpinner.setAdapter(reasonAdapter);
        reasonSpinner.setOnItemSelectedListener(this);

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // 100 is the request code used when the upload button opens the photo picker.
            case 100:

                if (resultCode == RESULT_OK && data != null) {

                    //get set from activity
                    selectedIdSet = (HashMap<ImageItem, Integer>) data.getSerializableExtra(getString(R.string.selected_id_set_list));
                    selectedImages = new ArrayList<>();

                    // One shared uploader instance is used, with filterEnabled turned off before
                    // anything is queued.
                    imageUploader = ImageUploadManager.getInstance(this);
                    imageUploader.filterEnabled = false;

                    // uploadedCount counts selected images that have finished, failed or been
                    // rejected. When it reaches selectedImages.size(), submission is allowed
                    // again.
                    uploadedCount = 0;


                    // The loader is built once and reused on later returns from the picker.
                    if (imageLoader == null) imageLoader = new ImageLoader(this, imageColumnWidth, imageColumnWidth, 1);

                    if (selectedIdSet.size() > 0) {

                        imagesLayout.removeAllViews();
                        int index = 0;
                        imagesLayout.setVisibility(View.VISIBLE);

                        // Submission stays blocked from here until onItemUpdated, or removing
                        // photos, counts every selected image as done.
                        canSubmit = false;

                        // The map's key iteration order, not the stored selection order, sets each
                        // image's position, which must equal its child index in imagesLayout.
                        for (ImageItem itemImage : selectedIdSet.keySet()) {
                            itemImage.setPosition(index);
                            selectedImages.add(itemImage);

                            //inflate views
                            LayoutInflater layoutInflater = LayoutInflater.from(this);
                            View storyImageView = layoutInflater.inflate(R.layout.selected_image_list_item,
                                    imagesLayout, false);

                            ImageViewHolder holder = new ImageViewHolder();
                            holder.removeIcon = storyImageView.findViewById(R.id.remove_image_icon);
                            holder.imageView =  storyImageView
                                    .findViewById(R.id.selected_story_image);
                            holder.progressBar =  storyImageView
                                    .findViewById(R.id.progress_bar);
                            holder.uploadStatusIcon =  storyImageView
                                    .findViewById(R.id.upload_finish_icon);

                            View imageContainer = storyImageView.findViewById(R.id.image_container);
                            imageContainer.setMinimumHeight(0);

                            // Zero width with weight 1 makes every thumbnail take an equal share
                            // of the row.
                            storyImageView.setLayoutParams(new LinearLayout.LayoutParams(0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                            storyImageView.setTag(holder);
                            imagesLayout.addView(storyImageView);

                            bindImageItem(itemImage, index, holder);

                            index++;
                        }

                        // Uploads start only after all the views exist, so each completion
                        // callback can find its row by position.
                        for (ImageItem itemImage : selectedImages) {
                            imageUploader.enqueue(itemImage, this);
                        }

                    } else {
                        // An empty selection clears the block and hides the row.
                        canSubmit = true;

                        imagesLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }

    public final void bindImageItem(final ImageItem itemImage, final int index, ImageViewHolder holder) {

        // Show image
        imageLoader.displayImage(holder.imageView, String.valueOf(itemImage.getId()));
        holder.removeIcon.setVisibility(View.VISIBLE);

        // The item's flags pick one of four states. Uploaded shows a non-clickable check mark.
        // Failed shows a clickable retry that carries the index to onClick. Bad image shows the
        // unsupported-size message without a click. Anything else is still uploading and shows the
        // progress bar.
        if (itemImage.isDownloaded()) {
// Show success status
            holder.uploadStatusIcon.setTextSize(25);
            holder.progressBar.setVisibility(View.GONE);
            holder.uploadStatusIcon.setText(
                    getString(R.string.right_mark_icon_id));
            holder.uploadStatusIcon.setOnClickListener(null);
            holder.uploadStatusIcon.setVisibility(View.VISIBLE);
        } else if (itemImage.isFailed()) {
// Show Failure status
            holder.progressBar.setVisibility(View.GONE);
            holder.uploadStatusIcon.setTextSize(12);
            holder.uploadStatusIcon.setText(getString(R.string.retry));
            // This tag is the index onClick reads to find which item to retry.
            holder.uploadStatusIcon.setTag(index);
            holder.uploadStatusIcon.setOnClickListener(this);
            holder.uploadStatusIcon.setVisibility(View.VISIBLE);
        } else if (itemImage.isBadImage()) {
            // showing Failed icon with disabled click
            holder.progressBar.setVisibility(View.GONE);
            holder.uploadStatusIcon.setText(getString(R.string.this_image_size_is_not_supported_try_different_one));
            holder.uploadStatusIcon.setTextSize(12);
            holder.uploadStatusIcon.setTag(index);
            holder.uploadStatusIcon.setOnClickListener(null);
            holder.uploadStatusIcon.setVisibility(View.VISIBLE);
        } else {
// Show progress bar and status
            holder.uploadStatusIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);

        }

        // The click handler reads the index from the tag at click time, not from the parameter,
        // because later removals renumber the tags.
        holder.removeIcon.setTag(index);
        holder.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();

                // Ignores stale clicks whose index lies past the current list.
                if (selectedImages == null || index >= selectedImages.size()) {
                    return;
                }

                ImageItem eachSelectedItemImage = selectedImages.get(index);
                String itemImagePath = eachSelectedItemImage.getPath();
                // The removed entry's selection order is needed to close the gap in the others.
                // For example, orders 1, 2, 3 with 2 removed become 1, 2.
                Integer position = selectedIdSet.remove(eachSelectedItemImage);

                // shift the selection order of the remaining images
                for (Map.Entry<ImageItem, Integer> pair : selectedIdSet
                        .entrySet()) {
                    Integer v1 = pair.getValue();
                    if (v1 > position) {
                        pair.setValue(v1 - 1);
                    }
                }

                selectedImages.remove(index);
                // A removed image leaves the count only if it had already been counted.
                if (eachSelectedItemImage.isDownloaded() || eachSelectedItemImage.isFailed()
                        || eachSelectedItemImage.isBadImage()) {
                    uploadedCount--;
                }

                // Marks the path as suspended in the uploader; onItemUpdated does not count an
                // upload reported as suspended.
                imageUploader.markSuspended(itemImagePath);

                // Example: three images with two counted; removing the uncounted third leaves 2 >=
                // 2, so submission opens.
                if (uploadedCount >= selectedImages.size()) {
                    canSubmit = true;
                }

                imagesLayout.removeViewAt(index);
                // Views after the removed one move up one slot, so their tags and item positions
                // are renumbered to match selectedImages.
                for (int i = index; i < selectedImages.size(); i++) {
                    ImageViewHolder refreshedHolder = (ImageViewHolder) imagesLayout.getChildAt(i).getTag();
                    refreshedHolder.removeIcon.setTag(i);
                    refreshedHolder.uploadStatusIcon.setTag(i);
                    selectedImages.get(i).setPosition(i);
                }

                // Removing the last thumbnail hides the row and unblocks submission.
                if (imagesLayout.getChildCount() == 0) {
                    canSubmit = true;
                    imagesLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        // Every click is ignored while offline, including retry and photo picking.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.network_failure_msg), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (viewId == R.id.confirm_button) {
            if (validateSelection()) {

                // Once validation passes, uploads still in progress block the request.
                if (!canSubmit) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                    snackbar.setMessageText(getString(R.string.upload_in_progress));
                    snackbar.show();
                    return;
                }

                if (NetworkUtils.isConnected(getApplicationContext())) {
                    HashMap parameters = androidx.compose.ui.graphics.vector.ViewRequestParams.start(progressBarLayout, View.VISIBLE);
                    parameters.put(getString(R.string.order_id), orderId);
                    // A cancel sends the reason key and comment as flat parameters; returns pack
                    // them as JSON in showConfirmDialog.
                    parameters.put("reason", selectedReason);
                    parameters.put("additional_info", commentEditText.getText().toString());

                    ApiUtils.sendPostRequest(this, parameters,
                            "cancelorder", this);
                } else {
                    progressBarLayout.setVisibility(View.GONE);
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.network_failure_msg),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else if (viewId == R.id.refund_item) {
            if (validateSelection()) {

                if (!canSubmit) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                    snackbar.setMessageText(getString(R.string.upload_in_progress));
                    snackbar.show();
                    return;
                }

                // The dialog is shown before returnType is set. This works because returnType is
                // read only when the dialog's yes button is tapped later.
                showConfirmDialog(1);
                returnType = 1;
            }
        } else if (viewId == R.id.replace_item) {
            if (validateSelection()) {

                if (!canSubmit) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                    snackbar.setMessageText(getString(R.string.upload_in_progress));
                    snackbar.show();
                    return;
                }
                showConfirmDialog(2);
                returnType = 2;
            }

        } else if (viewId == R.id.upload_photo_layout) {
            Intent storyIntent = new Intent(this, CreateStoryActivity.class);
            storyIntent.putExtra(getString(R.string.is_from_return), true);
            // Passing the current selection lets the picker start from it; the result comes back
            // in onActivityResult with request code 100.
            storyIntent.putExtra(getString(R.string.selected_id_set_list), selectedIdSet);
            startActivityForResult(storyIntent, 100);
            overridePendingTransition(R.anim.slide_up,
                    R.anim.no_change);
        } else if (viewId == R.id.upload_finish_icon) {

            // Retry. The index comes from the tag set in bindImageItem. The failure was already
            // counted, so uploadedCount is taken back, submission is blocked again, and the item
            // is re-queued and redrawn as uploading.
            final int index1 = (int) view.getTag();

            ImageItem itemImage = selectedImages.get(index1);
            itemImage.setPosition(index1);
            itemImage.setIsFailed(false);
            itemImage.setDownloaded(false);

            uploadedCount--;

            canSubmit = false;

            imageUploader.enqueue(itemImage, this);

            refreshImageItem(itemImage);

        }

    }

    /**
     * used to refresh the image item
     */
    public final void refreshImageItem(final ImageItem itemImage) {
        // Posting to the main looper runs the rebinding on the main thread whichever thread calls
        // this. The row is found at the item's position, so positions must stay in step with child
        // order.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                bindImageItem(itemImage, itemImage.getPosition(), (ImageViewHolder) imagesLayout.getChildAt(itemImage.getPosition()).getTag());
            }
        });
    }

    /**
     * this method used to validate selection
     *
     * @return boolean
     */
    public final boolean validateSelection() {

        // Checks run in order and stop at the first failure, each with its own snackbar. A real
        // reason must be chosen, the others reason needs a comment, and returns need at least one
        // product plus at least one photo when the reason's flag is 1.
        if (selectedReason.trim().equalsIgnoreCase(getString(R.string.select_reason_untranslatable))) {
            CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
            snackbar.setMessageText(getString(R.string.please_select_a_reason));
            snackbar.show();
            return false;
        }

        if (selectedReason.trim().equalsIgnoreCase(getString(R.string.others_text_untranslatable))
                && commentEditText.getText().toString().trim().isEmpty()) {

            CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
            snackbar.setMessageText(getString(R.string.please_enter_a_comment));
            snackbar.show();
            return false;
        }

        if (!isCancelOrder) {

            // selectedReasonIndex is the spinner position minus one, so position 3 reads
            // returnReasons[2]; the placeholder never gets here because the first check rejects
            // it.
            int imageRequiredFlag = returnReasons.get(selectedReasonIndex).getFlag();

            if (selectedProducts.isEmpty()) {
                CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                snackbar.setMessageText(getString(R.string.select_a_product_for_return));
                snackbar.show();
                return false;
            }

            if (imageRequiredFlag == 1 && (selectedImages == null || selectedImages.isEmpty())) {
                CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                snackbar.setMessageText(getString(R.string.please_upload_at_least_one_photo));
                snackbar.show();
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onItemUpdated(ImageItem imageItem) {
        // Each finished, failed or rejected upload adds one to uploadedCount. Its state is copied
        // onto the entry at the same position in selectedImages, and that row is redrawn.
        if (imageItem.isDownloaded() && !imageItem.isSuspended()) {
            uploadedCount++;

            ImageItem itemImage = selectedImages.get(imageItem.getPosition());
            itemImage.setDownloaded(true);
            itemImage.setImagePath(imageItem.getImagePath());
            itemImage.setPosition(imageItem.getPosition());

            refreshImageItem(itemImage);

        } else if (imageItem.isFailed()) {
            uploadedCount++;

            ImageItem itemImage = selectedImages.get(imageItem.getPosition());
            itemImage.setIsFailed(true);

            refreshImageItem(imageItem);

        } else if (imageItem.isBadImage()) {
            uploadedCount++;

            ImageItem itemImage = selectedImages.get(imageItem.getPosition());
            itemImage.setIsBadImage(true);

            refreshImageItem(imageItem);

        }
        // Example: with three photos, two uploaded and one failed make the count 3, so submission
        // opens; only uploaded photos are later sent with a return.
        if (uploadedCount >= selectedImages.size()) {
            canSubmit = true;
        }
    }


    @Override
    public final void onResponse(JSONObject response, String tag) {
        String tagString = tag;
        // Any reply first clears the loader and error view and re-enables the list.
        progressBarLayout.setBackground(null);
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        setViewTreeEnabled(orderItemList, true);

        switch (tagString) {
            case "orderreturnitems":

                // On success the products, pickup type and reasons are stored, each reason text is
                // appended to both spinner lists, and the views are filled. A null body or any
                // other status shows the no-items error view instead.
                OrderReturn orderReturn = new Gson().fromJson(response.toString(), OrderReturn.class);
                if (orderReturn != null && orderReturn.getStatus().
                        trim().equalsIgnoreCase(getString(R.string.success))) {
                    returnableProducts = orderReturn.getReturnableProducts();
                    pickupType = orderReturn.getPickupType();
                    returnReasons = orderReturn.getReturnReasons();

                    for (ReturnReason returnReason : returnReasons) {
                        reasonLabels.add(returnReason.getReason());
                        reasonKeys.add(returnReason.getReason());
                    }

                    populateOrderViews();
                    break;
                }

                StringUtils2.showErrorView(this, networkErrorContainer,
                        getString(R.string.no_items_msg), tagString, this);
                break;

            case "cancelorder":
                // On success the screen closes with RESULT_OK after toasting any server message;
                // otherwise the message goes to a snackbar.
                setViewTreeEnabled(orderItemList, false);

                RequestCancelResponse requestCancelResponse = new Gson().fromJson(response.toString(), RequestCancelResponse.class);
                if (requestCancelResponse.getStatus()
                        .equalsIgnoreCase(getString(R.string.success))) {

                    if (requestCancelResponse.getMessage() != null) {
                        Toast.makeText(getApplicationContext(),
                                requestCancelResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    setResult(RESULT_OK);
                    finish();

                } else {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                    snackbar.setMessageText(requestCancelResponse.getMessage());
                    snackbar.show();
                }
                break;
            case "orderreturnconfirm":
                RequestCancelResponse requestReturnResponse = new Gson().fromJson(response.toString(), RequestCancelResponse.class);

                if (requestReturnResponse.getStatus()
                        .equalsIgnoreCase(getString(R.string.success))) {

                    // stop pending uploads and release the uploader instance
                    if (imageUploader != null) {
                        imageUploader.listener = null;
                        imageUploader.executor.shutdown();
                        ImageUploadManager.instance = null;
                    }

                    if ((returnType) == 1) {
                        dialogMessage = (getString(R.string.refund_response_msg));
                    } else {
                        dialogMessage = (getString(R.string.replace_response_msg));
                    }

                    // This applies to the dialog currently held in returnDialog, before
                    // showConfirmDialog(3) below replaces it.
                    returnDialog.setCanceledOnTouchOutside(false);

                    setResult(RESULT_OK);
                    isConfirmSuccess = true;

                } else {
                    dialogMessage = (requestReturnResponse.getMessage());
                    isConfirmSuccess = false;
                }

                // Mode 3 shows dialogMessage with only an OK button. showConfirmDialog ends by
                // allowing outside-touch cancel, so the next line must run after it to keep a
                // success dialog open until OK closes the screen.
                showConfirmDialog(3);
                if (isConfirmSuccess) returnDialog.setCanceledOnTouchOutside(false);
                break;

        }
    }

    @Override
    public final void onMessage(String whichPage) {
        // Whatever page name arrives, this reloads the returnable items from the server.
        fetchReturnItems();
    }

    @Override
    public final void reportEvent(String eventType, String eventID, String msg, int code, String tag, String value) {

        String tagString = tag;
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);

        // Submit errors re-enable the list, toast any message and clear a visible comment. Fetch
        // errors refetch on code 406, show the error view (with a fallback message) for codes the
        // helper calls retryable, or else toast the message.
        switch (tagString) {
            case "orderreturnconfirm":
            case "cancelorder":
                setViewTreeEnabled(orderItemList, true);
                if (StringUtils2.isNotEmpty(msg))
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

                if (commentEditText.getVisibility() == View.VISIBLE)
                    commentEditText.setText("");
                break;

            case "orderreturnitems":
                if (code == 406) {
                    fetchReturnItems();
                } else if (app.helpers.ApiUtils.isRetryableStatus(code)) {
                    if (!StringUtils2.isNotEmpty(msg)) {
                        msg = getString(R.string.something_went_wrong);
                    }
                    StringUtils2.showErrorView(this, networkErrorContainer,
                            msg, tagString, this);
                } else if (StringUtils2.isNotEmpty(msg)) {
                    Toast.makeText(getApplicationContext(), msg,
                            Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    @Override
    public final void onItemClick(View view, int position, Object object) {
        OrderProducts orderProducts = (OrderProducts) object;
        int viewId = view.getId();
        // A row tap toggles the product in or out of selectedProducts, using the product's equals
        // for contains and remove.
        if (viewId == R.id.cancel_item_root) {
            if (orderProducts != null) {
                if (selectedProducts.isEmpty()
                        || !selectedProducts.contains(orderProducts)) {
                    selectedProducts.add(orderProducts);
                } else {
                    selectedProducts.remove(orderProducts);
                }
            }
        } else if (viewId == R.id.quantity_items_layout) {
            // A quantity change on a checked product removes it and adds it back, so it appears
            // only once and moves to the end of the list.
            if (orderProducts != null && orderProducts.isChecked()) {
                if (selectedProducts.contains(orderProducts)) {
                    selectedProducts.remove(orderProducts);
                }
                // add selected object
                selectedProducts.add(orderProducts);
            }
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // selectedReason takes the key at the spinner position, not the shown label, and the index
        // is offset by the placeholder at position 0.
        selectedReason = (String) reasonKeys.get(position);
        selectedReasonIndex = position - 1;

        // The comment box appears only for the label matching the others text. The list then
        // scrolls to its last row, the footer, so the box is in view.
        if (reasonLabels.get(position).toString().equalsIgnoreCase(getString(R.string.others_text))) {
            commentEditText.setVisibility(View.VISIBLE);
            orderItemList.smoothScrollToPosition(orderItemList.getAdapter().getCount() - 1);
        } else {
            commentEditText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // While a submission has disabled navigation, the home button is ignored here.
        if (isNavigationEnabled && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setViewTreeEnabled(ViewGroup viewGroup, boolean enabled) {
        // Recursively enables or disables every descendant, then the group itself. It also sets
        // isNavigationEnabled and the three action buttons, which live outside the list.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                setViewTreeEnabled((ViewGroup) child, enabled);
            }
            child.setEnabled(enabled);
        }
        viewGroup.setEnabled(enabled);
        isNavigationEnabled = enabled;
        confirmButton.setEnabled(enabled);
        refundButton.setEnabled(enabled);
        replaceButton.setEnabled(enabled);
    }

    public final void showConfirmDialog(int position) {
        // Builds a fresh dialog on each call and stores it in returnDialog. Position 1 asks to
        // confirm a refund, 2 a replacement, and 3 shows dialogMessage with only an OK button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.return_product_confirm_dialog_layout, null);
        builder.setView(dialogView);
        returnDialog = builder.create();

        TextView alertMsgBody = dialogView.findViewById(R.id.alert_msg_body);
        TextView yesButton = dialogView.findViewById(R.id.yes_btn);
        TextView cancelButton = dialogView.findViewById(R.id.cancel_btn);
        TextView okButton = dialogView.findViewById(R.id.ok_btn);
        LinearLayout confirmOptions = dialogView.findViewById(R.id.confirm_buttons_layout);

        switch (position) {

            case 1:
                alertMsgBody.setText(getString(R.string.refund_confirm_alert_msg));
                break;

            case 2:
                alertMsgBody.setText(getString(R.string.replace_confirm_alert_msg));
                break;

            case 3:
                alertMsgBody.setText(dialogMessage);
                confirmOptions.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                break;
        }

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the list is locked and the return request is assembled; the dialog is
                // dismissed either way.
                if (NetworkUtils.isConnected(getApplicationContext())) {
                    progressBarLayout.setVisibility(View.VISIBLE);
                    setViewTreeEnabled(orderItemList, false);

                    HashMap<String, String> parameters = new HashMap<>();

                    parameters.put(getString(R.string.order_id), orderId);
                    JSONObject jsonObject = new JSONObject();

                    try {
                        // The reason key and comment are packed into one JSON string under
                        // "reason".
                        jsonObject.put("reason", selectedReason);
                        jsonObject.put("comment", commentEditText.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    parameters.put("reason", jsonObject.toString());

                    JSONObject productArr = null;
                    // product_list maps each selected product id to its chosen return quantity,
                    // such as {"p1":2}; with no products it is sent as null.
                    if (!selectedProducts.isEmpty()) {
                        productArr = new JSONObject();
                        try {
                            Iterator<OrderProducts> iter = selectedProducts.iterator();
                            while (iter.hasNext()) {
                                OrderProducts product = iter.next();
                                productArr.put(product.getId(), product.getSelectedReturnQuantity());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    parameters.put("product_list", productArr != null ? productArr.toString() : null);

                    String returnTypeValue = "";

                    // returnType picks refund or redispatch, and pickupType 1 picks the rvp prefix
                    // while any other value picks srvp. For example, replace with pickupType 1
                    // gives "rvp-redispatch".
                    switch (returnType) {
                        case 1:
                            returnTypeValue = pickupType == 1 ? "rvp-refund" : "srvp-refund";
                            break;
                        case 2:
                            returnTypeValue = pickupType == 1 ? "rvp-redispatch" : "srvp-redispatch";
                            break;
                    }

                    parameters.put("type", returnTypeValue);


                    String totalFinalPath = null;
                    // Only uploaded photos are joined, comma-separated, and the trailing comma is
                    // cut, so "a,b," becomes "a,b". No image parameter is sent when no photo has
                    // uploaded.
                    if (selectedImages != null && !selectedImages.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        for (ImageItem eachStoryImage : selectedImages) {
                            if (eachStoryImage.isDownloaded()) {
                                sb.append(eachStoryImage.getImagePath()).append(",");
                            }
                        }
                        String eachFinalPath = sb.toString();

                        if (!eachFinalPath.isEmpty()) {
                            eachFinalPath = eachFinalPath.substring(0,
                                    eachFinalPath.length() - 1);

                            totalFinalPath = eachFinalPath;
                        }
                    }
                    if (totalFinalPath != null) {
                        parameters.put(getString(R.string.image),
                                totalFinalPath);
                    }

                    ApiUtils.sendPostRequest(OrderCancelActivity.this, parameters,
                            "orderreturnconfirm", OrderCancelActivity.this);

                } else {
                    progressBarLayout.setVisibility(View.GONE);
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.network_failure_msg),
                            Toast.LENGTH_SHORT).show();
                }
                returnDialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful return the OK button closes the screen; otherwise it only
                // closes the dialog.
                if (isConfirmSuccess) {
                    finish();
                } else {
                    returnDialog.dismiss();
                }
            }
        });
        // Outside-touch cancel is on by default; onResponse turns it off afterwards for a
        // successful result.
        returnDialog.setCanceledOnTouchOutside(true);
        returnDialog.show();
    }
}
