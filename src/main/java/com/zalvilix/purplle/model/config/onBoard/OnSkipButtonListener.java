/*
 * Single-method callback; implementers supply onSkipButtonPressedListener for whatever code holds
 * the listener to invoke.
 */
package com.zalvilix.purplle.model.config.onBoard;

public interface OnSkipButtonListener {
    void onSkipButtonPressedListener();
}
