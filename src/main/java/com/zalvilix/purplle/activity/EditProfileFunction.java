/*
 * A Kotlin no-argument function whose behaviour depends on type, with value used as that case's
 * input. Type 0 opens a date picker, type 1 calls a string callback, and any other type returns an
 * iterator.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.purplle.dialog.DatePickerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditProfileFunction implements Function0<Object> {
    public final Object value;
    public final int type;

    public EditProfileFunction(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                EditProfileActivity activity = (EditProfileActivity) value;
                // The picker is shown through the activity's support fragment manager under the
                // tag "date_picker".
                new DatePickerFragment().show(activity.getSupportFragmentManager(), "date_picker");
                return Unit.INSTANCE;

            case 1:
                Function1<? super String, Unit> onDeepLinkResolved = (Function1) value;
                // The callback always receives the same fixed search URI.
                onDeepLinkResolved.invoke("shop.example://search");
                return Unit.INSTANCE;

            default:
                // For any other type, value must be an Iterable or this cast fails.
                return ((Iterable) value).iterator();
        }
    }
}
