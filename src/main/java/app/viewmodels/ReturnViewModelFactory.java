/*
 * View model factory that ignores the requested class and always builds a SaveAddressViewModel. It
 * clears the model's text fields to empty strings, gives it fresh live data and a new
 * AddressHolder, and hands it the factory's activity. A lifecycle observer on that activity clears
 * the reference when the activity is destroyed.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.repository.AddressHolder;

import kotlin.reflect.KClass;

/**
 * Factory for creating [SaveAddressViewModel] with required dependencies.
 *
 * @param application the application context.
 * @param activity the activity handed to the created view model.
 */
public final class ReturnViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final AndroidBaseActivity activity;

    public ReturnViewModelFactory(Application application, AndroidBaseActivity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // The interface default for this overload delegates to create(Class), so it also returns a
        // SaveAddressViewModel.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @Override
    public final ViewModel create(KClass modelClass, CreationExtras extras) {
        // The interface default converts the KClass to its Java class, so this path also ends in
        // create(Class).
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Built with the factory's application whatever modelClass names.
        SaveAddressViewModel baseActivity = new SaveAddressViewModel(application);
        baseActivity.landmark = "";
        baseActivity.stateName = "";
        baseActivity.cityName = "";
        baseActivity.otherAddress = "";
        baseActivity.addressId = "";
        baseActivity.name = "";
        baseActivity.mobile = "";
        baseActivity.pincode = "";
        baseActivity.houseNo = "";
        baseActivity.street = "";
        baseActivity.locality = "";
        baseActivity.alternateMobile = "";
        baseActivity.addressType = "";
        // Each model gets its own live data objects, so two models from one factory share no
        // observers.
        baseActivity.loading = new MutableLiveData<>();
        baseActivity.addressListResult = new MutableLiveData<>();
        baseActivity.stateListResult = new MutableLiveData<>();
        baseActivity.isDirty = false;
        baseActivity.isGuest = false;
        baseActivity.isShowingDialog = false;
        baseActivity.saveResult = new MutableLiveData<>();
        // A new holder for each model, separate from the static AddressHolder.instance that
        // AddressViewModel shares.
        baseActivity.addressRepository = new AddressHolder();
        // Every model this factory creates gets the same activity that was passed to the factory,
        // until that activity is destroyed: the model outlives a recreated screen.
        baseActivity.baseActivity = activity;
        // One observer is added per model created. On destroy it clears only that model's activity
        // reference, and it stays registered on the activity's lifecycle.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                baseActivity.baseActivity = null;
            }
        });
        // The cast is unchecked. If the caller asked for a class that SaveAddressViewModel is not,
        // the ClassCastException appears where the caller uses the result.
        return (T) baseActivity;
    }
}
