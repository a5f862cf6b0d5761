/*
 * Sets an ICU DateFormat to standalone capitalization, changing the given formatter in place.
 */
package androidx.compose.material3.internal;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;

public final class DateFormatContextKt {
    public static final void setStandaloneCapitalization(DateFormat dateFormat) {
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }
}
