/*
 * Applies the result of an elite-message request to one row of the product detail list, whose
 * index is fixed when the observer is created. A successful response that carries block details is
 * stored on that row's item, and the row is redrawn. A success without details, or an error,
 * collapses the row by switching its layout type to a zero-height layout. Errors also show the
 * resource's UI message as a toast when it is non-empty. Statuses other than SUCCESS and ERROR
 * change nothing.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.EliteMessageResponse;
import com.zalvilix.purplle.model.ItemDetail.EliteMsgBlockDetails;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.cart.Resource;

import app.helpers.StringUtils2;

public final class EliteMessageObserver implements Observer {
    public final ProductDetailActivity activity;
    /**
     * Adapter index of the row this observer updates; it must still address the same item when the
     * response arrives.
     */
    public final int position;

    public EliteMessageObserver(ProductDetailActivity productDetailActivity,int position) {
        this.activity = productDetailActivity;
        this.position = position;
    }

    @Override
    public void onChanged(final Object listResource) {
        Pair<Resource<EliteMessageResponse>, String> data=(Pair<Resource<EliteMessageResponse>, String>)listResource;
        EliteMessageResponse eliteMessageResponse;
        ProductOverViewList productOverViewList;
        ProductDetailActivity productDetailActivity=activity;
        switch (data.first.status) {
            case SUCCESS:
                eliteMessageResponse =  data.first.data;
                EliteMsgBlockDetails eliteMsgBlockDetails = eliteMessageResponse.getEliteMsgBlockDetails();

                if( eliteMsgBlockDetails!=null &&
                        productDetailActivity.productAdapter!=null && productDetailActivity.productAdapter.items!=null && productDetailActivity.productAdapter.items.size()>=1){
                    eliteMsgBlockDetails.getDeepLink();
                    // The item is updated in place with the elite block and the loaded flag, then
                    // written back to the same index, and notifyItemChanged rebinds only that row.
                    productOverViewList =  productDetailActivity.productAdapter.items.get(position);
                    productOverViewList.setEliteBlock(eliteMsgBlockDetails);
                    productDetailActivity.productAdapter.items.get(position).setAsyncResponseLoaded(true);
                    productDetailActivity.productAdapter.items.set(position,productOverViewList);
                    productDetailActivity.productAdapter.notifyItemChanged(position);
                }else{
                    if (productDetailActivity.productAdapter != null && productDetailActivity.productAdapter.items != null &&  productDetailActivity.productAdapter.items.get(position) != null) {
                        if(position >= 0) {
                            // Collapsing the row rather than removing it keeps every other row's
                            // position unchanged, so other observers holding indexes still point
                            // at their rows.
                            productDetailActivity.productAdapter.items.get(position).setTypes( R.layout.no_height_layout);
                            productDetailActivity.productAdapter.notifyItemChanged(position);
                        }
                    }
                }


                break;
            case ERROR:
                if (productDetailActivity.productAdapter != null && productDetailActivity.productAdapter.items != null &&  productDetailActivity.productAdapter.items.get(position) != null) {
                    if(position >= 0){
                        productDetailActivity.productAdapter.items.get(position).setTypes( R.layout.no_height_layout);
                        productDetailActivity.productAdapter.notifyItemChanged(position);
                    }
                }
                String msg = data.first.getUiMessage();
                if (StringUtils2.isNotEmpty(msg)) {
                    Toast.makeText(productDetailActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }
}
