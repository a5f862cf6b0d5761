/*
 * Runs a full-screen pager of short videos and acts on every tap from its pages, dialogs and
 * product sheets. onCreate reads a type and type id from the intent and asks loadVideoDetail for
 * that video, and onItemClick routes each tap by view id to cart, wishlist, follow, like, share,
 * similar-video and similar-product handling. Each network call builds a request object, passes
 * its liveData through Transformations.switchMap with a ResourceToLiveDataMapper, and observes the
 * result with a helper observer bound to this activity. Actions that need a login record what was
 * tapped, open AuthenticationActivity with a request code, and onActivityResult replays the
 * wishlist or like call from those saved fields. Audio focus is requested in onCreate and onResume
 * and given up in onPause, and an event bus message locks swiping while a dialog is open.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.BSProdDetailsBottomSheetDialogFragment;
import com.zalvilix.purplle.dialog.BSSimilarProductsSheetFragment;
import com.zalvilix.purplle.dialog.GalbeNixSimilarVideosDialog;
import com.zalvilix.purplle.dialog.NotifyMeBottomSheetDialog;
import com.zalvilix.purplle.fragment.BSVideoFragment;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purplle.model.videoCom.Details;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.SimilarVideo;
import com.zalvilix.purplle.model.videoCom.VideoDetail;
import com.zalvilix.purplle.model.videoCom.similarProducts.SimilarProducts;
import com.zalvilix.purplle.repository.AddItemRequest;
import com.zalvilix.purplle.repository.AvailabilityMapper;
import com.zalvilix.purplle.repository.BaseApiRequest;
import com.zalvilix.purplle.repository.ResourceToLiveDataMapper;
import com.zalvilix.purplle.repository.UntypedApiRequest;
import com.zalvilix.purplle.repository.VideoDetailRequest;
import com.zalvilix.purplle.repository.WishlistRequest;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import host.PageHost;
import app.core2.CartManager;
import app.helpers.TaggedString;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.notification.SessionFlags;
import app.ui.VideoPagerAdapter;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;
import app.viewmodels.FollowViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener and audio-focus listener for its own pages and sheets, and passes
 * itself to the observers and sheets it creates.
 */
public class GalbeNixActivity extends HiltBaseActivity implements ItemClickListener, PageHost, AudioManager.OnAudioFocusChangeListener {

    public ProgressBar progressBar;
    public ViewPager2 viewPager;
    public FollowViewModel viewModel;
    /**
     * Assigned 0 in the static block below rather than inline.
     */
    public static final int NO_PAGE;
    /**
     * Sent with the video-detail request only while hasPageNo is true.
     */
    public int pageNo;
    /**
     * Holds the CartManager singleton; refreshSheets asks it whether the selected product is in
     * the cart, while addToWishlist fetches the singleton again on its own.
     */
    public CartManager wishlistManager;
    public AppPreferences2 cartManager;
    /**
     * Holds the last wishlist tap so the call can be replayed after the login screen returns with
     * request code 10001.
     */
    public Item pendingWishlistItem;
    /**
     * Every use in this class is guarded by a null check, so the pager calls become no-ops while
     * it is unset.
     */
    public VideoPagerAdapter fragmentController;
    /**
     * Overwritten at the start of each onItemClick and later handed to the similar-products sheets
     * as their position.
     */
    public int currentPosition = 0;
    public VideoPagerAdapter pagerAdapter;
    public boolean isFollowing;
    /**
     * Only sourceCode has a default; videoType and videoTypeId stay null unless the intent carries
     * both extras.
     */
    public String videoType, videoTypeId, sourceCode = "bsv";
    /**
     * likedPosition and likedDetails are saved before a like so onActivityResult can call
     * toggleLike again after login (request code 10002).
     */
    public int likedPosition;
    public Details likedDetails;
    public ArrayList<VideoDetail> videoDetails;
    public GalbeNixSimilarVideosDialog similarVideosDialog;
    /**
     * isDialogOpen is set from the event bus and, while true, keeps trackBackClose from sending
     * its close event.
     */
    public boolean isAutoPlay = true, isDialogOpen;
    public AudioManager audioManager;
    public VideoDetail videoDetail;
    /**
     * analyticsSource becomes the interaction id in trackInteraction and is also passed to the
     * product-details sheet; positionKey is sent in the position slot of similar-product events.
     */
    public String analyticsSource, positionKey;
    /** Title and widget id of the video now shown (BSVideoFragment sets them on resume). */
    public String videoTitle, widgetId;
    public BSProdDetailsBottomSheetDialogFragment productDetailsSheet;
    public BSSimilarProductsSheetFragment similarProductsSheet;
    public NotifyMeBottomSheetDialog notifyMeSheet;
    public Item selectedProduct;
    public final ArrayList pendingItems = new ArrayList<>();
    public int pendingPosition;
    /**
     * Any callbacks posted on this handler are dropped in onDestroy.
     */
    public Handler handler;

