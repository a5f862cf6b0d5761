/*
 * Maps the root view of four inflated layouts to their generated binding classes. getDataBinder
 * translates a layout resource id through layoutIds into a local case number, checks the root
 * view's tag against the expected "layout/<name>_0" string, then builds the binding from the views
 * gathered by ViewDataBindings.mapBindings. Each case then wires any listeners, marks everything
 * dirty, clears the bound views' tags, attaches the binding to the root and invalidates it.
 * getLayoutId and convertBrIdToString answer reverse lookups from the two nested tables, and
 * collectDependencies adds the base-adapters mapper to the set of mappers consulted.
 */
package com.zalvilix.purplle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.TagMessage;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purpllebase.views.CustomTextInputLayout;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.AddressFormBindingImpl;
import app.ui.binding.AddressInverseListener;
import app.ui.binding.CityInverseListener;
import app.ui.binding.HouseNoInverseListener;
import app.ui.binding.LandmarkInverseListener;
import app.ui.binding.MobileInverseListener;
import app.ui.binding.NameInverseListener;
import app.ui.binding.OtherAddressInverseListener;
import app.ui.binding.PincodeInverseListener;
import app.ui.binding.StateInverseListener;
import app.ui.binding.LocationSheetBindingImpl;
import app.ui.binding.PincodeBindingImpl;
import app.ui.binding.PincodeTextWatcher;
import app.ui.binding.RecyclerQuantityBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a case number from 1 to 4; SparseIntArray.get returns 0 for an
   * absent key, and getDataBinder reads 0 as a layout this mapper does not own.
   */
  public static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(4);
    layoutIds.put(R.layout.activity_new_address_rvmp, 1);
    layoutIds.put(R.layout.location_pick_confirm_dialog, 2);
    layoutIds.put(R.layout.location_pick_dialog, 3);
    layoutIds.put(R.layout.quantity_cart_dialog, 4);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero skips the switch and ends in the null return, so another mapper can handle the layout;
    // any id not put in the static block takes that path.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry its tag, so a null tag is thrown as an error instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // Only the _0 variant of each layout is known here; any other tag for the same layout id
          // falls through to the throw below.
          if ("layout/activity_new_address_rvmp_0".equals(tag)) {
            // mapBindings walks the view tree into a 48-slot array indexed by sViewsWithIds and
            // the layout's binding tags; each cast below must match the view type in its slot or
            // it fails with ClassCastException.
            Object[] bindings = ViewDataBindings.mapBindings(component, view, 48, AddressFormBindingImpl.sViewsWithIds);
            AddressFormBindingImpl binding = new AddressFormBindingImpl(component, view,
                (CustomTextInputLayout) bindings[32],
                (PurplleEditText) bindings[8],
                (PurplleTextView) bindings[14],
                (PurplleEditText) bindings[13],
                (PurplleButton) bindings[2],
                (PurplleButton) bindings[10],
                (PurplleButton) bindings[11],
                (PurplleButton) bindings[12],
                (PurplleEditText) bindings[3],
                (CustomTextInputLayout) bindings[26],
                (PurplleEditText) bindings[5],
                (View) bindings[15],
                (CustomTextInputLayout) bindings[30],
                (ImageView) bindings[17],
                (PurplleEditText) bindings[7],
                (CustomTextInputLayout) bindings[35],
                (PurplleEditText) bindings[9],
                (CustomTextInputLayout) bindings[40],
                (CustomTextInputLayout) bindings[38],
                (CustomTextInputLayout) bindings[43],
                (PurplleEditText) bindings[1],
                (CustomTextInputLayout) bindings[22],
                (LinearLayout) bindings[47],
                (RelativeLayout) bindings[0],
                (PurplleEditText) bindings[4],
                (CustomTextInputLayout) bindings[27],
                (PurplleTextView) bindings[18],
                (PurplleTextView) bindings[33],
                (PurplleTextView) bindings[44],
                (PurplleTextView) bindings[31],
                (PurplleTextView) bindings[36],
                (PurplleTextView) bindings[41],
                (PurplleTextView) bindings[39],
                (PurplleTextView) bindings[24],
                (PurplleEditText) bindings[6]);
            // Each inverse listener receives the finished binding, so it can only be created after
            // the constructor returns.
            binding.addressInverseListener = new AddressInverseListener(binding);
            binding.cityInverseListener = new CityInverseListener(binding);
            binding.houseNoInverseListener = new HouseNoInverseListener(binding);
            binding.landmarkInverseListener = new LandmarkInverseListener(binding);
            binding.mobileInverseListener = new MobileInverseListener(binding);
            binding.nameInverseListener = new NameInverseListener(binding);
            binding.otherAddressInverseListener = new OtherAddressInverseListener(binding);
            binding.pincodeInverseListener = new PincodeInverseListener(binding);
            binding.stateInverseListener = new StateInverseListener(binding);
            // All bits set marks every binding expression dirty, so the first bind pass evaluates
            // all of them.
            binding.mDirtyFlags = -1L;
            // Binding tags on these views serve only the lookup in mapBindings, so they are
            // cleared now that the views are resolved.
            binding.addressEdit.setTag(null);
            binding.saveButton.setTag(null);
            binding.cityEdit.setTag(null);
            binding.locateButton.setTag(null);
            binding.homeButton.setTag(null);
            binding.officeButton.setTag(null);
            binding.otherButton.setTag(null);
            binding.houseNoEdit.setTag(null);
            binding.landmarkEdit.setTag(null);
            binding.mobileEdit.setTag(null);
            binding.nameEdit.setTag(null);
            binding.otherAddressEdit.setTag(null);
            binding.parentLayout.setTag(null);
            binding.pincodeEdit.setTag(null);
            binding.stateEdit.setTag(null);
            // Storing the binding on the root lets a later lookup on this view return the same
            // binding instead of building a second one.
            ViewDataBindings.setRootTag(binding, view);
            // Schedules the first bind pass, which applies values because all dirty bits are set.
            binding.invalidateAll();
            return binding;
          }
          // A known layout id with an unexpected tag is an error, not a null result.
          throw new IllegalArgumentException(TagMessage.of(tag, "The tag for activity_new_address_rvmp is invalid. Received: "));
        }
        case 2: {
          if ("layout/location_pick_confirm_dialog_0".equals(tag)) {
            // Here the root ConstraintLayout in slot 0 is not passed to the constructor, so its
            // tag has to be cleared straight from the array.
            Object[] bindings = ViewDataBindings.mapBindings(component, view, 11, LocationSheetBindingImpl.sViewsWithIds);
            LocationSheetBindingImpl binding = new LocationSheetBindingImpl(component, view,
                (PurplleButton) bindings[2],
                (PurplleButton) bindings[3],
                (PurplleButton) bindings[5],
                (PurplleButton) bindings[4],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[9],
                (ProgressBar) bindings[10],
                (AppCompatImageView) bindings[1],
                (PurplleTextView) bindings[7]);
            binding.mDirtyFlags = -1L;
            binding.confirmButton.setTag(null);
            binding.cancelButton.setTag(null);
            binding.changeButton.setTag(null);
            binding.closeButton.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.locationIcon.setTag(null);
            ViewDataBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessage.of(tag, "The tag for location_pick_confirm_dialog is invalid. Received: "));
        }
        case 3: {
          if ("layout/location_pick_dialog_0".equals(tag)) {
            Object[] bindings = ViewDataBindings.mapBindings(component, view, 18, PincodeBindingImpl.sViewsWithIds);
            PincodeBindingImpl binding = new PincodeBindingImpl(component, view,
                (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[5],
                (LinearLayout) bindings[10],
                (LottieAnimationView) bindings[16],
                (ProgressBar) bindings[14],
                (PurplleEditText) bindings[2],
                (CustomTextInputLayout) bindings[11],
                (RecyclerView) bindings[9],
                (AppCompatImageView) bindings[1],
                (ScrollView) bindings[0],
                (PurplleTextView) bindings[3],
                (PurplleTextView) bindings[7],
                (PurplleTextView) bindings[4],
                (PurplleTextView) bindings[12]);
            // This layout gets a single text watcher, which also receives the finished binding and
            // so is created after construction.
            binding.pincodeEditTextandroidTextAttrChanged = new PincodeTextWatcher(binding);
            binding.mDirtyFlags = -1L;
            binding.pincodeEditText.setTag(null);
            binding.iconView.setTag(null);
            binding.scrollView.setTag(null);
            binding.titleText.setTag(null);
            binding.submitText.setTag(null);
            ViewDataBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessage.of(tag, "The tag for location_pick_dialog is invalid. Received: "));
        }
        case 4: {
          if ("layout/quantity_cart_dialog_0".equals(tag)) {
            // Uses a differently named index table and dirty field, but the steps match the other
            // cases: map 5 slots, construct, mark all dirty, clear tags, attach the root,
            // invalidate.
            Object[] bindings = ViewDataBindings.mapBindings(component, view, 5, RecyclerQuantityBinding.viewIdIndices);
            RecyclerQuantityBinding binding = new RecyclerQuantityBinding(component, view,
                (RecyclerView) bindings[4],
                (AppCompatImageView) bindings[3],
                (ScrollView) bindings[0]);
            binding.dirtyFlags = -1L;
            binding.scrollQuantitySelector.setTag(null);
            ViewDataBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessage.of(tag, "The tag for quantity_cart_dialog is invalid. Received: "));
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // None of the four layouts is built from several root views: even a known id with a tag ends
    // in the null return.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag yields 0, the same value as a tag not in the table.
    if (tag == null) {
      return 0;
    }
    // Example: an unknown string gives null from the HashMap, turned into 0 so callers never
    // receive null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for any id not in InnerBrLookup, for example 3 or above.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returning the base-adapters mapper lets layouts from that library be resolved through the
    // same lookup chain.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Reverse table for convertBrIdToString; its three keys are 0, 1 and 2.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "locationViewmodel");
      sKeys.put(2, "viewmodel");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Tag string to layout id, read by getLayoutId; the static block hands this map, with the four
     * layout ids and their tag strings, to LayoutKeyPair.put.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      androidx.media3.extractor.mkv.LayoutKeyPair.put(R.layout.activity_new_address_rvmp, sKeys,
          "layout/activity_new_address_rvmp_0", R.layout.location_pick_confirm_dialog,
          "layout/location_pick_confirm_dialog_0");
      androidx.media3.extractor.mkv.LayoutKeyPair.put(R.layout.location_pick_dialog, sKeys, "layout/location_pick_dialog_0",
          R.layout.quantity_cart_dialog, "layout/quantity_cart_dialog_0");
    }
  }
}
