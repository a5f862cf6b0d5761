package app.modules.chatbot.listener;

import android.widget.TextView;

import com.zalvilix.purpllechatbot.activity.ComplexionFinderFragment;

/** Fades the complexion finder's first-use hint out again, unless the screen has gone meanwhile. */
public class TooltipHideRunnable implements Runnable {

    private final ComplexionFinderFragment fragment;
    private final TextView tooltip;

    public TooltipHideRunnable(ComplexionFinderFragment fragment, TextView tooltip) {
        this.fragment = fragment;
        this.tooltip = tooltip;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            tooltip.animate().alpha(0.0f).setDuration(300).start();
        }
    }
}
