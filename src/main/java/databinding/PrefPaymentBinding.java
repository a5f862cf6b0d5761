package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of an included block of the estimated-delivery screen; the screen only binds its root. */
public final class PrefPaymentBinding implements ViewBinding {
    @NonNull
    private final View root;

    private PrefPaymentBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PrefPaymentBinding bind(@NonNull View rootView) {
        return new PrefPaymentBinding(rootView);
    }
}
