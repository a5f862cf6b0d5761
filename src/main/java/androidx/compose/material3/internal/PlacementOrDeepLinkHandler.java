/*
 * One-argument callback with two branches chosen by kind. Kind 0 passes the target Placeable and
 * the incoming PlacementScope to TextFieldImplKt.b. Any other kind treats the target as a
 * ListingOosProvider and opens the deep link of the incoming ListingItem through the provider's
 * callbacks.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import app.common.ListingOosProvider;
import app.helpers.DeepLinkNavigator;
import app.fentanor.OosWidgetCallbacks;

import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.model.common.ListingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementOrDeepLinkHandler implements Function1 {
    // selects which branch of invoke() runs
    public final int kind;
    public final Object target;

    public PlacementOrDeepLinkHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TextFieldImplKt.b((Placeable) this.target, (Placeable.PlacementScope) obj);
            default:
                ListingOosProvider provider = (ListingOosProvider) this.target;
                ListingItem listingItem = (ListingItem) obj;
                OosWidgetCallbacks oosWidgetCallbacks = provider.callbacks;
                // When no callbacks are set or the item is null, nothing happens, and Unit is
                // returned in every case.
                if (oosWidgetCallbacks != null) {
                    // The callbacks object is cast to ShopActivity, so any other
                    // OosWidgetCallbacks implementation throws ClassCastException here.
                    ShopActivity shopActivity = (ShopActivity) oosWidgetCallbacks;
                    if (listingItem != null) {
                        DeepLinkNavigator.openDeepLink(shopActivity, listingItem.getDeepLinkUrl());
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
