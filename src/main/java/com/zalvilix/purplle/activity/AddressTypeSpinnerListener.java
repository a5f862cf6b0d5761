/*
 * Shows the extra "other" text field only while the address-type spinner's selected item reads
 * "other", ignoring case, and hides it for any other choice.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.TextInputLayout;

public final class AddressTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NewAddressActivityBackup activity;
    public final TextInputLayout otherFieldLayout;

    public AddressTypeSpinnerListener(NewAddressActivityBackup activity, TextInputLayout textInputLayout) {
        this.activity = activity;
        this.otherFieldLayout = textInputLayout;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long number) {
        NewAddressActivityBackup activity = this.activity;
        TextInputLayout otherField = this.otherFieldLayout;
        // The label comes from the spinner's own adapter at the selected position via toString,
        // not from the clicked view.
        String selectedItem = activity.addressTypeSpinner.getAdapter().getItem(position).toString();
        if (selectedItem.equalsIgnoreCase("other")) {
            otherField.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the field's space, so the layout does not shift as
            // it toggles.
            otherField.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
