/*
 * Builds an HMAC primitive from a Tink HmacKey only when Tink's compatibility check for algorithms
 * that need BoringCrypto passes, and throws GeneralSecurityException otherwise. Alongside this are
 * static helpers that build Compose vector paths from a start point, and one that shows a toast
 * with a string resolved from one context.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;

import java.security.GeneralSecurityException;

public final class HmacKeyFactory implements PrimitiveConstructor.PrimitiveConstructionFunction {

    /**
     * Starts at (startX, startY), draws a relative line by (dx, slope) and then a horizontal line
     * of lineLength. For example, from (0,0) with dx 2, slope 3 and lineLength 5, the path ends at
     * (7,3).
     */
    public static PathBuilder buildHorizontalPath(float startX, float startY, float dx, float slope, float lineLength) {
        PathBuilder path = new PathBuilder();
        path.moveTo(startX, startY);
        path.lineToRelative(dx, slope);
        path.horizontalLineToRelative(lineLength);
        return path;
    }

    /**
     * The text is resolved from source, but the toast is shown with target as its context.
     */
    public static void showToast(Context source, int id, Context target, int length) {
        Toast.makeText(target, source.getString(id), length).show();
    }

    /**
     * Draws the vertical segment first and the relative line second. For example, from (0,0) with
     * lineLength 4, dx 2 and slope 1, the path ends at (2,5).
     */
    public static PathBuilder buildVerticalPath(float startX, float startY, float lineLength, float dx, float slope) {
        PathBuilder path = new PathBuilder();
        path.moveTo(startX, startY);
        path.verticalLineToRelative(lineLength);
        path.lineToRelative(dx, slope);
        return path;
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // A key of any other type throws ClassCastException rather than GeneralSecurityException.
        HmacKey keyFormat = (HmacKey) key;
        if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            return new ChunkedHmacImpl(keyFormat);
        }
        throw new GeneralSecurityException(
                "Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
    }
}
