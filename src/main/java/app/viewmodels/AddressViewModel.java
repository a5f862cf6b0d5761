/*
 * Loads the user's saved addresses. getUserAddresses builds a GET request tagged userAddresses on
 * the shared AddressHolder's application context, using the caller's parameters. It returns the
 * request's live data run through switchMap with an OwnerResourceMapper bound to the holder and
 * the request. Each call builds a new request and returns a new LiveData, so observers must attach
 * to the returned object.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.repository.AddressHolder;
import com.zalvilix.purplle.repository.AddressRequest2;
import com.zalvilix.purplle.repository.OwnerResourceMapper;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;

import java.util.HashMap;

public class AddressViewModel extends AndroidViewModel {
    public final AddressHolder addressHolder;

    public AddressViewModel(@NonNull Application application) {
        super(application);
        // shared holder, created on first use
        if (AddressHolder.instance == null) {
            AddressHolder holder = new AddressHolder();
            holder.application = application;
            AddressHolder.instance = holder;
        }
        // Every AddressViewModel shares this static holder, and the holder keeps the application
        // from whichever model created it first.
        addressHolder = AddressHolder.instance;
    }

    public final LiveData<Resource<AddressResponse>> getUserAddresses(HashMap<String, String> param) {
        TaggedString tag = new TaggedString("userAddresses");
        AddressHolder holder = this.addressHolder;
        AddressRequest2 request = new AddressRequest2("get",
                holder.application.getApplicationContext(), param, tag, AddressResponse.class);
        OwnerResourceMapper mapper = new OwnerResourceMapper(holder, request);
        // switchMap yields nothing until the result is observed. Each value the request posts goes
        // to the mapper, whose returned LiveData becomes the current source.
        return Transformations.switchMap(request.liveData, mapper);
    }
}
