/*
 * Holds direct references to the views of an address entry form, so callers can reach each input,
 * card, message and indicator without repeated lookups. The constructor sets every field once, and
 * no field is reassigned afterwards. The outer constraint layout is handed back through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * The fields are public and final, so callers read them directly; the class adds no behaviour
 * beyond returning the root.
 */
public final class AddressFormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final PurplleEditText emailInputAddad;

  @NonNull
  public final MaterialCardView emailCard;

  @NonNull
  public final PurplleTextView errorMessage;

  @NonNull
  public final PurplleEditText nameInput;

  @NonNull
  public final MaterialCardView nameCard;

  @NonNull
  public final MaterialCardView errorCard;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final PurplleEditText addressInput;

  @NonNull
  public final MaterialCardView addressCard;

  @NonNull
  public final PurplleTextView shippingAddressLabel;

  @NonNull
  public final MaterialCardView notificationCard;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final MaterialCardView successCard;

  @NonNull
  public final PurplleTextView successMessage;

  @NonNull
  public final ImageView successMessageIcon;

  @NonNull
  public final ImageView successTitleIcon;

  public AddressFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerIcon, @NonNull PurplleEditText emailInputAddad,
      @NonNull MaterialCardView emailCard, @NonNull PurplleTextView errorMessage,
      @NonNull PurplleEditText nameInput, @NonNull MaterialCardView nameCard,
      @NonNull MaterialCardView errorCard, @NonNull ConstraintLayout formLayout,
      @NonNull PurplleEditText addressInput, @NonNull MaterialCardView addressCard,
      @NonNull PurplleTextView shippingAddressLabel, @NonNull MaterialCardView notificationCard,
      @NonNull MaterialProgressBar progressBar, @NonNull MaterialCardView successCard,
      @NonNull PurplleTextView successMessage, @NonNull ImageView successMessageIcon,
      @NonNull ImageView successTitleIcon) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.emailInputAddad = emailInputAddad;
    this.emailCard = emailCard;
    this.errorMessage = errorMessage;
    this.nameInput = nameInput;
    this.nameCard = nameCard;
    this.errorCard = errorCard;
    this.formLayout = formLayout;
    this.addressInput = addressInput;
    this.addressCard = addressCard;
    this.shippingAddressLabel = shippingAddressLabel;
    this.notificationCard = notificationCard;
    this.progressBar = progressBar;
    this.successCard = successCard;
    this.successMessage = successMessage;
    this.successMessageIcon = successMessageIcon;
    this.successTitleIcon = successTitleIcon;
  }

  /**
   * Returns the outer constraint layout, which is what a host attaches or sets as content;
   * formLayout is a separate field and is not what is returned.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
