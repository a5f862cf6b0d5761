/*
 * On click, finishes the takeover in-app activity and then passes its c field to
 * UpdateDisplayState.c, in that order.
 */
package inapp;

import android.view.View;

import com.mixpanel.android.mpmetrics.UpdateDisplayState;
import com.mixpanel.android.takeoverinapp.TakeoverInAppActivity;

public final class TakeoverCloseListener implements View.OnClickListener {
  public final TakeoverInAppActivity activity;

  public TakeoverCloseListener(TakeoverInAppActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
    UpdateDisplayState.c(activity.c);
  }
}
