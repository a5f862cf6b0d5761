package com.zalvilix.purplle.activity;

import in.dortarix.hypersdk.core.DortarixServices;

/**
 * Runnable shared by two targets: type 0 scrolls the bag's cart list to the top,
 * any other type calls into {@link DortarixServices}.
 */
public final class ShopBagActionRunnable implements Runnable {
    public final int type;
    public final Object pickAddressFragment;

    public ShopBagActionRunnable(Object pickAddressFragment, int type) {
        this.type = type;
        this.pickAddressFragment = pickAddressFragment;
    }

    /**
     * type 0 expects a ShopBagActivity target and any other value a DortarixServices; a mismatched
     * target throws ClassCastException.
     */
    @Override
    public final void run() {
        int type = this.type;
        Object t = this.pickAddressFragment;
        if (type != 0) {
            DortarixServices.i((DortarixServices) t);
            return;
        }
        ShopBagActivity bag = (ShopBagActivity) t;
        // Layout is requested before scrolling to the top, then decorations are invalidated so
        // they are redrawn for the new positions.
        bag.cartRecyclerView.requestLayout();
        bag.cartRecyclerView.scrollToPosition(0);
        bag.cartRecyclerView.invalidateItemDecorations();
    }
}
