package com.zalvilix.purplle.activity;

import com.getkeepsafe.taptargetview.TapTargetView;

public final class TapTargetDismissRunnable implements Runnable {
    public final TapTargetView view;

    public TapTargetDismissRunnable(TapTargetView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Acts only while the view is shown and not dismissed; otherwise running it does nothing,
        // so extra posts are harmless.
        if (view.isVisible())
            view.dismiss(false);
    }
}
