/*
 * State for the confirm-location sheet: live data for location and general results, the sheet
 * itself, the last address, city and pincode, the typed pincode, and the sheet's arguments.
 * Callers set all of these; the constructor only stores the NetworkInterfaceUtils singleton.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.renvelia.devicefingerprint.datacollectors.NetworkInterfaceUtils;
import com.zalvilix.purplle.dialog.ConfirmLocationBottomSheet;

public class ConfirmLocationViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> locationLiveData = new MutableLiveData<>();
    public ConfirmLocationBottomSheet bottomSheet;
    public String lastAddress;
    public String lastCity;
    public String lastPincode;
    /**
     * Boxed and starting at false, so it is null only if a caller sets null.
     */
    public Boolean isConfirmed = false;
    public String pincodeInput;
    /** The sheet's arguments: the page that opened it and whether it came from the address form. */
    public String pageType, pageTypeDialog, pageTypeValueDialog, productId;
    public boolean fromAddress;
    public MutableLiveData resultLiveData = new MutableLiveData<>();

    public final NetworkInterfaceUtils networkInterfaceUtils;

    public ConfirmLocationViewModel(@NonNull Application application) {
        super(application);
        networkInterfaceUtils = NetworkInterfaceUtils.INSTANCE;
    }
}
