package com.zalvilix.purplle.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvilix.purplle.R;

import java.util.Calendar;

/**
 * The hosting activity must implement DatePickerDialog.OnDateSetListener. The activity is cast to
 * that listener when the dialog is built, so any other host fails with a ClassCastException.
 */
public class DatePickerFragment extends DialogFragment {

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The month is zero-based (January is 0). DatePickerDialog expects it in the same form.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DatePickerTheme, (DatePickerDialog.OnDateSetListener) getActivity(), year, month, day);
        // Dates after the current moment cannot be picked. The initial date is today, which
        // already sits at this limit.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
