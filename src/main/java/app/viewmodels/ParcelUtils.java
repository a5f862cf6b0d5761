/*
 * toSimpleName wraps the simple name of the parcel's runtime class in a new s7.c_2. A null parcel
 * throws NullPointerException.
 */
package app.viewmodels;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelUtils {

    public static final int DEFAULT_VALUE = 0;

    public static s7.c_2 toSimpleName(AbstractSafeParcelable parcel) {
        Class clazz = parcel.getClass();
        return new s7.c_2(clazz.getSimpleName());
    }
}
