/*
 * Shows one tab of the user's bookings, picked by the page string given at construction.
 * setAppointments takes that tab's array from a MyAppointments response, copies it into the
 * adapter's own list and redraws. Each row shows venue name, booking date and status, and a tap
 * starts BookingDetailsActivity with the booking's id. The list starts empty, so nothing shows
 * until setAppointments is called.
 */
package com.zalvilix.purpllesalon.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.activity.BookingDetailsActivity;
import com.zalvilix.purpllesalon.model.appointment.Appointment;
import com.zalvilix.purpllesalon.model.appointment.MyAppointments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's appointments of one tab (upcoming, previous or cancelled); a tap opens the booking's details. */
public class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.AppointmentHolder> {
    private final Context context;
    /**
     * Compared case-insensitively with "previous" and "cancelled". Any other value, null included,
     * selects the upcoming tab.
     */
    private final String page;
    /**
     * Owned by the adapter and refilled in place. Its contents are copied from the response array,
     * so later edits to that array are not shown until the next setAppointments.
     */
    private final List<Appointment> appointments = new ArrayList<>();

    public AppointmentsAdapter(Context context, String page) {
        this.context = context;
        this.page = page;
    }

    public void setAppointments(MyAppointments myAppointments) {
        // Clearing first makes a new response replace the rows instead of appending to them.
        appointments.clear();
        // For example, page "Previous" matches the first check and yields getPrevious(), while
        // "upcoming" or null fails both checks and yields getUpcoming().
        Appointment[] list = "previous".equalsIgnoreCase(page) ? myAppointments.getPrevious()
                : "cancelled".equalsIgnoreCase(page) ? myAppointments.getCancelled() : myAppointments.getUpcoming();
        // A response without this tab's array leaves the list empty instead of failing.
        if (list != null) {
            appointments.addAll(Arrays.asList(list));
        }
        notifyDataSetChanged();
    }

    @Override
    public AppointmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(16, 24, 16, 24);
        return new AppointmentHolder(view);
    }

    @Override
    public void onBindViewHolder(AppointmentHolder holder, int position) {
        final Appointment appointment = appointments.get(position);
        // For example, venue "V", date "D" and status "S" show as "V", then "D  S" on the next
        // line.
        holder.text.setText(appointment.getVenueName() + "\n" + appointment.getBookingDate() + "  " + appointment.getStatus());
        // The listener is set on every bind and captures this position's appointment; the booking
        // id is the only extra passed on.
        holder.text.setOnClickListener(v -> {
            Intent intent = new Intent(context, BookingDetailsActivity.class);
            intent.putExtra(context.getString(R.string.booking_id_key), appointment.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    static class AppointmentHolder extends RecyclerView.ViewHolder {
        final TextView text;

        AppointmentHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