    public boolean hasPageNo = false;

    static {
        NO_PAGE = 0;
    }

    /**
     * Returns the string form of a user parameter, or null when the key is absent or maps to null;
     * showSimilarProducts puts that null straight into its request map.
     */
    public static String getUserProperty(String key) {
        if (KeyboardUtils.getUserParams(PurplleApplication.instance).containsKey(key) &&
                KeyboardUtils.getUserParams(PurplleApplication.instance).get(key) != null)
            return KeyboardUtils.getUserParams(PurplleApplication.instance).get(key).toString();
        else
            return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_studio_holder_layout);
        StringUtils2.setupWindow(this);

        // The view model's availabilityMapper supplies the application context and repository for
        // every request this class builds, so it must be set before loadVideoDetail runs.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(FollowViewModel.class);
        wishlistManager = CartManager.getInstance();
        cartManager = AppPreferences2.getInstance(getApplicationContext());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Intent intent = getIntent();
        // Both extras are needed; with only one, neither field is set and the first request goes
        // out with a null type and type id.
        if (intent.hasExtra(PurplleApplication.instance.getString(R.string.type_id)) && intent.hasExtra(PurplleApplication.instance.getString(R.string.type))) {
            videoTypeId = intent.getStringExtra(PurplleApplication.instance.getString(R.string.type_id));
            videoType = intent.getStringExtra(PurplleApplication.instance.getString(R.string.type));
        }

        progressBar = findViewById(R.id.progress_bar);
        viewPager = findViewById(R.id.view_pager2);
        // Page changes are reported to a callback that holds this activity.
        viewPager.registerOnPageChangeCallback(new GalbeNixPageCallback(this));

        // Must come before setAudioFocus, whose request branch uses audioManager without a null
        // check.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The shared session flag decides whether sound starts with focus requested or released.
        setAudioFocus(SessionFlags.getInstance().enabled);

