/*
 * Packs a target object and an int selector into a Runnable so the work can be posted and done
 * later. run() picks the action by the selector and casts the target to match it.
 */
package com.zalvilix.purplle.activity;

import in.dortarix.hypersdk.core.DortarixServices;

public final class DeferredActionTask implements Runnable {
    public final int type;
    public final Object target;

    public DeferredActionTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            // Type 0 expects a ShopBagActivity; any other type casts target to DortarixServices.
            case 0:
                ShopBagActivity shopBagActivity = (ShopBagActivity) obj;
                boolean z = ShopBagActivity.isShippingDialogOpen;
                shopBagActivity.updateStickyWidgets();
                return;
            default:
                // A target of the wrong class for its type fails with a ClassCastException when
                // the task runs.
                DortarixServices.c((DortarixServices) obj);
                return;
        }
    }
}
