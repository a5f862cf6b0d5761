/*
 * Opens a date picker dialog over the registration form each time its view is clicked.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalvilix.purplle.dialog.DatePickerFragment;

public final class DatePickerClickListener  implements View.OnClickListener {
    public final RegistrationFormActivity activity;

    public DatePickerClickListener(RegistrationFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.activity;
        DatePickerFragment fragment = new DatePickerFragment();
        // A new fragment is created on every click and added under the tag "date_picker" through
        // the activity's support fragment manager.
        fragment.show(activity.getSupportFragmentManager(), "date_picker");
    }
}
