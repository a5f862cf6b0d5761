package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purpllebase.views.CircleImageView;
import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * View binding for a layout.
 */
public final class ProfileCardBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  public final MaterialCardView root;

  /**
   * The view of this layout.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView nameText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView emailText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView phoneText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView statusText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ImageView badgeIcon;

  /**
   * The view of this layout.
   */
  @NonNull
  public final View topDivider;

  /**
   * The view of this layout.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * @see #getRoot()
   */
  public ProfileCardBinding(@NonNull MaterialCardView root, @NonNull CircleImageView avatar,
      @NonNull PurplleTextView nameText, @NonNull PurplleTextView emailText,
      @NonNull PurplleTextView phoneText, @NonNull PurplleTextView statusText,
      @NonNull ImageView badgeIcon, @NonNull View topDivider, @NonNull View bottomDivider) {
    // Stores nine references as passed, without lookup or null check. Four parameters are
    // PurplleTextView and two are plain View, so swapped arguments compile and only show up at
    // runtime.
    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.statusText = statusText;
    this.badgeIcon = badgeIcon;
    // topDivider and bottomDivider share the View type. Keep their order matching the constructor
    // parameters.
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * {@inheritDoc}
   *
   * @return The root view of this layout.
   */
  @NonNull
  @Override
  public final View getRoot() {
    // Root is a MaterialCardView, widened to View here.
    return root;
  }
}
