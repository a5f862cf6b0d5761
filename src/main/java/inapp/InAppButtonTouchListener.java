/*
 * Tints an in-app button's GradientDrawable while it is touched. ACTION_DOWN sets pressedColor,
 * and every other action sets the color back to the button's d field.
 */
package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.mixpanel.android.mpmetrics.InAppButton;

public final class InAppButtonTouchListener implements View.OnTouchListener {
  public final int pressedColor;
  public final GradientDrawable background;
  public final InAppButton button;

  public InAppButtonTouchListener(int pressedColor, GradientDrawable background, InAppButton button) {
    this.pressedColor = pressedColor;
    this.background = background;
    this.button = button;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        background.setColor(pressedColor);
        break;
      // This also covers ACTION_UP, ACTION_CANCEL and moves, so the background returns to button.d
      // once the touch ends.
      default:
        background.setColor(button.d);
    }
    // allow button click
    return false;
  }
}
