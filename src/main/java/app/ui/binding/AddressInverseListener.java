/*
 * Copies the address edit field's current text into the view model's street field whenever the
 * binding reports a text change, so the view model holds what the user typed.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodels.SaveAddressViewModel;

public final class AddressInverseListener implements InverseBindingListener {
    public final AddressFormBindingImpl binding;

    public AddressInverseListener(AddressFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        String text = TextViewBindingAdapter.getTextString(this.binding.addressEdit);
        SaveAddressViewModel viewModel = this.binding.viewModel;
        // If the binding has no view model yet, the edit is dropped instead of causing a failure.
        if (viewModel != null) {
            viewModel.street = text;
        }
    }
}
