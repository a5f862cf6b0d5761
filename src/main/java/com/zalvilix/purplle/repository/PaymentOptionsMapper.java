/*
 * Maps any input to a new LiveData that a PaymentOptionsRunnable fills on a one-off worker thread,
 * using the payment-options resource in the request's current pair.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class PaymentOptionsMapper implements Function1 {

    public final AddressHolder contextProvider;

    public final ApiRequest resourceHolder;


    public PaymentOptionsMapper(AddressHolder contextProvider, ApiRequest resourceHolder) {
        this.contextProvider = contextProvider;
        this.resourceHolder = resourceHolder;
    }


    @Override
    public Object invoke(final Object p1) {
        AddressHolder input = contextProvider;
        // null check on the context provider
        input.getClass();
        // Only the resource half of the pair is passed on, and p1 is not used.
        Resource paymentsResource = (Resource) ((android.util.Pair) resourceHolder.liveData.getValue()).first;
        MutableLiveData<Resource<PaymentOptionsResponse>> paymentLiveData = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PaymentOptionsRunnable(input, paymentsResource, paymentLiveData));
        // The task already queued still runs after shutdown, and the thread ends once it finishes.
        executor.shutdown();
        return paymentLiveData;
    }

}
