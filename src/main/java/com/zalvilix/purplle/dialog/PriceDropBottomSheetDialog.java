/*
 * Shows a bottom sheet that lists cart products whose prices have dropped, with an HTML title and
 * a close icon. The caller has to set priceDropResponse and shopBagActivity before the view is
 * created, because onCreateView reads both. The list height is capped when there are many
 * products. Each time the view is created, a page-screen analytics event is sent with the cart id,
 * the total drop and xId.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse;

import app.ui.CartPriceDropAdapter;

import app.ui.callbacks.BottomSheetPeekShowListener;

import app.model2.ProductDetails2;

public class PriceDropBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public CartPriceDropResponse priceDropResponse;
    public ShopBagActivity shopBagActivity;

    /**
     * The int argument of the second constructor is not used, so both constructors build the same
     * empty fragment.
     */
    public PriceDropBottomSheetDialog() {}

    public PriceDropBottomSheetDialog(int i) {}

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.cross_icon) {
            this.dismiss();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetPeekShowListener());
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cart_price_drop_dialog_layout, container, false);
        TextView priceDropText = rootView.findViewById(R.id.price_drop_title_text);
        TextView crossIcon = rootView.findViewById(R.id.cross_icon);
        RecyclerView priceDropProductList = rootView.findViewById(R.id.price_drop_product_list);

        // With no response, the title and list keep their layout defaults, but the close icon and
        // analytics below still run.
        if (priceDropResponse != null) {
            priceDropText.setText(Html.fromHtml(priceDropResponse.getTotalCartPriceDropMessage()));

            if (priceDropResponse.getProducts() != null) {
                // With more than two products, the list is fixed at 40% of the screen height. The
                // int *= 0.4 drops the fraction, so 2340 px gives 936. Lists of one or two
                // products keep the height set in the layout.
                if (priceDropResponse.getProducts().size() > 2) {
                    DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
                    int height = displayMetrics.heightPixels;
                    height *= 0.4;
                    priceDropProductList.getLayoutParams().height = height;
                    priceDropProductList.requestLayout();
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                priceDropProductList.setLayoutManager(layoutManager);
                CartPriceDropAdapter priceDropAdapter = new CartPriceDropAdapter(getContext(), priceDropResponse);
                priceDropProductList.setAdapter(priceDropAdapter);
            }
        }
        crossIcon.setOnClickListener(this);

        // These defaults are sent to analytics when there is no response or no products.
        String cartId = getString(R.string.default_str);
        String totalPriceDrop = getString(R.string.default_str);
        String xId = getString(R.string.default_str);
        if (priceDropResponse != null && priceDropResponse.getProducts() != null
                && !priceDropResponse.getProducts().isEmpty()) {
            // An empty product list keeps the default values.
            cartId = priceDropResponse.getProducts().get(0).getCartId();
            // The total drop is turned into a string by concatenation so it can be stored in
            // valueJ.
            totalPriceDrop = priceDropResponse.getTotalCartPriceDrop() + "";
            xId = priceDropResponse.getXId();
        }

        // Builds the event for the cart page, using the cart id both as an identifier and as a
        // value, and marking it as coming from a fragment.
        ProductDetails2 productDetails = AnalyticsTracker.newPageScreenEvent(0, "cart",
                cartId, "price_drop_strip", cartId, "",
                getString(R.string.is_fragment), xId);
        productDetails.valueI = "price_drop_strip";
        productDetails.valueJ = totalPriceDrop;
        // The event is dispatched with shopBagActivity as its context under the name
        // PAGE_SCREEN_VIEW.
        AnalyticsTracker.dispatchEvent(shopBagActivity, productDetails, "PAGE_SCREEN_VIEW");

        return rootView;
    }
}
