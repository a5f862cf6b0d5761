/*
 * Reacts to a pincode serviceability response for the location pick sheet. When data arrives, it
 * stops the loading indicator and routes to the success view or to an error report. On an error it
 * stops loading and reports the status code, message and raw API response. The params map and
 * pincode given at construction are passed to each report.
 */
package app.ui.callbacks;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.LocationPickBottomSheet;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import java.util.HashMap;

public final class PincodeResponseObserver implements Observer {
    public final String pincode;
    public final HashMap params;
    public final LocationPickBottomSheet sheet;
    public PincodeResponseObserver(LocationPickBottomSheet sheet, HashMap params, String pincode) {
        this.sheet = sheet;
        this.params = params;
        this.pincode = pincode;
    }

    @Override
    public final void onChanged(Object postalCodeResponseResourcePair) {
        // Only the pair's first element is read; the second element is ignored.
        Resource resource = (Resource) ((Pair) postalCodeResponseResourcePair).first;
        // ordinal 0 carries the response data, ordinal 1 an error; other states are ignored
        switch (resource.status.ordinal()) {
            case 0: {
                sheet.viewModel.loading.setValue(Boolean.FALSE);
                PostalCodeResponse data = (PostalCodeResponse) resource.data;
                if (data != null) {
                    // Status 1 counts as success, whatever message comes with it.
                    if (data.getStatus() == 1) {
                        sheet.showPostalCodeSuccess(data, this.params);
                        return;
                    }
                    // When the status is not 1 and there is no message, the only effect is hiding
                    // the loader.
                    if (data.getMessage() != null) {
                        // isShowMessage sends a non-success response down the success path anyway.
                        if (data.getIsShowMessage()) {
                            sheet.showPostalCodeSuccess(data, this.params);
                            return;
                        }
                        // Otherwise the error is reported with code 0 and no API response, and the
                        // message is shown against the pincode.
                        sheet.sendActivityResponse(0, data.getMessage(), "pincode_error",
                                sheet.getString(R.string.getservice_api_v2), null, this.params);
                        sheet.showPincodeError(this.pincode, data.getMessage());
                    }
                }
                break;
            }
            // Errors are reported here, but no error view is shown.
            case 1: {
                sheet.viewModel.loading.setValue(Boolean.FALSE);
                int statusCode = resource.getStatusCode();
                String apiResponse = resource.getApiResponse();
                sheet.sendActivityResponse(statusCode, resource.getMessage(), "pincode_error",
                        sheet.getString(R.string.getservice_api_v2), apiResponse, this.params);
                return;
            }
            default:
                break;
        }
    }
}
