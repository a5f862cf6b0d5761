/*
 * Binds one selectable row: a relative layout root holding a text view and an AppCompat radio
 * button, plus a second RelativeLayout reference. The constructor stores them, and getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PurplleTextView dropdownOption;

  @NonNull
  public final AppCompatRadioButton dropdownSelector;

  @NonNull
  public final RelativeLayout radioButton;

  /**
   * radioButton has the same type as rootView and the constructor does not compare them, so the
   * same layout may be passed for both.
   */
  public RadioOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull PurplleTextView dropdownOption,
      @NonNull AppCompatRadioButton dropdownSelector, @NonNull RelativeLayout radioButton) {
    this.rootView = rootView;
    this.dropdownOption = dropdownOption;
    this.dropdownSelector = dropdownSelector;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
