/*
 * An inverse-binding listener: when the pincode edit text changes, it reads the text and stores it
 * in the pincode field of the binding's current PincodeViewModel.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodels.PincodeViewModel;

public final class PincodeTextWatcher implements InverseBindingListener {
    @Override
    public final void onChange() {
        // Copies the edited text back into the view model
        String text = TextViewBindingAdapter.getTextString(binding.pincodeEditText);
        PincodeViewModel pincodeState = binding.mPincodeState;
        // With no model bound yet, the edit is dropped and not stored anywhere else.
        if (pincodeState != null) {
            pincodeState.pincode = text;
        }
    }
    public final PincodeBindingImpl binding;
    public PincodeTextWatcher(PincodeBindingImpl binding) {
        this.binding = binding;
    }
}
