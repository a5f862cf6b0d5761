/*
 * Binds the address-entry form to a SaveAddressViewModel in both directions. It pushes the view
 * model's text into the edit fields, attaches click and focus listeners that call back into the
 * view model's activity, and attaches text watchers that copy edits back into the view model.
 * setViewModel and invalidateAll set dirty bits under the object's lock and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and applies only the parts
 * they cover. Focus listeners recolour fields from the view model's per-field error flags, which
 * the save listener sets when it validates the form.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.activity.NewAddressActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomTextInputLayout;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.permission.PermissionBroadcastReceiver;
import app.prefs.AppPreferences;
import app.viewmodels.SaveAddressViewModel;

/**
 * Binding object for the address form. The view references it uses (nameEdit, saveButton and the
 * rest) are held by the superclass and passed in through the constructor.
 */
public final class AddressFormBindingImpl extends AddressFormBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load. It pairs each listed view id with an int; the values run from
        // 15 to 47 with no repeats.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalvilix.purplle.R.id.empty_layout, 15);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.cl_app_bar, 16);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.iv_back, 17);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tool_bar_title, 18);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.cl_main_container, 19);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.purplleTextView4, 20);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.ll_pincode_conbtainer, 21);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.pin_code_edit_text_layout, 22);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.btn_disable_current_loc, 23);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_warning_pincode, 24);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.ll_city_address_container, 25);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.city_edit_text_layout, 26);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.state_edit_text_layout, 27);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_warning_city, 28);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_warning_state, 29);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.house_edit_text_layout, 30);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_warning_house, 31);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.address_edit_text_layout, 32);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_warning_address, 33);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_address_updated_info, 34);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.landmark_edit_text_layout, 35);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_warning_landmarl, 36);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_contact_info, 37);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.name_edit_text_layout, 38);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_warning_name, 39);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.mobile_edit_text_layout, 40);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_warning_mobile, 41);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_address_type, 42);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.other_address_edit_text_layout, 43);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_warning_custom_address_type, 44);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.tv_address_type_preference, 45);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.ll_save_button, 46);
        sViewsWithIds.put(com.zalvilix.purplle.R.id.progress_bar, 47);
    }
    // listeners
    public OfficeTypeClickListener officeTypeClickListener;
    /**
     * These listener fields start null. executeBindings creates each one the first time it binds a
     * non-null view model and reuses it afterwards, changing only its value field, so rebinding
     * allocates no new listeners.
     */
    public NameFocusListener nameFocusListener;
    public PincodeFocusListener pincodeFocusListener;
    public HouseNoFocusListener houseNoFocusListener;
    public OtherTypeClickListener otherTypeClickListener;
    public HomeTypeClickListener homeTypeClickListener;
    public OtherAddressFocusListener otherAddressFocusListener;
    public MobileFocusListener mobileFocusListener;
    public AddressFocusListener addressFocusListener;
    public LandmarkFocusListener landmarkFocusListener;
    public SaveClickListener saveClickListener;
    public LocateClickListener locateClickListener;
    // inverse binding listeners
    public NameInverseListener nameInverseListener;
    /**
     * These are read only in an invalidate-all pass, where each one is installed as the
     * text-change callback of its matching edit field.
     */
    public OtherAddressInverseListener otherAddressInverseListener;
    public CityInverseListener cityInverseListener;
    public HouseNoInverseListener houseNoInverseListener;
    public LandmarkInverseListener landmarkInverseListener;
    public MobileInverseListener mobileInverseListener;
    public PincodeInverseListener pincodeInverseListener;
    public StateInverseListener stateInverseListener;
    public AddressInverseListener addressInverseListener;
    // flag 0 (0x1L): viewModel, flag 1 (0x2L): invalidate all
    public long mDirtyFlags;

    /**
     * Takes every view in a fixed order and forwards them unchanged to the superclass constructor,
     * so the argument order must match it exactly.
     */
    public AddressFormBindingImpl(DataBindingComponent bindingComponent, View root,
            CustomTextInputLayout addressInputLayout, PurplleEditText nameEdit, PurplleTextView saveButton,
            PurplleEditText otherAddressEdit, PurplleButton locateButton, PurplleButton homeButton,
            PurplleButton officeButton, PurplleButton otherButton, PurplleEditText cityEdit,
            CustomTextInputLayout cityInputLayout, PurplleEditText houseNoEdit, View divider,
            CustomTextInputLayout houseNoInputLayout, ImageView backButton, PurplleEditText landmarkEdit,
            CustomTextInputLayout landmarkInputLayout, PurplleEditText mobileEdit,
            CustomTextInputLayout mobileInputLayout, CustomTextInputLayout nameInputLayout,
            CustomTextInputLayout otherAddressInputLayout, PurplleEditText pincodeEdit,
            CustomTextInputLayout pincodeInputLayout, LinearLayout pincodeContainer,
            RelativeLayout progressContainer, PurplleEditText stateEdit, CustomTextInputLayout stateInputLayout,
            PurplleTextView addressWarningText, PurplleTextView cityWarningText,
            PurplleTextView addressTypeWarningText, PurplleTextView houseNoWarningText,
            PurplleTextView landmarkWarningText, PurplleTextView mobileWarningText,
            PurplleTextView nameWarningText, PurplleTextView pincodeWarningText, PurplleEditText addressEdit) {
        super(bindingComponent, root, addressInputLayout, nameEdit, saveButton, otherAddressEdit, locateButton,
                homeButton, officeButton, otherButton, cityEdit, cityInputLayout, houseNoEdit, divider,
                houseNoInputLayout, backButton, landmarkEdit, landmarkInputLayout, mobileEdit, mobileInputLayout,
                nameInputLayout, otherAddressInputLayout, pincodeEdit, pincodeInputLayout, pincodeContainer,
                progressContainer, stateEdit, stateInputLayout, addressWarningText, cityWarningText,
                addressTypeWarningText, houseNoWarningText, landmarkWarningText, mobileWarningText,
                nameWarningText, pincodeWarningText, addressEdit);
    }

    @Override
    public final void invalidateAll() {
        // This assigns rather than ORs, because the invalidate-all bit already makes
        // executeBindings redo everything the view-model bit covers.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The rebind is requested outside the lock, so the binding machinery never runs while this
        // object's monitor is held.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flags are read under the same lock that writers use. Any set bit, including a lone
        // view-model bit, counts as a pending binding.
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted, and its value is cast to the view model. Any other id
        // returns false, which tells the caller that the variable was not set here.
        if (2 == variableId) {
            setViewModel((SaveAddressViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable SaveAddressViewModel viewModel) {
        // The field is assigned before the dirty bit is set, so a rebind triggered by the bit
        // always sees the new view model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told about the same id that setVariable accepts, and then a rebind is
        // queued to push the new values into the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false. Changes to the view
        // model's plain fields after binding reach the views only through setViewModel or
        // invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while binding
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SaveAddressViewModel viewModel = this.viewModel;
        // Mask 0x3 makes the view-model section run for either bit. For example, setViewModel
        // alone leaves 0x1, which refreshes text and listeners, while invalidateAll leaves 0x2,
        // which also reinstalls text watchers below.
        boolean viewModelDirty = (dirtyFlags & 0x3L) != 0L;
        OfficeTypeClickListener officeTypeClick = null;
        NameFocusListener nameFocus = null;
        PincodeFocusListener pincodeFocus = null;
        HouseNoFocusListener houseNoFocus = null;
        OtherTypeClickListener otherTypeClick = null;
        HomeTypeClickListener homeTypeClick = null;
        OtherAddressFocusListener otherAddressFocus = null;
        MobileFocusListener mobileFocus = null;
        AddressFocusListener addressFocus = null;
        LandmarkFocusListener landmarkFocus = null;
        SaveClickListener saveClick = null;
        LocateClickListener locateClick = null;
        String cityName = null;
        String landmark = null;
        String mobile = null;
        String address = null;
        String pincode = null;
        String stateName = null;
        String otherAddress = null;
        String houseNo = null;
        String name = null;
        // With a null view model, every local below stays null. A dirty pass then gives the fields
        // null text and detaches their click and focus listeners.
        if (viewModelDirty && viewModel != null) {
            if (officeTypeClickListener == null) {
                officeTypeClickListener = new OfficeTypeClickListener();
            }
            // Each reused listener is pointed at the current view model here, so clicks after a
            // view-model swap act on the new one.
            officeTypeClickListener.value = viewModel;
            officeTypeClick = officeTypeClickListener;
            if (nameFocusListener == null) {
                nameFocusListener = new NameFocusListener();
            }
            nameFocusListener.value = viewModel;
            nameFocus = nameFocusListener;
            if (pincodeFocusListener == null) {
                pincodeFocusListener = new PincodeFocusListener();
            }
            pincodeFocusListener.value = viewModel;
            pincodeFocus = pincodeFocusListener;
            if (houseNoFocusListener == null) {
                houseNoFocusListener = new HouseNoFocusListener();
            }
            houseNoFocusListener.value = viewModel;
            houseNoFocus = houseNoFocusListener;
            if (otherTypeClickListener == null) {
                otherTypeClickListener = new OtherTypeClickListener();
            }
            otherTypeClickListener.value = viewModel;
            otherTypeClick = otherTypeClickListener;
            cityName = viewModel.cityName;
            if (homeTypeClickListener == null) {
                homeTypeClickListener = new HomeTypeClickListener();
            }
            homeTypeClickListener.value = viewModel;
            homeTypeClick = homeTypeClickListener;
            landmark = viewModel.landmark;
            mobile = viewModel.mobile;
            // The view model keeps the address line in its street field, and that value feeds
            // addressEdit.
            address = viewModel.street;
            pincode = viewModel.pincode;
            stateName = viewModel.stateName;
            if (otherAddressFocusListener == null) {
                otherAddressFocusListener = new OtherAddressFocusListener();
            }
            otherAddressFocusListener.value = viewModel;
            otherAddressFocus = otherAddressFocusListener;
            otherAddress = viewModel.otherAddress;
            if (mobileFocusListener == null) {
                mobileFocusListener = new MobileFocusListener();
            }
            mobileFocusListener.value = viewModel;
            mobileFocus = mobileFocusListener;
            houseNo = viewModel.houseNo;
            if (addressFocusListener == null) {
                addressFocusListener = new AddressFocusListener();
            }
            addressFocusListener.value = viewModel;
            addressFocus = addressFocusListener;
            if (landmarkFocusListener == null) {
                landmarkFocusListener = new LandmarkFocusListener();
            }
            landmarkFocusListener.value = viewModel;
            landmarkFocus = landmarkFocusListener;
            if (saveClickListener == null) {
                saveClickListener = new SaveClickListener();
            }
            saveClickListener.value = viewModel;
            saveClick = saveClickListener;
            name = viewModel.name;
            if (locateClickListener == null) {
                locateClickListener = new LocateClickListener();
            }
            locateClickListener.value = viewModel;
            locateClick = locateClickListener;
        }
        // This runs even when the view model is null, so that stale text and listeners from a
        // previous view model are cleared.
        if (viewModelDirty) {
            TextViewBindingAdapter.setText(this.nameEdit, name);
            this.nameEdit.setOnFocusChangeListener(nameFocus);
            this.saveButton.setOnClickListener(saveClick);
            TextViewBindingAdapter.setText(this.otherAddressEdit, otherAddress);
            this.otherAddressEdit.setOnFocusChangeListener(otherAddressFocus);
            this.locateButton.setOnClickListener(locateClick);
            this.homeButton.setOnClickListener(homeTypeClick);
            this.officeButton.setOnClickListener(officeTypeClick);
            this.otherButton.setOnClickListener(otherTypeClick);
            TextViewBindingAdapter.setText(this.cityEdit, cityName);
            TextViewBindingAdapter.setText(this.houseNoEdit, houseNo);
            this.houseNoEdit.setOnFocusChangeListener(houseNoFocus);
            TextViewBindingAdapter.setText(this.landmarkEdit, landmark);
            this.landmarkEdit.setOnFocusChangeListener(landmarkFocus);
            TextViewBindingAdapter.setText(this.mobileEdit, mobile);
            this.mobileEdit.setOnFocusChangeListener(mobileFocus);
            TextViewBindingAdapter.setText(this.pincodeEdit, pincode);
            this.pincodeEdit.setOnFocusChangeListener(pincodeFocus);
            TextViewBindingAdapter.setText(this.stateEdit, stateName);
            TextViewBindingAdapter.setText(this.addressEdit, address);
            this.addressEdit.setOnFocusChangeListener(addressFocus);
        }
        // Text watchers are attached only on invalidate-all, not on every view-model change,
        // because they read the view model through the binding at the time of each edit.
        if ((dirtyFlags & 0x2L) != 0L) {
                TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameInverseListener);
                TextViewBindingAdapter.setTextWatcher(this.otherAddressEdit, null, null, null, otherAddressInverseListener);
                TextViewBindingAdapter.setTextWatcher(this.cityEdit, null, null, null, cityInverseListener);
                TextViewBindingAdapter.setTextWatcher(this.houseNoEdit, null, null, null, houseNoInverseListener);
                TextViewBindingAdapter.setTextWatcher(this.landmarkEdit, null, null, null, landmarkInverseListener);
                TextViewBindingAdapter.setTextWatcher(this.mobileEdit, null, null, null, mobileInverseListener);
                TextViewBindingAdapter.setTextWatcher(this.pincodeEdit, null, null, null, pincodeInverseListener);
                TextViewBindingAdapter.setTextWatcher(this.stateEdit, null, null, null, stateInverseListener);
                TextViewBindingAdapter.setTextWatcher(this.addressEdit, null, null, null, addressInverseListener);
        }
    }

    /**
     * Marks the address type as the office value in the view model and tells the activity to
     * select the same string. Both read the same string resource, so they always match.
     */
    public static final class OfficeTypeClickListener implements View.OnClickListener {
        public SaveAddressViewModel value;

        @Override
        public final void onClick(View view) {
            SaveAddressViewModel viewModel = value;
            viewModel.addressType = PurplleApplication.instance.getString(com.zalvilix.purplle.R.string.office_untranslatable);
            viewModel.activity.selectAddressType(PurplleApplication.instance.getString(com.zalvilix.purplle.R.string.office_untranslatable));
        }
    }

    /**
     * A field with focus turns red if nameError is set and blue otherwise. On losing focus, a
     * non-empty name gives the plain drawable with a true flag. An empty name gives red if the
     * error flag is set, or plain with a false flag. The third argument to updateFieldBackground
     * is true only when the field has text.
     */
    public static final class NameFocusListener implements View.OnFocusChangeListener {
        public SaveAddressViewModel value;

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            SaveAddressViewModel viewModel = value;
            if (hasFocus) {
                if (viewModel.nameError) {
                    viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                            com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "name", false);
                    return;
                }
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_blue), "name", false);
                return;
            }
            String name = viewModel.name;
            // A null name is treated the same as an empty one. Any text at all clears the red look
            // on blur, even if nameError is still set.
            if (name != null && name.length() > 0) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox), "name", true);
                return;
            }
            if (viewModel.nameError) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "name", false);
                return;
            }
            viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                    com.zalvilix.purplle.R.drawable.location_pick_editbox), "name", false);
        }
    }

    /**
     * Uses the same colouring rule as the name listener, keyed "pincode" and driven by
     * pincodeError and the pincode text.
     */
    public static final class PincodeFocusListener implements View.OnFocusChangeListener {
        public SaveAddressViewModel value;

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            SaveAddressViewModel viewModel = value;
            if (hasFocus) {
                if (viewModel.pincodeError) {
                    viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                            com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "pincode", false);
                    return;
                }
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_blue), "pincode", false);
                return;
            }
            String pincode = viewModel.pincode;
            if (pincode != null && pincode.length() > 0) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox), "pincode", true);
                return;
            }
            if (viewModel.pincodeError) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "pincode", false);
                return;
            }
            viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                    com.zalvilix.purplle.R.drawable.location_pick_editbox), "pincode", false);
        }
    }

    /**
     * Uses the same colouring rule as the name listener, keyed "house_no" and driven by
     * houseNoError and the houseNo text.
     */
    public static final class HouseNoFocusListener implements View.OnFocusChangeListener {
        public SaveAddressViewModel value;

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            SaveAddressViewModel viewModel = value;
            if (hasFocus) {
                if (viewModel.houseNoError) {
                    viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                            com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "house_no", false);
                    return;
                }
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_blue), "house_no", false);
                return;
            }
            String houseNo = viewModel.houseNo;
            if (houseNo != null && houseNo.length() > 0) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox), "house_no", true);
                return;
            }
            if (viewModel.houseNoError) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "house_no", false);
                return;
            }
            viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                    com.zalvilix.purplle.R.drawable.location_pick_editbox), "house_no", false);
        }
    }

    /**
     * Sets the address type to the "other" string. The save listener later compares against that
     * same string to decide whether the custom address text is required.
     */
    public static final class OtherTypeClickListener implements View.OnClickListener {
        public SaveAddressViewModel value;

        @Override
        public final void onClick(View view) {
            SaveAddressViewModel viewModel = value;
            viewModel.addressType = PurplleApplication.instance.getString(com.zalvilix.purplle.R.string.other_untranslatable);
            viewModel.activity.selectAddressType(PurplleApplication.instance.getString(com.zalvilix.purplle.R.string.other_untranslatable));
        }
    }

    /**
     * Marks the address type as the home value and passes the same string to the activity's
     * selectAddressType.
     */
    public static final class HomeTypeClickListener implements View.OnClickListener {
        public SaveAddressViewModel value;

        @Override
        public final void onClick(View view) {
            SaveAddressViewModel viewModel = value;
            viewModel.addressType = PurplleApplication.instance.getString(com.zalvilix.purplle.R.string.home_untranslatable);
            viewModel.activity.selectAddressType(PurplleApplication.instance.getString(com.zalvilix.purplle.R.string.home_untranslatable));
        }
    }

    /**
     * Uses the same colouring rule as the name listener, keyed "other_address" and driven by
     * otherAddressError and the otherAddress text.
     */
    public static final class OtherAddressFocusListener implements View.OnFocusChangeListener {
        public SaveAddressViewModel value;

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            SaveAddressViewModel viewModel = value;
            if (hasFocus) {
                if (viewModel.otherAddressError) {
                    viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                            com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "other_address", false);
                    return;
                }
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_blue), "other_address", false);
                return;
            }
            String otherAddress = viewModel.otherAddress;
            if (otherAddress != null && otherAddress.length() > 0) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox), "other_address", true);
                return;
            }
            if (viewModel.otherAddressError) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "other_address", false);
                return;
            }
            viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                    com.zalvilix.purplle.R.drawable.location_pick_editbox), "other_address", false);
        }
    }

    /**
     * Uses the same colouring rule as the name listener, keyed "mobile" and driven by mobileError
     * and the mobile text.
     */
    public static final class MobileFocusListener implements View.OnFocusChangeListener {
        public SaveAddressViewModel value;

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            SaveAddressViewModel viewModel = value;
            if (hasFocus) {
                if (viewModel.mobileError) {
                    viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                            com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "mobile", false);
                    return;
                }
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_blue), "mobile", false);
                return;
            }
            String mobile = viewModel.mobile;
            if (mobile != null && mobile.length() > 0) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox), "mobile", true);
                return;
            }
            if (viewModel.mobileError) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "mobile", false);
                return;
            }
            viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                    com.zalvilix.purplle.R.drawable.location_pick_editbox), "mobile", false);
        }
    }

    /**
     * Uses the same colouring rule as the name listener, keyed "address". It reads the view
     * model's street field for the text and addressError for the red state.
     */
    public static final class AddressFocusListener implements View.OnFocusChangeListener {
        public SaveAddressViewModel value;

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            SaveAddressViewModel viewModel = value;
            if (hasFocus) {
                if (viewModel.addressError) {
                    viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                            com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "address", false);
                    return;
                }
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_blue), "address", false);
                return;
            }
            String address = viewModel.street;
            if (address != null && address.length() > 0) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox), "address", true);
                return;
            }
            if (viewModel.addressError) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_red), "address", false);
                return;
            }
            viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                    com.zalvilix.purplle.R.drawable.location_pick_editbox), "address", false);
        }
    }

    /**
     * This listener has no error flag. Focus always gives the blue drawable, and blur gives the
     * plain drawable with the flag set true only when the landmark has text.
     */
    public static final class LandmarkFocusListener implements View.OnFocusChangeListener {
        public SaveAddressViewModel value;

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            SaveAddressViewModel viewModel = value;
            if (hasFocus) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox_blue), "landmark", false);
                return;
            }
            String landmark = viewModel.landmark;
            if (landmark != null && landmark.length() > 0) {
                viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                        com.zalvilix.purplle.R.drawable.location_pick_editbox), "landmark", true);
                return;
            }
            viewModel.activity.updateFieldBackground(ContextCompat.getDrawable(PurplleApplication.instance,
                    com.zalvilix.purplle.R.drawable.location_pick_editbox), "landmark", false);
        }
    }

    /**
     * Validates the form fields in sequence and reports every failing field at once. It saves only
     * when nothing failed. City, state and landmark are not checked here.
     */
    public static final class SaveClickListener implements View.OnClickListener {
        public SaveAddressViewModel value;

        @Override
        public final void onClick(View view) {
            SaveAddressViewModel viewModel = value;
            Context context = viewModel.getApplication();
            // Existing field styles are reset first, so that fields corrected since the last
            // attempt do not keep their error look.
            viewModel.activity.resetFieldStyles(false);
            String pincode = viewModel.pincode;
            // blocked starts true and is cleared only on the two paths that copy hasError into it.
            // Any path that skips those assignments keeps the save from running.
            boolean blocked = true;
            boolean hasError;
            // A null or empty pincode gets the missing-field message. Otherwise the length must be
            // exactly 6: "40001" with 5 characters gets the invalid-pin message, while "400001"
            // passes. Every branch assigns hasError, so later checks can only turn it on.
            if (pincode != null && !pincode.equalsIgnoreCase("")) {
                if (viewModel.pincode.length() == 6) {
                    hasError = false;
                } else {
                    viewModel.pincodeError = true;
                    viewModel.activity.showFieldError(context.getString(com.zalvilix.purplle.R.string.invalid_pin_untranslatable), "pincode");
                    hasError = true;
                }
            } else {
                viewModel.pincodeError = true;
                viewModel.activity.showFieldError(context.getString(com.zalvilix.purplle.R.string.pin_code_field_err_msg_untranslatable), "pincode");
                hasError = true;
            }
            String houseNo = viewModel.houseNo;
            // A null or empty house number is flagged.
            if (houseNo == null || houseNo.equalsIgnoreCase("")) {
                viewModel.houseNoError = true;
                viewModel.activity.showFieldError(context.getString(com.zalvilix.purplle.R.string.house_no_field_err_msg_untranslatable),
                        "house_no");
                hasError = true;
            }
            String address = viewModel.street;
            if (address == null || address.equalsIgnoreCase("")) {
                viewModel.addressError = true;
                viewModel.activity.showFieldError(context.getString(com.zalvilix.purplle.R.string.addr_field_err_msg_untranslatable), "address");
                hasError = true;
            }
            String name = viewModel.name;
            if (name == null || name.equalsIgnoreCase("")) {
                viewModel.nameError = true;
                viewModel.activity.showFieldError(context.getString(com.zalvilix.purplle.R.string.name_field_err_msg_untranslatable), "name");
                hasError = true;
            }
            String mobile = viewModel.mobile;
            // Only a non-null mobile is run through isValidPhone, so a null mobile raises no error
            // here.
            if (mobile != null && !SaveAddressViewModel.isValidPhone(mobile)) {
                viewModel.mobileError = true;
                viewModel.activity.showFieldError(context.getString(com.zalvilix.purplle.R.string.number_field_err_msg_untranslatable), "mobile");
                hasError = true;
            }
            String addressType = viewModel.addressType;
            // A missing address type is reported with a short toast, not with a field error. It
            // still sets otherAddressError and hasError.
            if (addressType == null || addressType.isEmpty()) {
                viewModel.otherAddressError = true;
                Toast.makeText(PurplleApplication.instance,
                        context.getString(com.zalvilix.purplle.R.string.please_select_address_untranslatable), Toast.LENGTH_SHORT).show();
                hasError = true;
            }
            // When the type is "other" (compared without regard to case), an empty custom address
            // keeps blocked true whatever hasError is. For example, every field valid, type
            // "other" and otherAddress "" means no save.
            if (viewModel.addressType != null
                    && viewModel.addressType.equalsIgnoreCase(PurplleApplication.instance.getString(com.zalvilix.purplle.R.string.other_untranslatable))) {
                String otherAddress = viewModel.otherAddress;
                if (otherAddress == null || otherAddress.equalsIgnoreCase("")) {
                    viewModel.otherAddressError = true;
                    viewModel.activity.showFieldError(context.getString(com.zalvilix.purplle.R.string.enter_other_address_untranslatable),
                            "other_address");
                } else {
                    blocked = hasError;
                }
            } else {
                blocked = hasError;
            }
            if (!blocked) {
                NewAddressActivity activity = viewModel.activity;
                // The delivery-slot tracking event is sent only while the activity's isLoading
                // flag is set. The save itself happens either way.
                if (activity.isLoading) {
                    activity.trackAddressClick("address_page", activity.getString(com.zalvilix.purplle.R.string.selectDeliverySlot),
                            activity.pageName);
                }
                activity.saveAddress();
            }
        }
    }

    /**
     * When the user came from the location screen (the quick-delivery flow, where the form is
     * filled from the map), going back there replaces a fresh location
     * fetch. Otherwise the progress indicator is shown, and the location is fetched if
     * fine-location permission is held. Without that permission the indicator is hidden again and
     * permission is requested.
     */
    public static final class LocateClickListener implements View.OnClickListener {
        public SaveAddressViewModel value;

        @Override
        public final void onClick(View view) {
            SaveAddressViewModel viewModel = value;
            // This is the view model's loading LiveData, which drives the progress indicator.
            // setValue is called directly, which relies on click callbacks running on the main
            // thread.
            MutableLiveData<Boolean> locationProgress = viewModel.loading;
            // In this branch the event is tracked and the screen is left through onBackPressed,
            // without touching the progress indicator.
            if (AppPreferences.isQuickDeliveryEligible()) {
                NewAddressActivity activity = viewModel.activity;
                activity.trackAddressClick("address_page", activity.getString(com.zalvilix.purplle.R.string.change_location_event),
                        activity.pageName);
                activity.onBackPressed();
                return;
            }
            NewAddressActivity activity = viewModel.activity;
            activity.trackAddressClick("address_page", activity.getString(com.zalvilix.purplle.R.string.change_location_event),
                    activity.pageName);
            locationProgress.setValue(Boolean.TRUE);
            // KeyboardUtils.hasPermission is checked against the fine-location permission string.
            // Only when it passes does the activity start its location timer, with the indicator
            // already showing.
            if (KeyboardUtils.hasPermission(PurplleApplication.instance, "android.permission.ACCESS_FINE_LOCATION")) {
                viewModel.activity.setupLocationTimer();
                return;
            }
            locationProgress.setValue(Boolean.FALSE);
            // The permission request goes through the shared PermissionBroadcastReceiver instance,
            // together with a rationale string and the view model.
            PermissionBroadcastReceiver.getInstance(PurplleApplication.instance)
                    .requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                    viewModel.getApplication().getString(com.zalvilix.purplle.R.string.need_location_permission_untranslatable), viewModel);
        }
    }
}
