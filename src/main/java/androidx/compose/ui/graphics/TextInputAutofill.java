/*
 * Marks a text input layout as important for autofill, so the autofill framework takes this view
 * into account.
 */
package androidx.compose.ui.graphics;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAutofill {
    public static void enableAutofillImportance(TextInputLayout textInputLayout) {
        // 1 = View.IMPORTANT_FOR_AUTOFILL_YES
        textInputLayout.setImportantForAutofill(1);
    }
}
