package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * ViewDataBinding's mapBindings and setRootTag, which the app's build made public (its binding classes' constructors
 * were inlined into com.zalvilix.purplle.DataBinderMapperImpl, which calls them from outside the binding).
 */
public final class ViewDataBindings {
    private ViewDataBindings() {
    }

    public static Object[] mapBindings(DataBindingComponent component, View root, int count, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, count, null, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }
}
