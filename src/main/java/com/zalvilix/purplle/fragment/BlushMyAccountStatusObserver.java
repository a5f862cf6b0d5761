/*
 * LiveData observer that ignores the emitted value and calls the fragment's
 * handleLanguageSelection on every change.
 */
package com.zalvilix.purplle.fragment;

import androidx.lifecycle.Observer;

public final class BlushMyAccountStatusObserver implements Observer {
    public final BlushMyAccountFragment fragment;

    public BlushMyAccountStatusObserver(BlushMyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object status) {
        fragment.handleLanguageSelection();
    }
}
