/*
 * Task scheduled by SearchLayoutListener 350 ms after layout that shows the soft keyboard for
 * whichever view has focus in the fragment's activity. It checks again that the fragment still has
 * an activity because of that delay, and does nothing when no view is focused.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final SearchLayoutListener listener;

    public ShowKeyboardRunnable(SearchLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SearchFragment f = listener.fragment;
        if (f.getActivity() != null) {
            Context context = f.getContext();
            View view = f.getActivity().getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
