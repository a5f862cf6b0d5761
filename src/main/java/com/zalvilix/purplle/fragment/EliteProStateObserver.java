/*
 * Reacts to a LiveData of Pair values whose first element is a Resource: on status ordinal 0 it
 * calls loadTalvavik with the Elite Pro offer URL and observes the freebie result through
 * FreebieOfferObserver; on ordinal 1 it hides the offer view; other ordinals do nothing.
 */
package com.zalvilix.purplle.fragment;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.cart.Resource;

public final class EliteProStateObserver implements Observer {
    public final EliteProBottomSheetFragment fragment;

    public EliteProStateObserver(EliteProBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Pair resourceThrowablePair = (Pair) o;
        switch (((Resource) resourceThrowablePair.first).status.ordinal()) {
            case 0:
                fragment.freebieViewModel.loadTalvavik(fragment.elitePro.getOfferUrl());
                fragment.freebieViewModel.freebieLiveData.observe(fragment, new FreebieOfferObserver(fragment));
                break;
            case 1:
                fragment.hideOfferView();
                break;
        }
    }
}
