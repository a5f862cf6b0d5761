/*
 * Packs three separate callbacks into one Function1, chosen by the type given at construction,
 * with target holding whatever each case needs. Type 0 takes a video Item, shows the fragment's
 * loader and requests basic catalog info for the product, passing the result to a
 * PriceRetrieveHandler. Type 1 forwards a ReturnShipmentItem to a wrapped Function1. Type 2, and
 * any other type, sets a content description and the image role on a Compose semantics receiver.
 * Each path returns Unit.INSTANCE.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import app.compose.Role;
import app.compose.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.helpers.TaggedString;
import app.viewmodels.FollowViewModel;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;
import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.repository.ItemDetailLauncher;
import com.zalvilix.purplle.repository.ItemDetailsRequest2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LambdaFunctionAdapter implements Function1 {
    public final int type;
    public final Object target;

    public LambdaFunctionAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        switch (type){
            case 0:
                Item item = (Item)o;
                Integer productId =  item != null ? item.getProductId() : null;
                String productCode = productId != null ? String.valueOf(productId) : null;
                // A null item, a null product id or an empty code returns early, so the loader is
                // not shown and no request is built.
                if (productCode == null || productCode.length() == 0) {
                    return Unit.INSTANCE;
                }
                else {
                    BSVideoFragment fragment = (BSVideoFragment)target;
                    View loaderView = fragment.loaderView;
                    if (loaderView != null) {
                        loaderView.setVisibility(View.VISIBLE);
                    }

                    HashMap<String, String> params = new HashMap();
                    String productId2 = fragment.getString(R.string.product_id);
                    params.put(productId2, productCode);
                    FollowViewModel sRepository = BSVideoFragment.sRepository;
                    LiveData result;
                    // When the static repository is null, no request is built, result stays null
                    // and no observer is attached.
                    if (sRepository != null) {
                        TaggedString taggedString = new TaggedString("neo/catalog/basicinfo");
                        ItemDetailsRequest2 request2 = new ItemDetailsRequest2("get", sRepository.availabilityMapper.application.getApplicationContext(), params, taggedString, ItemDetailsResponse.class, 0);
                        ItemDetailLauncher launcherFunction = new ItemDetailLauncher(sRepository.availabilityMapper, request2);
                        // switchMap applies ItemDetailLauncher to each value the request's
                        // liveData emits and follows the LiveData it returns, so result always
                        // reflects the latest request output.
                        result = Transformations.switchMap(request2.liveData, launcherFunction);
                    } else {
                        result = null;
                    }

                    if (result != null) {
                        Function1 priceHandler = new PriceRetrieveHandler(fragment, productCode);
                        // Observing with the view lifecycle owner stops delivery to the price
                        // handler once the fragment's view is destroyed.
                        result.observe(fragment.getViewLifecycleOwner(), new BSVideoFragment.FunctionObserver(priceHandler));
                    }

                    return Unit.INSTANCE;
                }
            case 1:
                ((Function1)target).invoke((ReturnShipmentItem)o);
                return Unit.INSTANCE;
            // Any type other than 0 and 1 reaches this branch, so target must then be a String and
            // o a semantics receiver, or the casts throw ClassCastException.
            case 2:
            default:
                String contentDescription = (String) target;
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
                SemanticsPropertiesKt.setContentDescription(receiver, contentDescription);
                SemanticsPropertiesKt.setRole_kuIjeqM(receiver, Role.Companion.getImage_o7Vup1c());
                return Unit.INSTANCE;
        }
    }
}
