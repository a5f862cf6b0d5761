/*
 * Abstract base holding the data a phone-number verification flow carries: the context, the
 * number, the request code, the callback, an attempt count and optional locale settings.
 */
package app.verification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.truecaller.android.sdk.ITrueCallback;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class BaseVerificationFlow {

    @NonNull
    public final Context context;
    @NonNull
    public final String phoneNumber;
    public final int requestCode;
    /**
     * The constructor does not set this, so it starts at 0.
     */
    public int attempts;
    @NonNull
    public ITrueCallback callback;
    /**
     * Both locale and languageTag stay null until assigned, since the constructor leaves them
     * alone.
     */
    @Nullable
    public Locale locale;
    @Nullable
    public String languageTag;

    public BaseVerificationFlow(
            @NonNull Context context,
            @NonNull String phoneNumber,
            @NonNull ITrueCallback callback,
            int requestCode
    ) {
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
