/*
 * Lists one day's schedule rows and turns a tap on a free slot into a booking step. A tap only
 * stores the slot in pendingSlot and asks the owning screen to check the sign-in through
 * refreshAfterAuth. When onUserVerified is later called, it reads pendingSlot together with
 * selectedDate, the venue id and the two id maps, and starts BookingSummaryActivity.
 * updateSchedule replaces the rows and the date together and redraws every row.
 */
package com.zalvilix.purpllesalon.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.activity.BookingSummaryActivity;
import com.zalvilix.purpllesalon.activity.VenueScheduleActivity;
import com.zalvilix.purpllesalon.model.VenueSchedule.VenueSchedule;

import java.util.HashMap;
import java.util.List;

/**
 * A day's schedule: a heading for each part of the day and its time slots. Tapping a free slot
 * checks the user's sign-in (the screen's refreshAfterAuth), then opens the booking summary with
 * the slot, the date, the venue and the chosen services.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.SlotHolder> {
    private final VenueScheduleActivity activity;
    private final String venueId;
    /**
     * Both maps go into the booking intent unchanged as Serializable extras; the adapter never
     * reads or edits them.
     */
    private final HashMap<String, String> serviceIdMap, packageIdMap;
    private List<VenueSchedule> items;
    private String selectedDate;
    /**
     * Stays null until a free slot is tapped. It keeps its value after the summary opens and after
     * updateSchedule, so each onUserVerified call uses the slot tapped last.
     */
    private VenueSchedule pendingSlot;

    public ScheduleAdapter(VenueScheduleActivity activity, List<VenueSchedule> items, String selectedDate, String venueId,
                           HashMap<String, String> serviceIdMap, HashMap<String, String> packageIdMap) {
        this.activity = activity;
        this.items = items;
        this.selectedDate = selectedDate;
        this.venueId = venueId;
        this.serviceIdMap = serviceIdMap;
        this.packageIdMap = packageIdMap;
    }

    /**
     * A null list is allowed: getItemCount then returns 0, so no row is bound.
     */
    public void updateSchedule(List<VenueSchedule> items, String selectedDate) {
        this.items = items;
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    /** The user is signed in with a verified phone: the chosen slot goes on to the booking summary. */
    public void onUserVerified() {
        // With no slot tapped yet there is nothing to book, so the call returns without starting
        // anything.
        if (pendingSlot == null) {
            return;
        }
        Intent intent = new Intent(activity, BookingSummaryActivity.class);
        // Each extra's key is a string resource, so the receiving screen must read the values
        // under the same resource ids.
        intent.putExtra(activity.getString(R.string.time_slot_id_key), pendingSlot.getSlotId());
        intent.putExtra(activity.getString(R.string.schedule_start_time_key), pendingSlot.getStartTime());
        intent.putExtra(activity.getString(R.string.schedule_end_time_key), pendingSlot.getEndTime());
        intent.putExtra(activity.getString(R.string.venue_date_key), selectedDate);
        intent.putExtra(activity.getString(R.string.venue_id_key), venueId);
        intent.putExtra(activity.getString(R.string.service_id_map_key), serviceIdMap);
        intent.putExtra(activity.getString(R.string.package_id_map_key), packageIdMap);
        activity.startActivity(intent);
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 24, 8, 24);
        return new SlotHolder(view);
    }

    @Override
    public void onBindViewHolder(SlotHolder holder, int position) {
        final VenueSchedule item = items.get(position);
        // Rows of type "image" are part-of-day headings and show timeOfDay, not the image URL. Any
        // other type, null included, is drawn as a slot.
        if ("image".equals(item.getType())) {
            holder.text.setText(item.getTimeOfDay());
            holder.text.setTextColor(Color.DKGRAY);
            // Holders are reused between headings and slots, so a slot's tap listener is removed
            // here.
            holder.text.setOnClickListener(null);
        } else {
            holder.text.setText(item.getStartTime());
            // Free slots are purple and tappable. Taken slots are light grey, and their listener
            // is set to null so that a reused holder drops an earlier slot's tap.
            holder.text.setTextColor(item.getIsAvailable() ? Color.parseColor("#6A1B9A") : Color.LTGRAY);
            // The lambda captures this row's item. The tap only records it and hands control to
            // the screen; the intent itself is built later in onUserVerified.
            holder.text.setOnClickListener(item.getIsAvailable() ? v -> {
                pendingSlot = item;
                activity.refreshAfterAuth();
            } : null);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class SlotHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SlotHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
