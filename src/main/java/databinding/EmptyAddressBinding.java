package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of an included block of the estimated-delivery screen; the screen only binds its root. */
public final class EmptyAddressBinding implements ViewBinding {
    @NonNull
    private final View root;

    private EmptyAddressBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static EmptyAddressBinding bind(@NonNull View rootView) {
        return new EmptyAddressBinding(rootView);
    }
}
