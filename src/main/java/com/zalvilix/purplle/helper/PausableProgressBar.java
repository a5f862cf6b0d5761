/*
 * Shows one segment of a progress indicator from the pausable_progress layout. It switches
 * max_progress between a filled, colored state and hidden, and reveals front_progress when its
 * animation starts. setMax and setMin both go through setFilled, which detaches the listener,
 * cancels any running animation and then calls onFinish on the callback itself.
 * setMinWithoutCallback cancels the same way but calls nothing. The callback must be an
 * AddGstDetailsScopeUpdate, since every use casts it to that class.
 */
package com.zalvilix.purplle.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvilix.purplle.R;

public final class PausableProgressBar extends FrameLayout {
   public final View frontProgress;
   public final View maxProgress;
   /**
    * In milliseconds, 2000 until setDuration changes it.
    */
   public long duration = 2000L;
   public ProgressCallback callback;
   public ProgressScaleAnimation animation;

   public PausableProgressBar(Context context) {
      this(context, null);
   }

   public PausableProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public PausableProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View.inflate(context, R.layout.pausable_progress, this);
      this.frontProgress = this.findViewById(R.id.front_progress);
      this.maxProgress = this.findViewById(R.id.max_progress);
   }

   public void setFilled(boolean isFilled) {
      if (isFilled) {
         this.maxProgress.setBackgroundResource(R.color.product_progress);
      }
      this.maxProgress.setVisibility(isFilled ? View.VISIBLE : View.GONE);
      // The listener is removed before cancel because cancelling a started animation fires
      // onAnimationEnd, which would call onFinish a second time.
      if (this.animation != null) {
         this.animation.setAnimationListener(null);
         this.animation.cancel();
         if (this.callback != null) {
            ((AddGstDetailsScopeUpdate) this.callback).onFinish();
         }

      }
   }

   public void setCallback(@NonNull ProgressCallback callback) {
      this.callback = callback;
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public void setMax() {
      this.setFilled(true);
   }

   public void setMin() {
      this.setFilled(false);
   }

   /**
    * Shows max_progress with the progress color just as setFilled(true) does, and stops the
    * animation without telling the callback.
    */
   public void setMinWithoutCallback() {
      this.maxProgress.setBackgroundResource(R.color.product_progress);
      this.maxProgress.setVisibility(View.VISIBLE);
      if (this.animation != null) {
         this.animation.setAnimationListener(null);
         this.animation.cancel();
      }
   }

   /**
    * Links animation events to the callback. Start makes front_progress visible and copies the
    * callback's position into its owner's currentPosition, and end calls onFinish.
    */
   public final class ProgressAnimationListener implements Animation.AnimationListener {
      public final PausableProgressBar progressBar;

      public ProgressAnimationListener(PausableProgressBar progressBar) {
         this.progressBar = progressBar;
      }

      public final void onAnimationEnd(Animation animation) {
         if (this.progressBar.callback != null) {
            ((AddGstDetailsScopeUpdate) this.progressBar.callback).onFinish();
         }

      }

      public void onAnimationStart(Animation animation) {
         this.progressBar.frontProgress.setVisibility(View.VISIBLE);
          if (this.progressBar.callback != null)
            ((AddGstDetailsScopeUpdate) this.progressBar.callback).owner.currentPosition=((AddGstDetailsScopeUpdate) this.progressBar.callback).position;
      }

      public void onAnimationRepeat(Animation animation) {
      }
   }

   /**
    * Adds nothing to ScaleAnimation; it only gives the animation field its own type.
    */
   public final class ProgressScaleAnimation extends ScaleAnimation {
      public ProgressScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
         super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
      }
   }

   /**
    * Declares no methods; callers reach the real ones through the cast.
    */
   public interface ProgressCallback {
   }

}
