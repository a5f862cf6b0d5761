/*
 * Runs the screen where a user composes a story from either uploaded images or a video link, adds
 * a title, description, hash tags and searched products, and posts it to the server. onCreate
 * builds the list header, picks the media mode from the intent's type extra and, for image
 * stories, restores a draft from the screen's preferences file, which onBackPressed writes when
 * the user leaves. Posting runs validateStory, then submitStory, which locks the post controls and
 * sends a form map tagged "createstory". onResponse or reportEvent then unlocks the controls or
 * finishes the screen. The isPostEnable flag is shared by the post button, the toolbar action and
 * onPrepareOptionsMenu, so all three agree on whether a post is in flight.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.createStory.ImageItem;
import com.zalvilix.purplle.model.createStory.SelectedProductItem;
import com.zalvilix.purplle.model.story.PostStoryResponse;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CircleImageView;

import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.core2.FontUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.api.ApiUtils;
import app.prefs.AppPreferences;
import app.ui.SearchSuggestAdapter;
import app.ui.StoryImageAdapter;
import app.image.ImageUploadManager;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener, as the retry callback for the offline error view, and as the
 * result callback for the create-story request, each routed by view id or by the "createstory"
 * tag.
 */
public class PostStoryActivity extends AndroidBaseActivity implements View.OnClickListener, MessageCallback, ResultCallback<String> {

