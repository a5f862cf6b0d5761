/*
 * Abstract data-binding base that stores a recycler view, an image view and a scroll view for
 * subclasses such as RecyclerQuantityBinding, which supply the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerQuantity;

  @NonNull
  public final AppCompatImageView removeCircleIcon;

  @NonNull
  public final ScrollView scrollQuantitySelector;

  public ScrollRecyclerBinding(DataBindingComponent bindingComponent, View root,
      RecyclerView recyclerQuantity, AppCompatImageView removeCircleIcon,
      ScrollView scrollQuantitySelector) {
    // Passes zero as the local field count to ViewDataBinding, so no observable fields are
    // registered for change tracking.
    super((Object) bindingComponent, root, 0);
    this.recyclerQuantity = recyclerQuantity;
    this.removeCircleIcon = removeCircleIcon;
    this.scrollQuantitySelector = scrollQuantitySelector;
  }
}
