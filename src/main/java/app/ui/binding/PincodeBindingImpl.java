/*
 * Binds a pincode entry sheet to its PincodeViewModel. setPincodeState stores the model, raises
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings
 * snapshots and clears the bits under the object's lock. If either bit is set, it writes the
 * model's pincode into the edit text and sets three cached click listeners pointed at the model,
 * or clears text and listeners when the model is null. Bit 0x2 alone also attaches the edit text's
 * change watcher. The listeners call into the model: checkPincode, a permission-gated location
 * request, or dismissing the sheet.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionBroadcastReceiver;
import app.viewmodels.PincodeViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomTextInputLayout;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class PincodeBindingImpl extends PincodeBinding {

    /**
     * Static table pairing layout view ids with integer indexes, filled once at class load.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_mainView, 5);
        sViewsWithIds.put(R.id.appCompatImageView, 6);
        sViewsWithIds.put(R.id.tv_choose_location, 7);
        sViewsWithIds.put(R.id.purplleTextView3, 8);
        sViewsWithIds.put(R.id.recycler_view_pincodes, 9);
        sViewsWithIds.put(R.id.container_ll, 10);
        sViewsWithIds.put(R.id.pin_code_edit_text_layout, 11);
        sViewsWithIds.put(R.id.tv_warning_text, 12);
        sViewsWithIds.put(R.id.appCompatImageView2, 13);
        sViewsWithIds.put(R.id.location_progress_bar, 14);
        sViewsWithIds.put(R.id.animation_done_layout, 15);
        sViewsWithIds.put(R.id.done_animation_view, 16);
        sViewsWithIds.put(R.id.purplleTextView, 17);
    }
    /**
     * One listener object of each kind is cached and reused across rebinds; only its model
     * reference changes.
     */
    public SaveClickListener mPincodeStateSubmitViewViewOnClickListener;
    public LocationPermissionClickListener mPincodeStateRequestLocationViewViewOnClickListener;
    public DismissClickListener mPincodeStateDismissViewViewOnClickListener;
    public PincodeTextWatcher pincodeEditTextandroidTextAttrChanged;

    public PincodeBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
            ConstraintLayout contentLayout, LinearLayout linearLayout, LottieAnimationView lottieView,
            ProgressBar progressBar, PurplleEditText pincodeEditText, CustomTextInputLayout pincodeInputLayout,
            RecyclerView recyclerView, AppCompatImageView iconView, ScrollView scrollView,
            PurplleTextView titleText, PurplleTextView messageText, PurplleTextView submitText,
            PurplleTextView dismissText) {
        super(bindingComponent, root, rootLayout, contentLayout, linearLayout, lottieView, progressBar,
                pincodeEditText, pincodeInputLayout, recyclerView, iconView, scrollView, titleText, messageText,
                submitText, dismissText);
    }

    /**
     * Overwrites the bits with 0x2. This is the only path here that sets that bit, and that bit is
     * what attaches the text watcher in executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; only executeBindings clears them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPincodeState((PincodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the bit is raised, so the scheduled rebind reads it. Observers of
     * this binding are told that variable 1 changed.
     */
    @Override
    public final void setPincodeState(@Nullable PincodeViewModel PincodeState) {
        this.mPincodeState = PincodeState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change here ever needs a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under one lock, so a setPincodeState arriving afterwards
        // raises its bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PincodeViewModel pincodeState = mPincodeState;
        // Flags of 0x1 after setPincodeState give 0x1 & 0x3 = 1, and flags of 0x2 after
        // invalidateAll give 2. Both redo the text and listeners, while 0 skips them.
        long pincodeStateDirty = 0x3L & dirtyFlags;
        SaveClickListener pincodeStateSubmitViewViewOnClickListener;
        LocationPermissionClickListener pincodeStateRequestLocationViewViewOnClickListener;
        String pincode;
        DismissClickListener pincodeStateDismissViewViewOnClickListener;

        // A null model leaves the text and all three listeners null, so the step below empties the
        // edit text and detaches the click listeners.
        if (pincodeStateDirty != 0 && pincodeState != null) {
            pincodeStateSubmitViewViewOnClickListener = mPincodeStateSubmitViewViewOnClickListener;
            if (pincodeStateSubmitViewViewOnClickListener == null) {
                pincodeStateSubmitViewViewOnClickListener = new SaveClickListener();
                mPincodeStateSubmitViewViewOnClickListener = pincodeStateSubmitViewViewOnClickListener;
            }
            pincodeStateSubmitViewViewOnClickListener.value = pincodeState;
            pincodeStateRequestLocationViewViewOnClickListener = mPincodeStateRequestLocationViewViewOnClickListener;
            if (pincodeStateRequestLocationViewViewOnClickListener == null) {
                pincodeStateRequestLocationViewViewOnClickListener = new LocationPermissionClickListener();
                mPincodeStateRequestLocationViewViewOnClickListener = pincodeStateRequestLocationViewViewOnClickListener;
            }
            pincodeStateRequestLocationViewViewOnClickListener.value = pincodeState;
            // The pincode is read once per rebind; later edits reach the model through the text
            // watcher, not through this line.
            pincode = pincodeState.pincode;
            pincodeStateDismissViewViewOnClickListener = mPincodeStateDismissViewViewOnClickListener;
            if (pincodeStateDismissViewViewOnClickListener == null) {
                pincodeStateDismissViewViewOnClickListener = new DismissClickListener();
                mPincodeStateDismissViewViewOnClickListener = pincodeStateDismissViewViewOnClickListener;
            }
            pincodeStateDismissViewViewOnClickListener.value = pincodeState;
        } else {
            pincodeStateSubmitViewViewOnClickListener = null;
            pincodeStateRequestLocationViewViewOnClickListener = null;
            pincode = null;
            pincodeStateDismissViewViewOnClickListener = null;
        }
        if (pincodeStateDirty != 0) {
            // The adapter compares the new text with the current text and does nothing when they
            // are equal, so a rebind does not reset the cursor while the user types.
            TextViewBindingAdapter.setText(this.pincodeEditText, pincode);
            this.iconView.setOnClickListener(pincodeStateDismissViewViewOnClickListener);
            this.titleText.setOnClickListener(pincodeStateSubmitViewViewOnClickListener);
            this.submitText.setOnClickListener(pincodeStateRequestLocationViewViewOnClickListener);
        }
        // Only a full invalidation attaches the watcher, so it is not reinstalled on every model
        // change. It receives whatever listener pincodeEditTextandroidTextAttrChanged holds at
        // that moment.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.pincodeEditText, null, null, null,
                    pincodeEditTextandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static final class SaveClickListener implements View.OnClickListener {
        public PincodeViewModel value;

        /**
         * Submitting runs the model's checkPincode; value holds the model set by the last bind
         * with a non-null model.
         */
        @Override
        public final void onClick(View arg0) {
            this.value.checkPincode();
        }
    }
    public static final class LocationPermissionClickListener implements View.OnClickListener {
        public PincodeViewModel value;

        /**
         * Raises the model's loading state, then checks the fine location permission. If it is
         * granted, the sheet starts its location client and loading stays on. If not, loading is
         * lowered and a permission request is sent with an explanation string and the model as the
         * receiver of the result.
         */
        @Override
        public final void onClick(View arg0) {
            PincodeViewModel viewModel = value;
            MutableLiveData<Boolean> isLocationLoading = viewModel.loading;
            isLocationLoading.setValue(Boolean.TRUE);
            if (KeyboardUtils.hasPermission(PurplleApplication.appContext,
                    "android.permission.ACCESS_FINE_LOCATION")) {
                viewModel.bottomSheet.initLocationClient();
                return;
            }
            isLocationLoading.setValue(Boolean.FALSE);
            PermissionBroadcastReceiver.getInstance(PurplleApplication.appContext)
                    .requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                    viewModel.context.getString(R.string.need_location_permission), viewModel);
        }
    }
    public static final class DismissClickListener implements View.OnClickListener {
        public PincodeViewModel value;

        /**
         * Closes the sheet reached through the model without reporting any state.
         */
        @Override
        public final void onClick(View arg0) {
            this.value.bottomSheet.dismiss();
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
