package com.zalvilix.purplle.activity;

import com.getkeepsafe.taptargetview.TapTargetView;

public final class TapTargetDismissRunnable implements Runnable {
    public final TapTargetView view;

    public TapTargetDismissRunnable(TapTargetView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Acts only when a is false and V is true; otherwise running it does nothing, so extra
        // posts are harmless.
        if (!view.a && view.V)
            view.b(false);
    }
}
