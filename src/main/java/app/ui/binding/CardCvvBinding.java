/*
 * Wraps a CardView layout and four of its child views for typed access. The static bind method
 * looks up eighteen child ids in a fixed order, stops at the first one not found and throws an
 * exception naming it. When all are present, it casts the root to CardView and passes it, with the
 * anchor, check, padding and payment-logo views, to the constructor. The constructor can also be
 * called directly with views built elsewhere, and getRoot hands back the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * View binding for a layout.
 */
public final class CardCvvBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  public final CardView root;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ImageView anchorIcon;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ImageView checkIcon;

  /**
   * The view of this layout.
   */
  @NonNull
  public final View paddingView;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ImageView paymentLogo;

  /**
   * @see #bind(View)
   * @see #getRoot()
   */
  public CardCvvBinding(@NonNull CardView root, @NonNull ImageView anchorIcon,
      @NonNull ImageView checkIcon, @NonNull View paddingView, @NonNull ImageView paymentLogo) {
    // The fields take the arguments as given; @NonNull is only an annotation, so a null passed
    // here is stored without any check.
    this.root = root;
    this.anchorIcon = anchorIcon;
    this.checkIcon = checkIcon;
    this.paddingView = paddingView;
    this.paymentLogo = paymentLogo;
  }

  /**
   * {@inheritDoc}
   *
   * @return The root view of this layout.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Turns an already inflated view tree into a binding; it inflates nothing itself.
   */
  @NonNull
  public static CardCvvBinding bind(@NonNull View rootView) {
    // Looks up every required child view and throws if one of them is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves this labeled block, id still
    // holds the id that was not found, and control skips the return to reach the throw.
    missingId: {
      id = R.id.anchor_view;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the declared type, so a view with this id but another class fails with
      // ClassCastException rather than returning null.
      ImageView anchorIcon = ViewBindings.findChildViewById(rootView, id);
      if (anchorIcon == null) {
        break missingId;
      }

      // Lookups whose result is not passed to the constructor still decide success: if any of them
      // is absent, bind throws even though the binding would not hold that view.
      id = R.id.card_cvv_layout;
      MaterialCardView cardCvv = ViewBindings.findChildViewById(rootView, id);
      if (cardCvv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.cvv;
      PurplleEditText cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.pref_change_payment;
      LinearLayout prefChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (prefChangePayment == null) {
        break missingId;
      }

      id = R.id.pref_error_msg;
      PurplleTextView prefErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (prefErrorMsg == null) {
        break missingId;
      }

      id = R.id.pref_padding_view;
      View prefPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (prefPaddingView == null) {
        break missingId;
      }

      id = R.id.pref_payment_layout;
      LinearLayout prefPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefPaymentLayout == null) {
        break missingId;
      }

      id = R.id.pref_payment_method_info;
      PurplleTextView prefPaymentMethodInfo = ViewBindings.findChildViewById(rootView, id);
      if (prefPaymentMethodInfo == null) {
        break missingId;
      }

      id = R.id.pref_payment_method_logo;
      ImageView prefPaymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (prefPaymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.pref_payment_method_logo_card;
      MaterialCardView prefPaymentMethodLogoCard = ViewBindings.findChildViewById(rootView, id);
      if (prefPaymentMethodLogoCard == null) {
        break missingId;
      }

      id = R.id.pref_payment_method_name;
      PurplleTextView prefPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (prefPaymentMethodName == null) {
        break missingId;
      }

      id = R.id.pref_pc_check;
      LinearLayout prefPcCheck = ViewBindings.findChildViewById(rootView, id);
      if (prefPcCheck == null) {
        break missingId;
      }

      id = R.id.pref_purplle_credit_text;
      PurplleTextView prefPurplleCreditText = ViewBindings.findChildViewById(rootView, id);
      if (prefPurplleCreditText == null) {
        break missingId;
      }

      id = R.id.proceed_mcv;
      MaterialCardView proceedMcv = ViewBindings.findChildViewById(rootView, id);
      if (proceedMcv == null) {
        break missingId;
      }

      id = R.id.proceed_to_pay_ll;
      LinearLayout proceedToPayLl = ViewBindings.findChildViewById(rootView, id);
      if (proceedToPayLl == null) {
        break missingId;
      }

      id = R.id.proceed_to_pay_tv;
      PurplleTextView proceedToPayTv = ViewBindings.findChildViewById(rootView, id);
      if (proceedToPayTv == null) {
        break missingId;
      }

      id = R.id.purplle_credit_group;
      Group purplleCreditGroup = ViewBindings.findChildViewById(rootView, id);
      if (purplleCreditGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView; prefPaddingView and
      // prefPaymentMethodLogo become the paddingView and paymentLogo fields.
      return new CardCvvBinding((CardView) rootView, anchorIcon, checkIcon, prefPaddingView,
          prefPaymentMethodLogo);
    }
    // If check_iv and cvv are both missing, the lookups stop at check_iv, so the message names
    // only that entry; getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
