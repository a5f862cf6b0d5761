/*
 * Handles a tap on a saved address in the location pick sheet. It copies the address city and
 * postal code into the sheet's view model and fills the pincode field. It then either hides the
 * keyboard or shows an invalid-pin toast.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.LocationPickBottomSheet;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class LocationPickClickListener implements ItemClickListener {
    public final LocationPickBottomSheet sheet;
    public LocationPickClickListener(LocationPickBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onItemClick(View view, int position, Object obj) {
        Address address = (Address) obj;
        // Records that the pincode came from a prefilled selection and was not typed.
        sheet.submitSource = "Prefilled_pincode_select";
        sheet.viewModel.city = address.getCity();
        sheet.viewModel.pincode = address.getPostalCode();
        sheet.setPincodeText(address.getPostalCode(), false);
        // A code counts as valid only if it is non-blank and longer than five characters. For
        // example, "400001" passes, while "4000" gets the toast. The fields are filled in either
        // case.
        if (!address.getPostalCode().trim().isEmpty() && address.getPostalCode().length() > 5) {
            KeyboardUtils.hideKeyboard(sheet.getContext(), sheet.binding.pincodeEditText);
            return;
        }
        Toast.makeText(PurplleApplication.instance, sheet.getString(R.string.enter_valid_pin), Toast.LENGTH_SHORT).show();
    }
}
