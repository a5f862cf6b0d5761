/*
 * A concrete data binding with no bindable variables. It tracks a dirty flag, reports whether a
 * rebind is pending, and clears the flag on execution without touching any view. The view
 * references live in ScrollRecyclerBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;

public final  class RecyclerQuantityBinding extends ScrollRecyclerBinding {
  @Nullable
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  public long dirtyFlags;
  // View ids mapped to their binding indices.
  static {
    viewIdIndices.put(R.id.cl_mainView, 1);
    viewIdIndices.put(R.id.tv_quantity_title, 2);
    viewIdIndices.put(R.id.remove_circle_icon, 3);
    viewIdIndices.put(R.id.recycler_quantity, 4);
  }

  /**
   * Sets the single dirty bit and schedules a rebind; each access to the flags locks on this.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
        }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  /**
   * Stores nothing and returns true for every variableId and value.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {

    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the flags, so hasPendingBindings returns false afterwards until invalidateAll runs
   * again.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  public RecyclerQuantityBinding(DataBindingComponent bindingComponent, View root,
      RecyclerView recyclerQuantity, AppCompatImageView removeCircleIcon,
      ScrollView scrollQuantitySelector) {
    super(bindingComponent, root, recyclerQuantity, removeCircleIcon, scrollQuantitySelector);
  }
}
