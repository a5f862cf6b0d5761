/*
 * Shows the sellers offering one product and lets the user add the chosen seller's offer to the
 * cart. onCreate reads the product, seller, title, category and version extras, builds the views
 * and calls fetchProductSellers, whose reply arrives in onResponse under the request type
 * "product_seller" and fills the list adapter. Seller taps come back through onItemClick, which
 * records the seller id, position and in-cart flag that onClick then uses to either open the bag
 * or send an "add-to-cart" request. Failures arrive in reportEvent, and both requests carry
 * requestCode so onDestroy can cancel them together.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.sellers.MultipleSeller;
import com.zalvilix.purplle.model.sellers.Seller;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.ui.SellerListAdapter;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.model2.ProductDetails2;
import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.http.VolleyClient;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class MultipleSellersActivity extends AndroidBaseActivity implements  View.OnClickListener, ResultCallback<String>, MessageCallback, ItemClickListener
{

    // tag of this screen's requests, cancelled in onDestroy
    public final int requestCode = new Random().nextInt(1000);
    public String productId;
    public String sellerId;
    public String title;
    public String category;
    public String version;
    public List<Seller> sellers;
    public View rootView;
    public RecyclerView sellersRecyclerView;
    public SellerListAdapter sellersAdapter;
    public TextView addToCartTextView;
    /**
     * selectedPosition starts at row 0, and -1 in previousSelectedPosition means there is no
     * earlier row to clear after an add; selectedSellerInCart equal to 1 makes onClick open the
     * bag instead of adding, and it stays 0 until a seller is tapped.
     */
    public int selectedPosition = 0, previousSelectedPosition = -1, selectedSellerInCart;
    public LinearLayout progressBarLayout;
    public LinearLayout networkErrorContainer;

    /**
     * Walks the tree depth-first, switching each nested group's descendants before the group
     * itself and the root last; it locks the seller list while an add-to-cart request is pending
     * and unlocks it on a reply or an error.
     */
    public static void setChildrenEnabled(ViewGroup root, boolean isEnable)
    {
        for (int i = 0, childCount = root.getChildCount(); i < childCount; ++i)
        {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup)
            {
                setChildrenEnabled((ViewGroup) child, isEnable);
            }
            child.setEnabled(isEnable);
        }
        root.setEnabled(isEnable);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_sellers);

        StringUtils2.setupWindow(this);

        // Extras are looked up with keys read from string resources, so callers must use the same
        // resource strings as keys; a missing extra leaves its field null.
        productId = getIntent().getStringExtra(getString(R.string.product_id));
        sellerId = getIntent().getStringExtra(getString(R.string.seller_id_key));
        title = getIntent().getStringExtra(getString(R.string.title));
        category = getIntent().getStringExtra(getString(R.string.category));
        version = getIntent().getStringExtra(getString(R.string.version));
        rootView = findViewById(R.id.multiple_seller_root);
        // The same radii array is reused for the header layout and the add-to-cart card so both
        // get matching corners.
        float[] radii = new float[]{getResources().getDimension(R.dimen._18dp), getResources().getDimension(R.dimen._18dp), getResources().getDimension(R.dimen._18dp), getResources().getDimension(R.dimen._18dp), 0, 0, 0, 0};
        ConstraintLayout sellerLayout = findViewById(R.id.seller_blush_cl);
        sellerLayout.setBackground(KeyboardUtils.getCornerDrawable(ContextCompat.getColor(this, R.color.white), radii));
        ImageView backImageView = findViewById(R.id.close_popup_ll);
        backImageView.setOnClickListener(new MultipleSellersBackClickListener(this));
        sellersRecyclerView = findViewById(R.id.multiple_sellers_rv);
        LinearLayoutManager linearlayout = new LinearLayoutManager(this);
        sellersRecyclerView.setLayoutManager(linearlayout);
        CardView addToCartLL = findViewById(R.id.add_to_cart_ll);
        addToCartLL.setBackground(KeyboardUtils.getCornerDrawable(ContextCompat.getColor(this, R.color.white), radii));
        addToCartLL.setCardElevation(30);
        addToCartTextView = findViewById(R.id.add_to_cart_tv);
        addToCartTextView.setBackground(KeyboardUtils.createRoundedBackground(getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(this, R.color.primary_purple_color_revamp)));
        addToCartTextView.setOnClickListener(this);
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        networkErrorContainer = findViewById(R.id.network_error_container);
        fetchProductSellers(productId);
        String screenName = "seller_dialog";

        setPageInfo(screenName,productId,title);
        String pageUrl = "product_seller" + "/" + version;

        AnalyticsTracker.trackPageView(getApplicationContext(), screenName, productId, "",  getString(R.string.is_fragment), pageUrl);

    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Cancels queued requests tagged with this screen's requestCode, so a seller or
        // add-to-cart request still in flight is dropped when the screen goes away.
        VolleyClient.getInstance(getApplicationContext()).getRequestQueue().cancelAll(requestCode);
    }

    @Override
    public final void onItemClick(View view, int position, Object item)
    {
        if(view!=null)
        {
            Seller seller = (Seller) item;
            // The tag must hold an Integer; it is taken as the row that was selected before this
            // tap, and that row is reset to not-in-cart after a successful add.
            previousSelectedPosition = (int)view.getTag();
            sellerId = seller.getSellerId();
            selectedPosition = position;
            selectedSellerInCart = seller.getIsInCart();
        }
        else if(item!=null)
        {
            Seller seller = (Seller) item;
            sellerId = seller.getSellerId();
            selectedPosition = position;
            selectedSellerInCart = seller.getIsInCart();
        }

    }


    @Override
    public void onClick(View view) {
        int itemId = view.getId();
        if (ApiUtils.isNetworkAvailable(this)) {
            if (itemId == R.id.add_to_cart_tv) {
                // A seller already in the bag turns the button into a link to ShopBagActivity
                // under request code 79, which onActivityResult watches to reload the list.
                if (selectedSellerInCart == 1)
                {
                    Intent i = new Intent(this, ShopBagActivity.class);
                    startActivityForResult(i, 79);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
                else {
                    if (ApiUtils.isNetworkAvailable(this))
                    {
                        // The spinner shows, and the button and every row stay disabled until
                        // onResponse or reportEvent re-enables them, so a second add cannot start
                        // while one is pending.
                        progressBarLayout.setVisibility(View.VISIBLE);
                        addToCartTextView.setEnabled(false);
                        setChildrenEnabled(sellersRecyclerView, false);
                        HashMap<String, String> parmas = new HashMap<>();
                        // Each request adds exactly one unit of the selected seller's offer, with
                        // the version taken from the v3 string resource.
                        parmas.put(getString(R.string.quantity),"1");
                        parmas.put(getString(R.string.product_id),productId);
                        parmas.put(getString(R.string.seller_id_key),sellerId);
                        parmas.put(getString(R.string.version), getString(R.string.v3));
                        app.api.ApiUtils.sendRequest(this, parmas, "add-to-cart", requestCode, this);
                    }
                    else {
                        Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onBackPressed() {
        // The currently selected seller id is returned as RESULT_OK even when nothing was added,
        // so the caller still learns the selection.
        Intent i = new Intent();
        i.putExtra(getString(R.string.seller_id_key), sellerId);
        setResult(RESULT_OK, i);
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);

    }

    public final void fetchProductSellers(String productId)
    {
        if(ApiUtils.isNetworkAvailable(getApplicationContext()))
        {
            progressBarLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.product_id), productId);

            app.api.ApiUtils.sendRequest(this, params, "product_seller", requestCode, this);
        }
        else
        {
            // Offline, no request is sent; the error view gets the same "product_seller" type that
            // onResponse switches on, with this activity as its callback.
            StringUtils2.showErrorView(this, networkErrorContainer, getString(R.string.network_failure_msg), "product_seller", this);
        }
    }

    @Override
    public final void onResponse(JSONObject response, String reqType)
    {
        // Both overlays are hidden first, so each reply clears the loading and error states before
        // its own handling.
        networkErrorContainer.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.GONE);
        switch (reqType)
        {
            case "product_seller":
                MultipleSeller sellers = new Gson().fromJson(response.toString(), MultipleSeller.class);
                // A null parse or a status other than the success string (compared ignoring case)
                // shows an error and leaves the current list and adapter untouched.
                if(sellers==null || ! sellers.getStatus().equalsIgnoreCase(getString(R.string.success)))
                {
                    StringUtils2.showErrorView(this, networkErrorContainer, getString(R.string.please_try_again), reqType, this);
                    break;
                }
                // This list replaces the field, and the add-to-cart branch later indexes it by
                // selectedPosition and previousSelectedPosition.
                this.sellers = sellers.getSellers();
                if(this.sellers!=null && !this.sellers.isEmpty())
                {
                    sellersAdapter = new SellerListAdapter(this,this.sellers,this, sellerId);
                    sellersRecyclerView.setAdapter(sellersAdapter);
                }
                else
                {
                    StringUtils2.showErrorView(this, networkErrorContainer, getString(R.string.no_sellers_error_msg), reqType, this);
                }
                break;
            case "add-to-cart":
                // Re-enables the seller list and the add button whether the add succeeded or not.
                setChildrenEnabled(sellersRecyclerView, true);
                addToCartTextView.setEnabled(true);
                AddItemResponse addItemResponse = new Gson().fromJson(response.toString(), AddItemResponse.class);
                if(addItemResponse!=null && addItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success)))
                {
                    CustomSnackbar mSnackBar = CustomSnackbar.createFor(0, rootView);
                    mSnackBar.setMessageText(getString(R.string.added_to_cart));
                    mSnackBar.show();
                    // The cart count from the reply is stored as a string under "cart_count".
                    AppPreferences2.getInstance(getApplicationContext()).preferences.putString("cart_count", String.valueOf(addItemResponse.getCount()));
                    if(this.sellers!=null && sellersAdapter!=null)
                    {
                        // Moves the in-cart mark, for example previous row 2 and selected row 0
                        // give sellers[0] = 1 and sellers[2] = 0; on a first selection
                        // previousSelectedPosition is -1 and only the new row changes.
                        this.sellers.get(selectedPosition).setIsInCart(1);
                        if(previousSelectedPosition!=-1)
                        {
                            this.sellers.get(previousSelectedPosition).setIsInCart(0);
                        }
                        sellersAdapter.notifyDataSetChanged();
                    }


                    addToCartTextView.setText(getString(R.string.go_to_cart_small));

                    ProductDetails2 prodDetails = AnalyticsTracker.newProductEvent(productId, title, category, "seller_dialog", productId, title, null, null, addItemResponse.getDataPricing(), addItemResponse.getCartId());
                    AnalyticsTracker.dispatchEvent(getApplicationContext(), prodDetails, "add_to_cart");

                    String screenName = getString(R.string.default_str);
                    String nestedPage = getString(R.string.default_str);
                    String layoutId = getString(R.string.default_str);
                    // The 1-based row of the chosen seller, so selectedPosition 0 is reported as
                    // "1".
                    String currentSrc = String.valueOf(selectedPosition + 1);
                    String assoSrc = getString(R.string.default_str);
                    String sectionName = getString(R.string.page);
                    ProductDetails2 productDetails = AnalyticsTracker.newPricedItemEvent(0, addItemResponse.getDataPricing(), "seller_dialog", screenName, "", productId, layoutId, nestedPage, currentSrc, "", assoSrc, sectionName, addItemResponse.getCartId());
                    productDetails.productName = title;
                    EventDataBuilder.trackEvent(getApplicationContext(), "add_to_cart", productDetails);

                    // The result carries the seller id plus an added flag set to true, and finish
                    // then closes the screen.
                    Intent i = new Intent();
                    i.putExtra(getString(R.string.seller_id_key),sellerId);
                    i.putExtra(getString(R.string.added_to_cart_untranslatable), true);
                    setResult(RESULT_OK, i);
                    finish();
                }
                else
                {

                    // The server's own message is preferred, and a null response or a null message
                    // falls back to a generic toast.
                    if (addItemResponse !=null && addItemResponse.getMessage() != null) {
                        CustomSnackbar mSnackBar = CustomSnackbar.createFor(0, rootView);
                        mSnackBar.setMessageText(addItemResponse.getMessage());
                        mSnackBar.show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    /**
     * This is the error path for both request types: it clears the overlays, re-enables the
     * controls only for add-to-cart, then branches on errorCode. Codes that
     * ApiUtils.isRetryableStatus accepts show the error view with the label, or with a generic
     * message when it is empty; any other code shows the label as a long toast only when it is
     * non-empty.
     */
    @Override
    public final void reportEvent(String category, String action, String label, int errorCode, String reqType, String s)
    {
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        if("add-to-cart".equals(reqType))
        {
            addToCartTextView.setEnabled(true);
            setChildrenEnabled(sellersRecyclerView, true);
        }
        // 406: reload the seller list
        if(errorCode==406)
        {
            fetchProductSellers(productId);
        }
        else if(ApiUtils.isRetryableStatus(errorCode))
        {
            if(!StringUtils2.isNotEmpty(label))
            {
                label = getString(R.string.something_went_wrong);
            }
            StringUtils2.showErrorView(this, networkErrorContainer, label, reqType, this);
        }
        else
        {
            if(StringUtils2.isNotEmpty(label))
            {
                Toast.makeText(this,label,Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onMessage(String result) {
        onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 79 matches the bag launch in onClick, and a RESULT_OK return refetches the sellers so
        // the in-cart flags match the bag.
        if(resultCode == RESULT_OK && requestCode==79)
        {
            fetchProductSellers(productId);
        }
    }

}
