/*
 * Handles the reply to a postal code check for a located address in the confirm-location sheet. A
 * success reply with status 1, or one marked to show its message, saves the code and city, reports
 * to the sheet's listener and closes the sheet. Other success replies with a message show that
 * message as a toast. An error reply sends a pincode_error analytics event. Both outcomes first
 * clear the view model's location flag.
 */
package app.ui.callbacks;

import android.location.Address;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ConfirmLocationBottomSheet;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import java.util.HashMap;

import com.zalvilix.analytics.AnalyticsTracker;

import analytics2.EventDataBuilder;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences2;
import app.viewmodels.ConfirmLocationViewModel;

public final class PostalCodeResponseObserver implements Observer<Pair<Resource<PostalCodeResponse>, Boolean>> {
    public final ConfirmLocationBottomSheet sheet;
    /**
     * An Android geocoder address; its postal code is stored as the pin code and its locality as
     * the city.
     */
    public final Address address;
    /**
     * Passed unchanged into the error analytics event as its parameter map.
     */
    public final HashMap analyticsParams;

    public PostalCodeResponseObserver(ConfirmLocationBottomSheet sheet, Address address, HashMap analyticsParams) {
        this.sheet = sheet;
        this.address = address;
        this.analyticsParams = analyticsParams;
    }

    @Override
    public void onChanged(Pair<Resource<PostalCodeResponse>, Boolean> pair) {
        ConfirmLocationBottomSheet s = sheet;
        // LOADING has no case, so in-progress emissions change nothing here.
        switch (pair.first.status) {
            case SUCCESS:
                // Cleared before any early return, so the location flag is false after every
                // success reply, even one with a null body.
                s.viewModel.locationLiveData.setValue(false);
                PostalCodeResponse postalCodeResponse = pair.first.data;
                // A null body ends handling here, leaving the sheet open and nothing saved.
                if (postalCodeResponse == null) return;
                // Status 1 is the accepted case. The steps run in this order: preferences, saved
                // response, listener, then dismiss.
                if (postalCodeResponse.getStatus() == 1) {
                    AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("pd_postal_code", address.getPostalCode());
                    AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("selected_city", address.getLocality());
                    StringUtils2.savePostalCodeResponse(postalCodeResponse);
                    if (s.listener != null) {
                        // fromAddress picks the callback: the full address or the postal
                        // code response.
                        if (s.viewModel.fromAddress) {
                            s.listener.onAddressConfirmed(address);
                        } else {
                            s.listener.onPostalCodeResponse(postalCodeResponse);
                        }
                    }
                    s.dismiss();
                    return;
                }
                // Any other status needs a message to go further; without one the sheet stays open
                // and nothing is shown.
                if (postalCodeResponse.getMessage() == null) return;
                // When the response is flagged to show its message, the code is accepted just as
                // for status 1. The only difference in order is that the response is saved after
                // the listener runs, not before.
                if (postalCodeResponse.getIsShowMessage()) {
                    AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("pd_postal_code", address.getPostalCode());
                    AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("selected_city", address.getLocality());
                    if (s.listener != null) {
                        if (s.viewModel.fromAddress) {
                            s.listener.onAddressConfirmed(address);
                        } else {
                            s.listener.onPostalCodeResponse(postalCodeResponse);
                        }
                    }
                    StringUtils2.savePostalCodeResponse(postalCodeResponse);
                    s.dismiss();
                    return;
                }
                // Otherwise the code is refused: the message is shown as a toast and the sheet
                // stays open.
                Toast.makeText(PurplleApplication.instance, postalCodeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case ERROR:
                s.viewModel.locationLiveData.setValue(false);
                int statusCode = pair.first.getStatusCode();
                String apiResponse = pair.first.getApiResponse();
                String message = pair.first.getMessage();
                String pageName = s.getString(R.string.getservice_api_v2);
                ConfirmLocationViewModel viewModel = s.viewModel;
                // The event combines the view model's page types, an empty string and 0, the page
                // label, the getservice API name as the page name, and the error's message, raw
                // response and status code.
                ProductDetails2 productDetails2 = AnalyticsTracker.newApiErrorEvent(viewModel.pageTypeValueDialog, viewModel.pageType, "", 0, s.getString(R.string.page), pageName, "pincode_error", message, analyticsParams, apiResponse, statusCode);
                EventDataBuilder.trackEvent(PurplleApplication.instance, "activity_response", productDetails2);
                break;
        }
    }
}