    /**
     * Baseline media count: onBackPressed saves the count only when the adapter holds more items
     * than this.
     */
    public static final int INITIAL_COUNT = 0;
    /**
     * Either "video" or, for photo stories, "image". It is compared ignoring case throughout, and
     * any value other than "video" gets the photo layout.
     */
    public String storyType;
    public EditText titleInput;
    public TextView postStoryButton, hashTagText, addPhotoText, addPhotoIcon;
    public EditText descriptionInput;
    public List<SelectedProductItem> selectedProducts;
    public LinearLayout addedProductsLayout, addPhotoLayout, progressBar;
    public AutoCompleteTextView productSearchView;
    public SearchSuggestAdapter productSearchAdapter;
    public CircleImageView userAvatar;
    public TextView userLogoText;
    /**
     * Space-separated hash tags as typed or as returned by the picker. submitStory reformats them,
     * and onBackPressed saves them in this raw form.
     */
    public String hashTags;
    /**
     * Only used for video stories, where it is sent as the image_urls value instead of uploaded
     * image paths.
     */
    public String videoUrl;
    public StoryImageAdapter storyMediaAdapter;
    /**
     * True while no post request is pending. onPrepareOptionsMenu mirrors it onto the toolbar
     * item, and onClick checks it before submitting from the toolbar.
     */
    public boolean isPostEnable = true;
    /**
     * Private preferences file holding one draft of an image story between visits to this screen.
     */
    public SharedPreferences prefs;
    public ListView selectedImageList;
    public LinearLayout networkErrorContainer;
    /**
     * Kept so the post button's original background can be restored after submitStory replaces it
     * with a flat disabled color.
     */
    public Drawable enableDrawable;
    public int disableColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_story);
        // Opened before any view work so the draft-restore block further down can read it.
        prefs = getSharedPreferences(getString(R.string.post_story_pref), Context.MODE_PRIVATE);
        StringUtils2.setupToolbar(this);
        StringUtils2.setupWindow(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        postStoryButton = (TextView) findViewById(R.id.post_story_button);
        networkErrorContainer = (LinearLayout) findViewById(R.id.network_error_container);
        selectedImageList = (ListView) findViewById(R.id.selected_image_list);
        progressBar = (LinearLayout) findViewById(R.id.story_progress_bar);
        addPhotoLayout = (LinearLayout) findViewById(R.id.add_photo_layout);
        addPhotoText = (TextView) findViewById(R.id.add_photo_text);
        addPhotoIcon = (TextView) findViewById(R.id.add_photo_icon);
        enableDrawable =  ContextCompat.getDrawable(this, R.drawable.button_selector_accent);
        disableColor = getResources().getColor(R.color.button_disabled_color);
        // Inflated without a parent because the header is handed to the ListView as a header row
        // rather than attached directly.
        View headerView = getLayoutInflater().inflate(R.layout.post_story_header, null, false);
        LinearLayout hashTagLayout = (LinearLayout) headerView.findViewById(R.id.hash_tag_layout);
        userAvatar = (CircleImageView) headerView.findViewById(R.id.user_logo);
        userLogoText = (TextView) headerView.findViewById(R.id.user_logo_text);
        titleInput = (EditText) headerView.findViewById(R.id.select_title);
        hashTagText = (TextView) headerView.findViewById(R.id.add_hashtag_text);
        descriptionInput = (EditText) headerView.findViewById(R.id.story_description);
        addedProductsLayout = (LinearLayout) headerView.findViewById(R.id.added_products_layout);
        productSearchView = (AutoCompleteTextView) headerView.findViewById(R.id.product_search_view);
        selectedProducts = new ArrayList<>();
        // Suggestions start appearing after a single typed character.
        productSearchView.setThreshold(1);
        productSearchView.setTypeface(FontUtils.getTypeface(this));
        // Focus starts on the title, the only field validateStory requires for every story type.
        titleInput.requestFocus();
        hashTagLayout.setOnClickListener(this);
        // The header is added before setAdapter below, the order ListView requires for header rows
        // on older platform versions.
        selectedImageList.addHeaderView(headerView);

        // On a newly created activity the field is still null, so the adapter starts with an empty
        // suggestion list and a reference back to this activity.
        if (productSearchAdapter == null) {
            productSearchAdapter = new SearchSuggestAdapter();
            productSearchAdapter.suggestions = new ArrayList<>();
            productSearchAdapter.activity = PostStoryActivity.this;
            productSearchView.setAdapter(productSearchAdapter);
        } else {
            productSearchAdapter.notifyDataSetChanged();
        }

        addPhotoLayout.setOnClickListener(this);
        postStoryButton.setOnClickListener(this);
        productSearchView.setOnItemClickListener(new ProductSuggestionClickListener(this));

        storyType = getIntent().getStringExtra(getString(R.string.type));
        // Video stories reuse the add-photo row as an update-link row. The media adapter gets the
        // video id, and the URL is kept for posting.
        if ("video".equalsIgnoreCase(storyType)) {
            addPhotoText.setText(getString(R.string.update_link));
            addPhotoIcon.setText(getString(R.string.play_button_icon_id));
            String videoId = getIntent().getStringExtra(getString(R.string.video_id_key));
            videoUrl = getIntent().getStringExtra(getString(R.string.video_url_key));
            storyMediaAdapter = new StoryImageAdapter(this, storyType, null, videoId);
        } else {
            // Photo stories receive the caller's earlier image selection, keyed by item, which may
            // be absent. onBackPressed sends the adapter's indexes back under the same key, so the
            // selection survives a round trip to the calling screen.
            HashMap<ImageItem, Integer> existingItemMap = (HashMap<ImageItem, Integer>) getIntent().getSerializableExtra(getString(R.string.selected_id_set_list));
            addPhotoLayout.setVisibility(View.VISIBLE);
            storyMediaAdapter = new StoryImageAdapter(this, storyType, existingItemMap, null);
        }

        selectedImageList.setAdapter(storyMediaAdapter);
        // The user's initial letter is the default badge. The avatar image is only requested when
        // a stored profile image path exists.
        userAvatar.setVisibility(View.GONE);
        userLogoText.setVisibility(View.VISIBLE);
        String userName = AppPreferences.getUserName(this);
        // A blank name leaves the initial text as laid out. For a name such as "Asha" the badge
        // shows "A".
        if (!userName.trim().isEmpty()) {
            userLogoText.setText(userName.charAt(0) + "");
        }

        String avatar = AppPreferences.getProfileImage(this);
        if (avatar != null && !avatar.trim().isEmpty()) {
            String url = StringUtils2.buildImageUrl(getApplicationContext(), avatar.trim());
            RequestCreator avatarRequest = Picasso.get().load(url);
            // Loading without a placeholder is not allowed once a placeholder resource was set
            avatarRequest.noPlaceholder();
            avatarRequest.into(userAvatar, new PostStoryCallback(this));
        }
        // Only image stories have drafts, matching onBackPressed, which saves nothing for video
        // stories.
        if (prefs != null && !"video".equalsIgnoreCase(storyType)) {
            if (prefs.contains(getString(R.string.title))) {
                titleInput.setText(prefs.getString(getString(R.string.title), ""));
            }
            if (prefs.contains(getString(R.string.description))) {
                descriptionInput.setText(prefs.getString(getString(R.string.description), ""));
            }
            if (prefs.contains(getString(R.string.hash_tags))) {
                hashTagText.setText(prefs.getString(getString(R.string.hash_tags), ""));
                // Restored tags are shown in black to distinguish them from the gray placeholder
                // text.
                hashTagText.setTextColor(Color.BLACK);
                hashTags = prefs.getString(getString(R.string.hash_tags), "");
            }
            if (prefs.contains(getString(R.string.selected_products))) {
                String jsonProduct = prefs.getString(getString(R.string.selected_products), null);
                if (jsonProduct != null) {
                    // The saved product list replaces the empty list created earlier, and each
                    // restored product gets its removable row again through addProductView.
                    selectedProducts = new ArrayList<>(Arrays.asList(PathBuilderUtils.parseJson(SelectedProductItem[].class, jsonProduct)));
                    for (SelectedProductItem selectedProductItem : selectedProducts) {
                        addProductView(selectedProductItem);
                    }
                }
            }
            // The whole file is cleared after restoring, so a draft is restored at most once and
            // leaving again writes a fresh one.
            prefs.edit().clear().apply();
        }
        setPageInfo("post_story", "default", "");
        AnalyticsTracker.trackPageView(getBaseContext(), "post_story", "default", "", "page" ,"");
    }

    /**
     * Adds one removable row for a chosen product. The product object is the tag on both the row
     * and its remove button, so onClick can match the button back to its row by product id.
     */
    public final void addProductView(SelectedProductItem selectedProductItem) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View productView = inflater.inflate(R.layout.product_search_item_layout, addedProductsLayout, false);
        TextView productName = (TextView) productView.findViewById(R.id.story_product_name);
        TextView deleteBtn = (TextView) productView.findViewById(R.id.remove_product_btn);
        productName.setText(selectedProductItem.getProductName());
        deleteBtn.setOnClickListener(this);
        deleteBtn.setTag(selectedProductItem);
        productView.setTag(selectedProductItem);
        addedProductsLayout.addView(productView);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu's clear item carries a custom action view labelled with the
        // upper-cased post text. That view's clicks go to onClick, making it a second way to post.
        MenuInflater inflater = new MenuInflater(getBaseContext());
        inflater.inflate(R.menu.reviews_filter_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.clear);
        RelativeLayout v = (RelativeLayout) menuItem.getActionView();
        TextView title = (TextView) menuItem.getActionView().findViewById(R.id.title);
        title.setText(getString(R.string.post_text).toUpperCase());
        title.setTypeface(FontUtils.getTypeface(getBaseContext()));
        v.setOnClickListener(this);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // Assumes the first menu item is the post action. Calls to invalidateOptionsMenu after the
        // flag changes re-run this to grey it out or re-enable it.
        menu.getItem(0).setEnabled(isPostEnable);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow takes the same path as the system back key, so it also saves the
        // draft or asks to discard a video.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onMessage(String tag) {
        // The "createstory" tag is the one submitStory hands to the offline error view, so a retry
        // from that view re-runs the whole submission.
        switch (tag) {
            case "createstory":
                submitStory();
                break;
        }
    }

    @Override
    public final void onResponse(JSONObject jsonObject, String tag) {
        String callType = tag;
        // Both indicators are hidden before looking at the payload, so a null response still
        // clears the spinner.
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        if (jsonObject != null) {
            switch (callType) {
                case "createstory":
                    PostStoryResponse postResponse = new Gson().fromJson(jsonObject.toString(), PostStoryResponse.class);
                    // Only a status equal to the success string, ignoring case, finishes the
                    // screen. Any other status keeps the draft on screen and re-enables the post
                    // controls.
                    if (postResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        Toast.makeText(getApplicationContext(), R.string.post_story_success_msg, Toast.LENGTH_SHORT).show();
                        // Stop the pending image uploads and release the shared uploader
                        ImageUploadManager uploader = storyMediaAdapter.uploader;
                        if (uploader != null) {
                            uploader.listener = null;
                            uploader.executor.shutdown();
                            ImageUploadManager.instance = null;
                        }
                        Intent data = new Intent();
                        data.putExtra(getString(R.string.story_published), true);
                        data.putExtra(getString(R.string.story_widget_key), postResponse.getStoryWidget());
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // Undoes every lock submitStory applied, including the toolbar item
                        // through invalidateOptionsMenu, so the user can try again.
                        postStoryButton.setEnabled(true);
                        isPostEnable = true;
                        invalidateOptionsMenu();
                        postStoryButton.setBackground(enableDrawable);
                        Toast.makeText(getApplicationContext(), R.string.post_story_fail_msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public final void reportEvent(String code, String tag, String errorMsg, int errorType, String url, String callType) {
        String s = url;
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        switch (s) {
            case "createstory":
                postStoryButton.setEnabled(true);
                isPostEnable = true;
                invalidateOptionsMenu();
                postStoryButton.setBackground(enableDrawable);
                // The server's error text is shown only when non-empty, so a failure can pass
                // silently apart from the re-enabled button.
                if (StringUtils2.isNotEmpty(errorMsg))
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds and sends the create-story form. It locks posting first so taps during the request
     * are ignored, and if offline it shows the retry error view instead.
     */
    public final void submitStory() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            postStoryButton.setEnabled(false);
            isPostEnable = false;
            invalidateOptionsMenu();
            postStoryButton.setBackgroundColor(disableColor);
            progressBar.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);

            // Title and email are always sent, even if blank. validateStory is what keeps empty
            // titles out when called first.
            String showTitle = titleInput.getText().toString();
            String description = descriptionInput.getText().toString();
            String userEmail = AppPreferences.getEmail(this);
            String imageUrls;

            // Image stories send the adapter's uploaded paths, and any other type sends the video
            // URL from the intent.
            if (storyType.equalsIgnoreCase("image")) {
                imageUrls = storyMediaAdapter.getImagePaths();
            } else {
                imageUrls = videoUrl;
            }

            HashMap<String, String> postMap = new HashMap<>();
            postMap.put(getString(R.string.email), userEmail);
            postMap.put(getString(R.string.title), showTitle);
            postMap.put(getString(R.string.type_key), storyType);
            postMap.put("image_urls", imageUrls);
            // Product ids are joined with commas and the trailing comma is removed. Ids "12" and
            // "34" give "12,34". The non-empty check guarantees there is a character to delete.
            if (selectedProducts != null && !selectedProducts.isEmpty()) {
                StringBuilder productIdsBuilder = new StringBuilder();
                for (SelectedProductItem item : selectedProducts) {
                    productIdsBuilder.append(item.getProductId()).append(",");
                }
                productIdsBuilder.deleteCharAt(productIdsBuilder.length() - 1);
                postMap.put(getString(R.string.product_ids_key), productIdsBuilder.toString());
            }

            if (hashTags != null && !hashTags.trim().isEmpty()) {
                StringBuilder hashTagBuilder = new StringBuilder();
                // Tags are split on single spaces, given a leading '#' when missing and
                // comma-joined. "summer #skin" becomes "#summer,#skin".
                String hashStrings[] = hashTags.trim().split(" ");
                for (String hashTag : hashStrings) {
                    if (!hashTag.startsWith("#")) {
                        hashTagBuilder.append("#");
                    }
                    hashTagBuilder.append(hashTag).append(",");
                }
                hashTagBuilder.deleteCharAt(hashTagBuilder.length() - 1);
                postMap.put(getString(R.string.hash_tags), hashTagBuilder.toString());
            }

            // Description is optional and left out of the map entirely when blank.
            if (!description.trim().isEmpty()) {
                postMap.put(getString(R.string.description), description);
            }
            ApiUtils.sendPostRequest(this, postMap, "createstory", this);
        } else {
            // The offline path never disabled the controls, so only the spinner needs hiding
            // before the retry view appears.
            progressBar.setVisibility(View.GONE);
            StringUtils2.showErrorView(this, networkErrorContainer, getString(R.string.network_failure_msg), "createstory", this);
        }
    }

    /**
     * Checks in order: a non-blank title, then, for image stories only, that all uploads have
     * finished, then that uploaded paths exist. The first failure shows its toast and stops. Video
     * stories need only a title.
     */
    public final boolean validateStory() {
        if (titleInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.validate_story_title_msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (storyType.equalsIgnoreCase("image") && !this.storyMediaAdapter.allProcessed) {
            Toast.makeText(getApplicationContext(), R.string.upload_in_progress, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (storyType.equalsIgnoreCase("image") && this.storyMediaAdapter.getImagePaths() == null) {
            Toast.makeText(getApplicationContext(), R.string.validate_story_photo_msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 170 is the request code used when opening the hash tag picker in onClick. Results for
        // other codes pass through to the base class.
        if (requestCode == 170 && resultCode == RESULT_OK) {
            if (data != null) {
                hashTags = data.getStringExtra(getString(R.string.hash_tags_key));
                // A blank result resets the row to its gray placeholder, and hashTags keeps the
                // blank value, so submitStory and onBackPressed skip it.
                if (hashTags != null && !hashTags.trim().isEmpty()) {
                    hashTagText.setText(hashTags);
                    hashTagText.setTextColor(ContextCompat.getColor(this, R.color.dark_gray_color));
                } else {
                    hashTagText.setText(getString(R.string.add_hash_tag_header));
                    hashTagText.setTextColor(getResources().getColor(R.color.medium_gray_color));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        Intent data = new Intent();
        // Video stories are never saved as drafts. Leaving needs confirmation, and only a click
        // type of 0 finishes the screen.
        if (storyType.equalsIgnoreCase("video")) {
            KeyboardUtils.showAlertDialog(PostStoryActivity.this, 2, "Discard", "Are you sure that you want to discard this story", true, new ConfirmDialogListener() {
                @Override
                public void onResult(int clickType) {
                    if (clickType == 0)
                        finish();
                }
            });
        } else {
            // Saves each non-blank draft field so the next onCreate can restore it. Products are
            // stored as JSON for parsing back into an array.
            if (storyMediaAdapter != null) {
                SharedPreferences.Editor editor = prefs.edit();

                if (!titleInput.getText().toString().trim().isEmpty()) {
                    editor.putString(getString(R.string.title), titleInput.getText().toString());
                }
                if (!descriptionInput.getText().toString().trim().isEmpty()) {
                    editor.putString(getString(R.string.description), descriptionInput.getText().toString());
                }
                if (selectedProducts != null && selectedProducts.size() > 0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(selectedProducts);
                    editor.putString(getString(R.string.selected_products), json);
                }
                if (hashTags != null && !hashTags.trim().isEmpty()) {
                    editor.putString(getString(R.string.hash_tags), hashTags);
                }
                if (storyMediaAdapter != null && storyMediaAdapter.getCount() > INITIAL_COUNT) {
                    editor.putString(getString(R.string.count), String.valueOf(storyMediaAdapter.getCount()));
                }
                editor.apply();
                if (storyMediaAdapter.itemIndexes != null)
                    data.putExtra(getString(R.string.selected_id_set_list), storyMediaAdapter.itemIndexes);
            }
            // Leaving an image story still reports RESULT_OK, with the media selection when
            // present and without the published flag that onResponse adds.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.post_story_button:
                // The in-layout post button is already disabled while a post is pending, so only
                // validation gates it here.
                if (validateStory())
                    submitStory();
                break;
            case R.id.remove_product_btn:
                SelectedProductItem selectedProduct = ((SelectedProductItem) v.getTag());
                int childCount = addedProductsLayout.getChildCount();
                // Finds the first row whose tagged product id equals the tapped one, ignoring
                // case, then removes that row and the tapped product object from selectedProducts.
                for (int i = 0; i < childCount; i++) {
                    if (((SelectedProductItem) addedProductsLayout.getChildAt(i).getTag()).getProductId().equalsIgnoreCase(selectedProduct.getProductId())) {
                        addedProductsLayout.removeViewAt(i);
                        selectedProducts.remove(selectedProduct);
                        break;
                    }
                }
                break;
            case R.id.clear:
                // The toolbar action view is checked against isPostEnable so a second post cannot
                // start while one is in flight.
                if (isPostEnable && validateStory())
                    submitStory();
                break;
            case R.id.hash_tag_layout:
                // The picker is opened with the current tags so it can start from them. It needs a
                // network connection, and its result arrives in onActivityResult under code 170.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    Intent intent = new Intent(PostStoryActivity.this, SearchStoryItemsActivity.class);
                    intent.putExtra(getString(R.string.hash_tags_key), hashTags);
                    startActivityForResult(intent, 170);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_photo_layout:
                // For video stories this row opens a dialog for entering a new link. Next goes to
                // PostStoryUrlClickListener with the text field and dialog, and Cancel only
                // dismisses it.
                if (storyType.equalsIgnoreCase("video")) {

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = this.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.enter_url_custom_dailog, null);
                    dialogBuilder.setView(dialogView);
                    final AlertDialog alertDialog = dialogBuilder.create();

                    EditText edt = (EditText) dialogView.findViewById(R.id.enter_url_edit_text);
                    TextView nxtBtn = (TextView) dialogView.findViewById(R.id.next);
                    TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancel);
                    nxtBtn.setOnClickListener(new PostStoryUrlClickListener(this, edt, alertDialog));
                    cancelBtn.setOnClickListener(new DismissDialogClickListener(alertDialog));
                    alertDialog.show();

                } else {
                    // For photo stories, adding photos means leaving through onBackPressed, which
                    // saves the draft and returns the current selection to the calling screen.
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }
}
