/*
 * Handles a tap on a saved address in the delivery-check sheet. It stores the address's postal
 * code and city as the selected location and fills the pin field. If the code passes a length
 * check, it shows progress, passes the code and city to the product detail screen and asks the
 * sheet to check serviceability.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.dialog.CheckDeliveryBottomSheetDialog;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.prefs.AppPreferences2;

public final class CheckDeliveryAddressListener implements ItemClickListener {
    public final CheckDeliveryBottomSheetDialog sheet;

    public CheckDeliveryAddressListener(CheckDeliveryBottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        // The item payload must be an Address; any other type throws ClassCastException here.
        Address address = (Address) o;

        // These values are saved before the check below, so they are stored even when the code is
        // then rejected.
        AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("pd_postal_code", address.getPostalCode());
        AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("selected_city", address.getCity());

        sheet.pinCodeEditText.setText(address.getPostalCode());

        // Blank codes and codes of five characters or fewer are rejected. For example, "56001"
        // (length 5) shows the invalid-pin toast, while "560001" (length 6) goes on.
        if (address.getPostalCode().trim().isEmpty() || address.getPostalCode().length() <= 5) {
            Toast.makeText(PurplleApplication.instance.getApplicationContext(), sheet.getString(R.string.enter_valid_pin), Toast.LENGTH_SHORT).show();
            return;
        }

        // From here on, the sheet's activity is assumed to be a ProductDetailActivity; the cast in
        // the next call throws otherwise.
        sheet.checkProgressBar.setVisibility(View.VISIBLE);

        ((ProductDetailActivity) sheet.getActivity()).applyPostalCode(address.getPostalCode(), address.getCity(), true);
        sheet.checkPincodeServiceability(address.getPostalCode());
        // The keyboard is hidden only after the check has started, and only on the valid path.
        KeyboardUtils.hideKeyboard(PurplleApplication.instance, sheet.pinCodeEditText);
    }
}