        videoDetails = new ArrayList<>();
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts the first load with autoplay on, using the type id read from the intent.
        loadVideoDetail(videoTypeId, true);
    }

    /**
     * Toggles the wishlist state rather than only adding: if isSaved returns 1 for the id the
     * action is remove, and any other value sends add. For example, product 42 already saved gives
     * action=remove, type_id="42", type=product, posted to the wishlist endpoint.
     */
    public final void addToWishlist(Item item) {
        // The spinner is shown here; the result observer receives the id and item once the
        // response arrives.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        String id = "" + item.getProductId();
        if (CartManager.getInstance().isSaved(id) != 1) {
            params.put(PurplleApplication.instance.getString(R.string.action), PurplleApplication.instance.getString(R.string.add));
        } else {
            params.put(PurplleApplication.instance.getString(R.string.action), PurplleApplication.instance.getString(R.string.remove_untranslatable));
        }
        params.put(PurplleApplication.instance.getString(R.string.type_id), id);
        params.put(PurplleApplication.instance.getString(R.string.type), PurplleApplication.instance.getString(R.string.product));
        TaggedString endpoint = new TaggedString("wishlist");
        AvailabilityMapper repository = viewModel.availabilityMapper;
        WishlistRequest request = new WishlistRequest("post", repository.application.getApplicationContext(), params, endpoint, WishListResponse.class);
        ResourceToLiveDataMapper mapper = new ResourceToLiveDataMapper(repository, request);
        // Observing with this activity as owner ties the result to the activity lifecycle, so no
        // result is delivered after it is destroyed.
        Transformations.switchMap(request.liveData, mapper).observe(this, new WishlistResultObserver(this, id, item));
    }

    /**
     * Request codes used with this: 10001 wishlist, 10002 like, 10003 follow; onActivityResult
     * replays only the first two.
     */
    public final void openLoginForResult(int requestCode) {
        if (fragmentController != null) {
            // Called before leaving for the login screen, the same way it is called before every
            // other screen or sheet this class opens.
            fragmentController.resumeCurrentVideo();
        }
        Intent loginIntent = new Intent(this, AuthenticationActivity.class);
        loginIntent.putExtra(PurplleApplication.instance.getString(R.string.page_type), "video_detail");
        loginIntent.putExtra(PurplleApplication.instance.getString(R.string.screen_type), 2);

        startActivityForResult(loginIntent, requestCode);
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    @Override
    public final void onItemClick(View view, final int position, Object object) {
        // Stored before the switch so every branch and later sheet sees the tapped position; the
        // cast of object in each branch depends on the view id, and a mismatched type throws
        // ClassCastException.
        currentPosition = position;
        switch (view.getId()) {
            case R.id.add_to_cart:
            case R.id.add_to_cart_pd:
                Item item = (Item) object;
                // Both cart buttons share one handler; fromRecycler is true only for the
                // product-details variant.
                handleCartButton(view, item, position, view.getId() == R.id.add_to_cart_pd);
                break;
            case R.id.follow_button:
                Details details = (Details) object;

                if (AppPreferences.isUserLoggedIn(getBaseContext())) {
                    isFollowing = true;
                    String url = "/api/common/users/follow";

                    // An isFollow of 1 means the user already follows this creator, so the call
                    // switches to unfollow and isFollowing becomes false; any other value follows.
                    if (details.getCreationDetails().getIsFollow() == 1) {
                        isFollowing = false;
                        url = "/api/common/users/unfollow";

                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put(PurplleApplication.instance.getString(R.string.user_id), AppPreferences.getUserId(GalbeNixActivity.this));
                    params.put(PurplleApplication.instance.getString(R.string.creator_id), details.getCreationDetails().getCreatorId());
                    // The observer gets the position and details so it can update the right page
                    // once the server answers.
                    viewModel.getFollowData(url, params).observe(this, new FollowResultObserver(position, this, details));
                } else {
                    // Logged-out users are sent to login with 10003, which onActivityResult does
                    // not replay.
                    openLoginForResult(10003);
                }
                break;
            case R.id.ll_similar_videos:
            case R.id.ll_forward:
            case R.id.ll_backward:
            case R.id.ll_play_pause:
                // Four different controls share this branch and all open the similar-videos
                // dialog, but only when fragmentController is set.
                details = (Details) object;

                if (fragmentController != null) {
                    fragmentController.resumeCurrentVideo();

                    // Position goes in the coordinates slot, so trackInteraction reports it
                    // one-based.
                    trackInteraction(
                            PurplleApplication.instance.getString(R.string.similar_videos_key),
                            PurplleApplication.instance.getString(R.string.default_str),
                            getString(R.string.default_str),
                            String.valueOf(position), details.getTitle(), details.getTypeId());

                    ArrayList<SimilarVideo> similarVideo = details.getSimilarVideos();

                    similarVideosDialog = new GalbeNixSimilarVideosDialog();
                    Bundle bundle = new Bundle();
                    // The dialog gets the similar-video list through its arguments bundle under
                    // the similar_videos_key string.
                    bundle.putParcelableArrayList(PurplleApplication.instance.getString(R.string.similar_videos_key), similarVideo);
                    similarVideosDialog.setArguments(bundle);
                    similarVideosDialog.activity = this;
                    similarVideosDialog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.tv_cancel:
                if (similarVideosDialog != null) similarVideosDialog.dismiss();
                break;
            case R.id.iv_thumbnail:
            case R.id.tv_play_video:
                if (similarVideosDialog != null) similarVideosDialog.dismiss();
                // A thumbnail or play tap in the dialog replaces the current video: its type id
                // becomes videoTypeId and the detail request runs again with autoplay.
                SimilarVideo similarVideo = (SimilarVideo) object;
                videoTypeId = similarVideo.getTypeId();
                loadVideoDetail(videoTypeId, true);
                // Dismisses open sheets and logs a close event for the video being left.
                trackBackClose();
                break;
            case R.id.ll_like:
                likedPosition = position;
                likedDetails = (Details) object;
                // Position and details are stored first so a login detour can replay the same
                // like.
                toggleLike(position, likedDetails);
                break;
            case R.id.ll_share:
                // Sharing starts with videoTypeId before details is checked; tracking below runs
                // only when the thumbnail image, its mobile image, the url and its share url are
                // all present.
                ShareContentRequest.shareContent(this, getString(R.string.type_beauty_studio), videoTypeId);
                details = (Details) object;
                if(details != null &&
                        details.getThumbImage() != null &&
                        details.getThumbImage().getMobileImage() != null &&
                        details.getUrl() != null &&
                        details.getUrl().getWhatsappShareUrl() != null) {
                    trackInteraction(
                            PurplleApplication.instance.getString(R.string.share_lowercase),
                            PurplleApplication.instance.getString(R.string.default_str),
                            PurplleApplication.instance.getString(R.string.default_str),
                            String.valueOf(position), details.getTitle(), details.getTypeId());
                }

                break;

            case R.id.ll_volume:
                // The page sends a Boolean here; unboxing a null would throw.
                boolean enable = (boolean) object;
                setAudioFocus(enable);
                break;
            case R.id.fl_cart:
                // Code 10005 makes onActivityResult refresh any open product sheets on return,
                // whatever the result code.
                startActivityForResult(new Intent(this, ShopBagActivity.class), 10005);
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                break;
            case R.id.pd_wishlist_icon:
                Item item1 = (Item) object;
                // Stored even when logged in, so a later login replay uses the latest tapped item.
                pendingWishlistItem = item1;
                if (AppPreferences.isUserLoggedIn(getBaseContext())) {
                    addToWishlist(item1);
                } else {
                    openLoginForResult(10001);
                }
                break;
            case R.id.view_product_details:
                Item item2 = (Item) object;

                int productPosition = item2.getPositionClicked();

                Intent productDetails = new Intent(this, ProductDetailActivity.class);
                String productId = String.valueOf(item2.getProductId());
                String title = item2.getName();
                productDetails.putExtra(PurplleApplication.instance.getString(R.string.item_id), productId);
                // The item type extra is sent as an empty string; code 10006 refreshes the sheets
                // on return.
                productDetails.putExtra(PurplleApplication.instance.getString(R.string.item_type), "");
                productDetails.putExtra(PurplleApplication.instance.getString(R.string.title), title);
                startActivityForResult(productDetails, 10006);

                trackInteraction("product_detail",
                        PurplleApplication.instance.getString(R.string.default_str),
                        productId, String.valueOf(productPosition),
                        item2.getName(),
                        item2.getStoryId());
                break;

            case R.id.ll_similar_products:
                Item item3 = (Item) object;
                // false means a standalone similar-products sheet rather than a section inside the
                // product-details sheet.
                showSimilarProducts("" + item3.getProductId(), false);
                trackInteraction(
                        PurplleApplication.instance.getString(R.string.similar_products_key),
                        PurplleApplication.instance.getString(R.string.default_str),
                        String.valueOf(item3.getProductId()),
                        String.valueOf(item3.getPositionClicked()),
                        positionKey, videoTypeId);
                break;

            case R.id.product_list_item_root:
                selectedProduct = (Item) object;
                if (productDetailsSheet != null) {
                    // Only one product-details sheet stays open: an earlier one is dismissed
                    // before the new one is built.
                    productDetailsSheet.dismiss();
                }
                productDetailsSheet = new BSProdDetailsBottomSheetDialogFragment(selectedProduct, position, analyticsSource, videoTypeId, this);
                productDetailsSheet.show(getSupportFragmentManager(), "");

                if (fragmentController != null) {
                    fragmentController.resumeCurrentVideo();
                }

                // The product view event reports positionClicked plus one, so a product clicked at
                // 0 is logged at position 1.
                ProductDetails2 builder = AnalyticsTracker.newDetailedItemEvent(
                        String.valueOf(selectedProduct.getProductId()),
                        "video_detail",
                        videoTypeId, positionKey,
                        selectedProduct.getPositionClicked() + 1, sourceCode,
                        analyticsSource,
                        selectedProduct.getStockStatus(),
                        selectedProduct.getPrice(), selectedProduct.getOfferPrice(),
                        selectedProduct.getOfferPrice(),
                        PurplleApplication.instance.getString(R.string.product_view_key),
                        PurplleApplication.instance.getString(R.string.default_str), 1,
                        null, null, null,
                        selectedProduct.getCategoryId(), selectedProduct.getCategoryName(),
                        selectedProduct.getBrandId(), selectedProduct.getBrandName());

                AnalyticsTracker.dispatchEvent(getApplicationContext(), builder, "widget_click");

                break;

            case R.id.back_icon:
                Details details1 = (Details) object;
                // Going through onBackPressed makes the back arrow run the same close tracking as
                // the system back key.
                onBackPressed();
                break;
        }
    }

    /**
     * Chooses the action from the button's current label, compared case-insensitively with three
     * string resources: add to cart sends a request, in your cart opens the bag, similar products
     * opens the sheet; any other label does nothing. The view must be a TextView or the cast
     * throws.
     */
    public final void handleCartButton(final View view, final Item item, final int position, final boolean fromRecycler) {

        final TextView textView = (TextView) view;
        if (textView.getText().toString().equalsIgnoreCase(getString(R.string.add_to_cart2))) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            // Always adds a quantity of one.
            params.put(PurplleApplication.instance.getString(R.string.quantity), "1");
            params.put(PurplleApplication.instance.getString(R.string.product_id), String.valueOf(item.getProductId()));

            TaggedString endpoint = new TaggedString("add-to-cart");
            AvailabilityMapper repository = viewModel.availabilityMapper;
            AddItemRequest request = new AddItemRequest("get", repository.application.getApplicationContext(), params, endpoint, AddItemResponse.class);
            ResourceToLiveDataMapper mapper = new ResourceToLiveDataMapper(repository, request);
            // The observer receives the position and fromRecycler so it can update the button that
            // was tapped.
            Transformations.switchMap(request.liveData, mapper).observe(this, new GalbeNixCartObserver(this, item, fromRecycler, position));

        } else if (textView.getText().toString().equalsIgnoreCase(getString(R.string.in_your_cart2))) {
            startActivityForResult(new Intent(this, ShopBagActivity.class), 10005);
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else if (textView.getText().toString().equalsIgnoreCase(getString(R.string.similar_products))) {
            showSimilarProducts("" + item.getProductId(), false);
            trackInteraction(
                    PurplleApplication.instance.getString(R.string.similar_products_key),
                    PurplleApplication.instance.getString(R.string.default_str),
                    String.valueOf(item.getProductId()),
                    String.valueOf(item.getPositionClicked()),
                    positionKey, videoTypeId);
        }
    }

    /**
     * On API 26 and up, focus is requested through an AudioFocusRequest for media playback with
     * full gain; older versions use the stream-based call with transient gain. Both register this
     * activity, so losses arrive in onAudioFocusChange.
     */
    public final void setAudioFocus(boolean enable) {
        if (enable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                // Provide the audio attributes for the focus request
                                .setAudioAttributes(new AudioAttributes.Builder()
                                        .setUsage(AudioAttributes.USAGE_MEDIA)
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .build())
                                .setOnAudioFocusChangeListener(this)
                                .build()
                );
            } else {
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        } else {
            // Releasing is null-guarded, unlike the request branch above.
            if (audioManager != null) audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Brings open sheets in line with changes made on another screen: adapters are redrawn and the
     * details sheet's cart button is set from whether the selected product is now in the cart.
     * Sheets that are not added are skipped.
     */
    public final void refreshSheets() {

        if (productDetailsSheet != null && productDetailsSheet.isAdded()) {
            if (productDetailsSheet.similarProductsAdapter != null) {
                productDetailsSheet.similarProductsAdapter.notifyDataSetChanged();
            }
            if (selectedProduct != null)
                productDetailsSheet.updateCartButton(wishlistManager.isInCart(String.valueOf(selectedProduct.getProductId())));
        }

        if (similarProductsSheet != null && similarProductsSheet.isAdded()) {
            if (similarProductsSheet.adapter != null)
                similarProductsSheet.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The wishlist replay needs an OK result and a login extra other than cancel; if the user
        // is still logged out, login opens again with the same code.
        if (requestCode == 10001 && resultCode == RESULT_OK &&
                !data.getStringExtra(PurplleApplication.instance.getString(R.string.login)).equalsIgnoreCase(PurplleApplication.instance.getString(R.string.cancel))) {
            if (AppPreferences.isUserLoggedIn(getApplicationContext())) {
                addToWishlist(pendingWishlistItem);
            } else {
                openLoginForResult(10001);
            }
        }

        if (requestCode == 10002 && resultCode == RESULT_OK) {
            // Replays the like saved in onItemClick, using the stored position and details.
            toggleLike(likedPosition, likedDetails);
        }

        // Cart or product screens may have changed cart state, so the sheets are refreshed
        // whatever the result code.
        if (requestCode == 10005) {
            refreshSheets();
        }

        if (requestCode == 10006) {
            refreshSheets();
        }

    }

    /**
     * Builds a long toast from a custom layout with a rounded black background, centred and
     * shifted 40 pixels up.
     */
    public final void showToast(String message) {

        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_container));

        float radius = getResources().getDimension(R.dimen._20dp);
        int color = ContextCompat.getColor(this, R.color.black);
        toastView.setBackground(KeyboardUtils.createRoundedBackground(radius, color));
        TextView msgTV = toastView.findViewById(R.id.message);
        msgTV.setText(message);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, -40);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    @Override
    public final void onDestroy() {

        if (handler != null) {
            // A null token removes every pending callback and message, so nothing posted to this
            // handler runs after destroy.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Tracking and sheet dismissal run before the activity finishes.
        trackBackClose();
        super.onBackPressed();
    }

    /**
     * Besides closing visible sheets, sends a back-close event for the current video, but only
     * when videoDetail and its details are valid and no dialog is open.
     */
    public final void trackBackClose() {
        if (productDetailsSheet != null && productDetailsSheet.isVisible()) {
            productDetailsSheet.dismiss();
        }
        if (similarProductsSheet != null && similarProductsSheet.isVisible()) {
            similarProductsSheet.dismiss();
        }

        // Track closing the player
        if (StringUtils2.isValid(videoDetail) && StringUtils2.isValid(videoDetail.getDetails()) && !isDialogOpen) {

            String title = videoDetail.getDetails().getTitle();
            String id = videoDetail.getDetails().getTypeId();

            AnalyticsTracker.dispatchEvent(getApplicationContext(), AnalyticsTracker.newRoutedPageEvent(
                    "video_detail", id, PurplleApplication.instance.getString(R.string.back_close_player),
                    id, 1, "video_detail",
                    id, title, "",
                    null,
                    ""), "feature_click");
        }
    }

    /**
     * Arguments are used by slot, not by name: callers pass the list position in coordinates, a
     * title or position key in position, and the video or story id in videoId.
     */
    public final void trackInteraction(String actionName, String interactorType, String likeType, String coordinates, String position, String videoId) {

        int positionBS = 0;
        try {
            // A non-numeric value falls back to 0; the event then carries the value plus one, so
            // "3" is sent as "4" and "abc" as "1".
            positionBS = Integer.parseInt(coordinates);
        } catch (NumberFormatException e) {
            // Ignore
        }
        String interactionId = this.analyticsSource;
        ProductDetails2 builder = AnalyticsTracker.newShopHomeEvent(
                "video_detail",
                videoId, position, interactionId,
                PurplleApplication.instance.getString(R.string.click_str),
                actionName,
                interactorType,
                likeType,
                String.valueOf(positionBS + 1),
                PurplleApplication.instance.getString(R.string.page)
        );

        EventDataBuilder.trackEvent(getApplicationContext(), "interaction", builder);
    }

    /**
     * The isAutoPlay parameter shadows the field of the same name and is only passed on to the
     * observer, together with the requested id.
     */
    public final void loadVideoDetail(String videoId, boolean isAutoPlay) {

        HashMap<String, String> tmp = new HashMap<>();
        tmp.put(PurplleApplication.instance.getString(R.string.type), videoType);
        tmp.put(PurplleApplication.instance.getString(R.string.type_id), videoId);
        // page_no is added only once hasPageNo is true.
        if (hasPageNo) {
            tmp.put(PurplleApplication.instance.getString(R.string.key_page_no), "" + pageNo);
        }

        TaggedString endpoint = new TaggedString("/api/social/discover/videodetail");
        AvailabilityMapper repository = viewModel.availabilityMapper;
        BaseApiRequest request = new VideoDetailRequest("get", repository.application.getApplicationContext(), tmp, endpoint, VideoDetail.class);
        ResourceToLiveDataMapper mapper = new ResourceToLiveDataMapper(repository, request);
        Transformations.switchMap(request.liveData, mapper).observe(this, new GalbeNixVideoObserver(this, videoId, isAutoPlay));
    }

    public final void showSimilarProducts(String productId, boolean isPdp) {
        if (fragmentController != null) {
            fragmentController.resumeCurrentVideo();
        }

        // With isPdp and a details sheet present, results are shown inside that sheet; otherwise a
        // new standalone sheet opens and replaces the similarProductsSheet reference.
        if (isPdp && productDetailsSheet != null) {
            productDetailsSheet.showSimilarProducts(5, currentPosition, null);
        } else {
            similarProductsSheet = new BSSimilarProductsSheetFragment(currentPosition, this, this);
            similarProductsSheet.show(getSupportFragmentManager(), "");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(PurplleApplication.instance.getString(R.string.version), "v2");
        params.put(PurplleApplication.instance.getString(R.string.widget_id), PurplleApplication.instance.getString(R.string.av));
        params.put(PurplleApplication.instance.getString(R.string.user), getUserProperty(PurplleApplication.instance.getString(R.string.user_key)));
        params.put(PurplleApplication.instance.getString(R.string.module), PurplleApplication.instance.getString(R.string.product));
        params.put(PurplleApplication.instance.getString(R.string.module_id), productId);
        params.put(PurplleApplication.instance.getString(R.string.actual_view_type), PurplleApplication.instance.getString(R.string.product));
        params.put(PurplleApplication.instance.getString(R.string.widget_type), PurplleApplication.instance.getString(R.string.association));
        // Asks the recommendation endpoint for up to 15 products associated with this product id.
        params.put(PurplleApplication.instance.getString(R.string.limit), "15");
        params.put(PurplleApplication.instance.getString(R.string.user_id), getUserProperty(PurplleApplication.instance.getString(R.string.user_id)));
        params.put(PurplleApplication.instance.getString(R.string.identifier), getUserProperty(PurplleApplication.instance.getString(R.string.identifier)));

        TaggedString endpoint = new TaggedString("/reco/get");
        AvailabilityMapper repository = viewModel.availabilityMapper;
        UntypedApiRequest request = new UntypedApiRequest("get", repository.application.getApplicationContext(), params, endpoint, SimilarProducts.class);
        ResourceToLiveDataMapper mapper = new ResourceToLiveDataMapper(repository, request);
        // The observer is told isPdp so the results reach whichever sheet was opened above.
        Transformations.switchMap(request.liveData, mapper).observe(this, new GalbeNixSimilarObserver(this, isPdp));

    }

    public final void toggleLike(int position, Details details) {
        if (AppPreferences.isUserLoggedIn(getBaseContext())) {

            String url = "/api/common/users/like";

            // isLiked of 1 switches the call to unlike; the liked id is videoTypeId, not the type
            // id held in details.
            if (details.getIsLiked() == 1) {
                url = "/api/common/users/unlike";
            }
            HashMap<String, String> params = new HashMap<>();
            params.put(PurplleApplication.instance.getString(R.string.user_id), AppPreferences.getUserId(GalbeNixActivity.this));
            params.put(PurplleApplication.instance.getString(R.string.type_id), videoTypeId);
            viewModel.getFollowData(url, params).observe(this, new GalbeNixObserver(position, this, details));
        } else {
            // Logged-out users go to login with 10002; onActivityResult then replays the like.
            openLoginForResult(10002);
        }
    }

    @Override
    public final void onPause() {
        if (fragmentController != null) {
            fragmentController.resumeCurrentVideo();
        }
        // Focus is released each time the screen is left, and onResume requests it again from the
        // session flag.
        if (audioManager != null) audioManager.abandonAudioFocus(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Focus is restored before the base resume, following the same session flag as onCreate.
        setAudioFocus(SessionFlags.getInstance().enabled);
        handleResume();
        super.onResume();
    }

    /** The shown video plays on when the screen returns. */
    public final void handleResume() {
        if (fragmentController != null) {
            fragmentController.resumeCurrentVideo();
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Reacts only to permanent or transient loss; a duckable loss and any gain leave playback
        // unchanged.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (fragmentController != null) {
                BSVideoFragment fragment = fragmentController.currentFragment;
                if (fragment != null) {
                    if (fragment.mediaPlayer != null) {
                        // Mute and pause the playing video when focus is lost
                        if (fragment.mediaPlayer.isPlaying() && fragment.isResumed()) {
                            if (fragment.mediaPlayer != null)
                                fragment.mediaPlayer.setVolume(0, 0);
                            fragment.pausePlayback();
                        }
                    } else if (fragment.isResumed()) {
                        fragment.pausePlayback();
                    }
                }
            }
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (message.getType() == EventBusMessage.MessageType.IS_DIALOG_OPEN) {
            isDialogOpen = ((Bundle) message.getData()).getBoolean(PurplleApplication.instance.getString(R.string.is_dialog_open));
            if (isDialogOpen) {
                pagerAdapter.resumeCurrentVideo();
            } else {
                if (pagerAdapter.currentFragment != null) {
                    pagerAdapter.currentFragment.resumePlayback();
                }
            }

            viewPager.setUserInputEnabled(!isDialogOpen);

        }
    }


    /**
     * Moves a ViewPager2 in a fake drag, one step every 20 ms, with a step size that grows each
     * time.
     */
    public static final class FakeDragRunnable implements Runnable {
        public int dragStep = 0;
        public final Handler handler;
        public final ViewPager2 pager;

        public FakeDragRunnable(Handler paramHandler, ViewPager2 paramViewPager2) {
            this.handler = paramHandler;
            this.pager = paramViewPager2;
        }

        // Drags further on each step, up to 20 steps, then ends the fake drag
        @Override
        public final void run() {
            // Does nothing unless a fake drag is already under way, so the caller must begin it
            // first, and stops early if the drag is ended elsewhere.
            if (this.pager.isFakeDragging()) {
                if (dragStep < 20) {
                    dragStep += 1;
                    // Step n drags by minus n squared pixels, so the 20 steps add up to 1 + 4 +
                    // ... + 400 = 2870 pixels; negative offsets drag toward the next page.
                    this.pager.fakeDragBy(-dragStep * dragStep);
                    this.handler.postDelayed(this, 20L);
                    return;
                }
                // After the twentieth step the run ends the drag and does not post again.
                this.pager.endFakeDrag();
            }
        }
    }
}
