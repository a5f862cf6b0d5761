/*
 * Click listener used by two screens, where requestCode picks the action. Code 0 opens the profile
 * editor from the account fragment. Any other code closes the address-change dialog and, when the
 * helper reports isEdd, reloads the cart on the helper's NewLatLongActivity.
 */
package com.zalvilix.purplle.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.activity.EditProfileActivity;
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity;
import com.zalvilix.purplle.dialog.ChangeAddressBottomSheetDialog;

import app.address.AddressChangeData;

public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int requestCode;

    public FragmentClickListener(Fragment fragment, int requestCode) {
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (requestCode) {
            case 0:
                // This cast holds only if code 0 is always paired with a BlushMyAccountFragment.
                BlushMyAccountFragment accountFragment = (BlushMyAccountFragment) fragment;
                accountFragment.startActivity(new Intent(accountFragment.getContext(), EditProfileActivity.class));
                break;
            default:
                // Every non-zero code casts the fragment to ChangeAddressBottomSheetDialog. A null
                // helper makes the click do nothing.
                AddressChangeData helper = ((ChangeAddressBottomSheetDialog) fragment).getHelper();
                if (helper != null) {
                    helper.getDialog().dismiss();
                    if (helper.isEdd()) {
                        NewLatLongActivity activity = helper.getActivity();
                        activity.loadCartData();
                    }
                }
                break;
        }
    }
}
