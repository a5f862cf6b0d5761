/*
 * Observer that ignores whatever value it receives and, on each change, only calls
 * handleLanguageSelection on the account fragment supplied at construction.
 */
package com.zalvilix.purplle.fragment;

import androidx.lifecycle.Observer;

public final class BlushAccountStatusObserver implements Observer {
    public final BlushMyAccountFragment fragment;

    public BlushAccountStatusObserver(BlushMyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object status) {
        fragment.handleLanguageSelection();
    }
}
