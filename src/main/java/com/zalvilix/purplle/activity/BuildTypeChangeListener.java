package com.zalvilix.purplle.activity;

import com.zalvilix.purplle.commonViews.MultiStateToggleButton;
import com.zalvilix.purpllebase.util.KeyboardUtils;

/**
 * MainActivity's build-type switch (non-release builds): picking another state asks for
 * confirmation, and BuildSwitchCallback wipes the data and restarts, or puts the toggle back.
 */
public final class BuildTypeChangeListener implements MultiStateToggleButton.OnValueChangedListener {
    private static final String[] NAMES = {"Dev?", "Sandbox?", "Production?"};
    private final MainActivity mainActivity;
    private final int currentState;
    private final MultiStateToggleButton toggleButton;
    private final boolean[] states;

    public BuildTypeChangeListener(MainActivity mainActivity, int currentState, MultiStateToggleButton toggleButton, boolean[] states) {
        this.mainActivity = mainActivity;
        this.currentState = currentState;
        this.toggleButton = toggleButton;
        this.states = states;
    }

    @Override
    public void onValueChanged(int value) {
        // Choosing the current state again does nothing.
        if (value != currentState) {
            KeyboardUtils.showAlertDialog(mainActivity, 2, "Switch to " + NAMES[value],
                    "All application data will be cleared and app will be restarted.", false,
                    new BuildSwitchCallback(mainActivity, value, toggleButton, states));
        }
    }
}
