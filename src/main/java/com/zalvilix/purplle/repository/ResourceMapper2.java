/*
 * Maps any input to a new LiveData carrying the Resource from the delivery request's current pair;
 * p1 is ignored.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import kotlin.jvm.functions.Function1;

public final class ResourceMapper2 implements Function1 {

    public final AddressHolder processor;

    public final EstimatedDeliveryRequest holder;


    public ResourceMapper2(AddressHolder processor, EstimatedDeliveryRequest holder) {
        this.processor = processor;
        this.holder = holder;
    }


    @Override
    public Object invoke(final Object p1) {
        // null check on the processor
        processor.getClass();
        LiveData source = holder.liveData;
        MutableLiveData result = new MutableLiveData();
        // postValue delivers the value later on the main thread, so a getValue call straight after
        // this may still return null.
        result.postValue(((Resource) ((Pair) source.getValue()).first));
        return result;
    }

}
