/*
 * Click handler whose mode decides how target is treated: with mode 0 target is an
 * AddressListActivity and fetchDerivedPincode is called, and with any other mode target is a
 * SimilarProductsDialog that gets dismissed.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.dialog.SimilarProductsDialog;

public final class DispatchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DispatchClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View src) {
        int select = mode;
        Object target0 = target;
        // target must match the mode; otherwise the cast throws ClassCastException at click time.
        switch (select) {
            default:
                ((SimilarProductsDialog) target0).dismiss();
                return;
            case 0:
                AddressListActivity addressListActivity = (AddressListActivity) target0;
                int position = AddressListActivity.defaultPosition;
                addressListActivity.fetchDerivedPincode();
                return;
        }
    }
}
