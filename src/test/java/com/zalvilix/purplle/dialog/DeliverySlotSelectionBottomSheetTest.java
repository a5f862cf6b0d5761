/*
 * Checks DeliverySlotSelectionBottomSheet under Robolectric with an Address whose SlotsDetails
 * list two slots. open fills the arguments under keys read from the app's string resources (the
 * address, selected button 1, page type "cart"), records each listener call as an {option, slot}
 * pair and shows the sheet. The test taps the second card, lays out the slot list by hand so its
 * rows exist, taps the second row and confirms. It then expects exactly one recorded pick,
 * carrying option 2 and that second slot.
 */
package com.zalvilix.purplle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails;
import com.zalvilix.purpllebase.model.common.user.Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout's delivery slot choice: picking "time slot" lists the address's slots, a tapped
 * slot enables confirm, and confirm hands option 2 and that slot to the screen's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliverySlotSelectionBottomSheetTest {

    /**
     * Only the display text and the id vary between slots; every other constructor argument is
     * fixed at zero or null.
     */
    private static Slot slot(int id, String text) {
        return new Slot(0, 0, 0, text, null, null, null, id, 0);
    }

    private DeliverySlotSelectionBottomSheet open(Address address, List<Object[]> picks) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set before setup so the activity, and the sheet shown in it, inflate under a Material
        // Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        AppCompatActivity activity = controller.setup().get();
        DeliverySlotSelectionBottomSheet sheet = new DeliverySlotSelectionBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable(activity.getString(R.string.address_untranslatable), address);
        args.putInt(activity.getString(R.string.selectedBtn), 1);
        args.putString(activity.getString(R.string.pageType), "cart");
        sheet.setArguments(args);
        // Each call is stored as {option, slot}, so the test can count the calls and inspect both
        // values afterwards.
        sheet.listener = (option, slot) -> picks.add(new Object[]{option, slot});
        sheet.show(activity.getSupportFragmentManager(), "slots");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void aTimeSlotPickedOnTheSheetReachesTheListenerOnConfirm() {
        Slot first = slot(1, "Today 10-12");
        Slot second = slot(2, "Today 12-14");
        Address address = new Address();
        // The list holds the two slots the time-slot list should show; slot 9 is passed in a
        // separate position, and the later count of 2 shows it is not listed as a row.
        address.setSlotsDetails(new SlotsDetails(slot(9, "Tomorrow"), true, new ArrayList<>(Arrays.asList(first, second))));
        List<Object[]> picks = new ArrayList<>();
        DeliverySlotSelectionBottomSheet sheet = open(address, picks);

        sheet.binding.secondCard.performClick();
        RecyclerView list = sheet.binding.list;
        // A RecyclerView creates no child rows until it is measured and laid out; measure(0, 0)
        // passes UNSPECIFIED specs, and the 1000 by 1000 layout gives it room for both rows, so
        // getChildAt(1) exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // The confirm label stays disabled until a slot has been tapped.
        assertFalse(sheet.binding.includedLayout.label.isEnabled());

        // Child 1 is the second row, which is bound to the slot with id 2.
        list.getChildAt(1).performClick();
        assertTrue(sheet.binding.includedLayout.label.isEnabled());
        sheet.binding.includedLayout.label.performClick();

        assertEquals(1, picks.size());
        // Option 2 is the choice the second card stands for, and the slot handed back must be the
        // same object that was tapped.
        assertEquals(2, picks.get(0)[0]);
        assertEquals(second, picks.get(0)[1]);
    }
}
