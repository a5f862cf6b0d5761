/*
 * Runnable that moves the cursor of the address edit field to the end of its current text.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.purpllebase.views.PurplleEditText;

import java.util.Objects;

public final class AddressAdapter implements Runnable {
    public final NewAddressActivity activity;

    public AddressAdapter(NewAddressActivity newAddressActivity) {
        activity = newAddressActivity;
    }

    @Override
    public void run() {
        PurplleEditText field = activity.binding.addressEdit;
        // requireNonNull throws a NullPointerException when the field has no text object, before
        // its length is read.
        Objects.requireNonNull(field.getText());
        field.setSelection(field.getText().length());
    }
}
