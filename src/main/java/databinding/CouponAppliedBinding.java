/*
 * Binds the coupon-applied dialog's views, checking that each required one exists before the
 * binding is built. inflate creates the tree and optionally attaches it, then defers to bind,
 * which finds the six views in a fixed id order and passes them to the private constructor in that
 * same order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purplle.R;

/**
 * View binding for layout coupon_applied (the "coupon applied" dialog).
 */
public final class CouponAppliedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieCoupon;

  @NonNull
  public final TextView tvApplied;

  @NonNull
  public final TextView tvSuccessfulSaved;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvThanks;

  private CouponAppliedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lottieCoupon, @NonNull TextView tvApplied,
      @NonNull TextView tvSuccessfulSaved, @NonNull RecyclerView rvImages, @NonNull TextView tvThanks) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieCoupon = lottieCoupon;
    this.tvApplied = tvApplied;
    this.tvSuccessfulSaved = tvSuccessfulSaved;
    this.rvImages = rvImages;
    this.tvThanks = tvThanks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponAppliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply the root's
    // LayoutParams, while any attach happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.coupon_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the view lacks. */
  @NonNull
  public static CouponAppliedBinding bind(@NonNull View rootView) {
    // Each id's index fixes where its view lands in views and which cast is applied to it below;
    // reordering one list without the other mismatches the casts.
    int[] ids = {R.id.iv_close, R.id.lottie_coupon, R.id.tv_applied, R.id.tv_successful_saved,
        R.id.rv_images, R.id.tv_thanks};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById looks through rootView's descendants, not rootView itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The loop stops at the first gap: if tv_applied is absent, iv_close and lottie_coupon are
        // found first and the exception names tv_applied.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new CouponAppliedBinding((LinearLayout) rootView, (ImageView) views[0],
        (LottieAnimationView) views[1], (TextView) views[2], (TextView) views[3],
        (RecyclerView) views[4], (TextView) views[5]);
  }
}
