/*
 * Keeps references to an address form made of six edit fields, each with a matching card field,
 * plus a seventh form card. It also holds title, description, label and text views, a save text
 * view and a progress bar. The constructor stores them once, and getRoot returns the outer
 * constraint layout; no view lookup happens in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class FormLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PurplleTextView activityAddAddressTitle;

  @NonNull
  public final PurplleTextView addressSaveVddBtn;

  @NonNull
  public final PurplleTextView autoPassDescription;

  /**
   * A plain framework ProgressBar, not the MaterialProgressBar type used by the other address form
   * binding.
   */
  @NonNull
  public final ProgressBar autoPassProgress;

  @NonNull
  public final PurplleEditText edUserCity;

  @NonNull
  public final MaterialCardView edUserCityCard;

  @NonNull
  public final PurplleEditText edUserEmiId;

  @NonNull
  public final MaterialCardView edUserEmiIdCard;

  @NonNull
  public final PurplleEditText edUserName;

  @NonNull
  public final MaterialCardView edUserNameCard;

  @NonNull
  public final PurplleEditText edUserPhone;

  @NonNull
  public final MaterialCardView edUserPhoneCard;

  @NonNull
  public final PurplleEditText edUserState;

  @NonNull
  public final MaterialCardView edUserStateCard;

  @NonNull
  public final PurplleEditText edUserZip;

  @NonNull
  public final MaterialCardView edUserZipCard;

  @NonNull
  public final MaterialCardView formCard;

  @NonNull
  public final PurplleTextView formContainerLabel;

  @NonNull
  public final PurplleTextView formContainerText;

  @NonNull
  public final PurplleTextView formContainerTitle;

  /**
   * Parameters come in the same order as the fields are declared, so a positional caller can
   * follow the field list. Assignment is by name and nothing is validated, and the many adjacent
   * PurplleEditText and MaterialCardView parameters can be swapped without a compile error.
   */
  public FormLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PurplleTextView activityAddAddressTitle,
      @NonNull PurplleTextView addressSaveVddBtn, @NonNull PurplleTextView autoPassDescription,
      @NonNull ProgressBar autoPassProgress, @NonNull PurplleEditText edUserCity,
      @NonNull MaterialCardView edUserCityCard, @NonNull PurplleEditText edUserEmiId,
      @NonNull MaterialCardView edUserEmiIdCard, @NonNull PurplleEditText edUserName,
      @NonNull MaterialCardView edUserNameCard, @NonNull PurplleEditText edUserPhone,
      @NonNull MaterialCardView edUserPhoneCard, @NonNull PurplleEditText edUserState,
      @NonNull MaterialCardView edUserStateCard, @NonNull PurplleEditText edUserZip,
      @NonNull MaterialCardView edUserZipCard, @NonNull MaterialCardView formCard,
      @NonNull PurplleTextView formContainerLabel, @NonNull PurplleTextView formContainerText,
      @NonNull PurplleTextView formContainerTitle) {
    this.rootView = rootView;
    this.activityAddAddressTitle = activityAddAddressTitle;
    this.addressSaveVddBtn = addressSaveVddBtn;
    this.autoPassDescription = autoPassDescription;
    this.autoPassProgress = autoPassProgress;
    this.edUserCity = edUserCity;
    this.edUserCityCard = edUserCityCard;
    this.edUserEmiId = edUserEmiId;
    this.edUserEmiIdCard = edUserEmiIdCard;
    this.edUserName = edUserName;
    this.edUserNameCard = edUserNameCard;
    this.edUserPhone = edUserPhone;
    this.edUserPhoneCard = edUserPhoneCard;
    this.edUserState = edUserState;
    this.edUserStateCard = edUserStateCard;
    this.edUserZip = edUserZip;
    this.edUserZipCard = edUserZipCard;
    this.formCard = formCard;
    this.formContainerLabel = formContainerLabel;
    this.formContainerText = formContainerText;
    this.formContainerTitle = formContainerTitle;
  }

  /**
   * Returns the outer constraint layout; formCard is a separate field and is not the root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
