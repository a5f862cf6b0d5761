/*
 * Shows a list of Address objects in a RecyclerView, with the row kind taken from each Address's
 * own view type. Type 0 is a full address card, and types 2 and 3 are section headers that share
 * one layout but get different titles; every other value becomes the add-new-address footer.
 * getItemViewType feeds both onCreateViewHolder and onBindViewHolder, so for any position the
 * layout inflated and the holder cast at bind time match. Bind fills in text, icon, opacity and
 * the selected label, then attaches fresh click listeners that receive the holder and the Address.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPreferences;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.List;

public final class AddressAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ItemClickListener listener;
    /**
     * The list is kept by reference, so the caller's later changes to it show up once the adapter
     * is notified.
     */
    public final List<Address> addresses;

    /**
     * The raw List is assigned to List<Address> unchecked. A non-Address element only fails, with
     * a ClassCastException, when its row's type or data is read.
     */
    public AddressAdapter2(Context context, ItemClickListener listener, List addresses) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = this.context;
        View view;
        // Types 2 and 3 differ only in the title set at bind time. Any type other than 0, 2 or 3,
        // for example 1, falls through to the footer layout.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
            return new AddressViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_address_name, parent, false);
            return new AddressHeaderViewHolder(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.item_address_name, parent, false);
            return new AddressHeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_address_list_bottom_layout, parent, false);
            return new AddAddressViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from the data, so whoever builds the list must give header
        // and footer entries the right getViewType, not just the real addresses.
        return addresses.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {

            AddressViewHolder viewHolder = (AddressViewHolder) holder;
            Address address = addresses.get(position);
            View selectedLabel = viewHolder.selectedLabel;
            ImageView addressTypeIcon = viewHolder.addressTypeIcon;
            String addressee = address.getAddressee();
            viewHolder.addresseeText.setText(addressee);
            String address1;
            // The address line joins only the optional parts that are non-blank, meaning not empty
            // after trim. For house_no "12", street1 "MG Road", a blank street2, city "Pune",
            // state "MH" and postal code "411001", the second branch gives "12, MG Road, Pune, MH,
            // 411001". When street2 is present, the comma before the city has no space after it.
            if (address.getHouse_no() != null && !address.getHouse_no().trim().isEmpty() && address.getStreet2() != null && !address.getStreet2().trim().isEmpty()) {
                address1 = (address.getHouse_no() + ", " + address.getStreet1() + ", " + address.getStreet2() + "," + address.getCity() + ", " + address.getStateName() + ", " + address.getPostalCode());
            } else if (address.getHouse_no() != null && !address.getHouse_no().trim().isEmpty()) {
                address1 = (address.getHouse_no() + ", " + address.getStreet1() + ", " + address.getCity() + ", " + address.getStateName() + ", " + address.getPostalCode());
            } else if (address.getStreet2() != null && !address.getStreet2().trim().isEmpty()) {
                address1 = (address.getStreet1() + ", " + address.getStreet2() + "," + address.getCity() + ", " + address.getStateName() + ", " + address.getPostalCode());
            } else {
                address1 = (address.getStreet1() + "," + address.getCity() + ", " + address.getStateName() + ", " + address.getPostalCode());
            }
            viewHolder.addressText.setText(address1);
            viewHolder.phoneText.setText(address.getPhone());
            // Inactive addresses are drawn at 20% opacity but still get the click listeners below.
            // Alpha is set in both branches because a recycled holder keeps the value from its
            // previous row.
            if (address.isActive()) {
                viewHolder.itemView.setAlpha(1.0f);
            } else {
                viewHolder.itemView.setAlpha(0.2f);
            }

            // Set Address type Icon
            String addressType = address.getAddressType();
            // A missing or blank type, "Other" or "Others" gets the other icon, and "Home" gets
            // the home icon; matching ignores case. Any other text, such as "Work", gets the
            // office icon.
            if (addressType == null || addressType.trim().isEmpty()) {
                addressTypeIcon.setImageResource(R.drawable.other_icon_address_list_item);
            } else if (addressType.equalsIgnoreCase("Other") || addressType.equalsIgnoreCase("Others")) {
                addressTypeIcon.setImageResource(R.drawable.other_icon_address_list_item);
            } else if (addressType.equalsIgnoreCase("Home")) {
                addressTypeIcon.setImageResource(R.drawable.home_icon_address_list_item);
            } else {
                addressTypeIcon.setImageResource(R.drawable.office_icon_address_list_item);
            }
            // New listener objects are attached on every bind and replace the ones left on a
            // recycled holder, so each click reports the address now shown.
            viewHolder.addressRoot.setOnClickListener(new AddressClickListener5(viewHolder, address));
            viewHolder.moreOptionsIcon.setOnClickListener(new AddressSelectListener(viewHolder, address));
            // The flag behind the selected label depends on a global setting. With quick delivery
            // eligibility it is getCurrentlySelected, otherwise getIsDefault. Only the value 1
            // shows the label, and both branches set visibility so a recycled row never keeps a
            // stale label.
            boolean isQuickEligible = AppPreferences.isQuickDeliveryEligible();
            if (isQuickEligible) {
                if (address.getCurrentlySelected() == 1) {
                    selectedLabel.setVisibility(View.VISIBLE);
                } else {
                    selectedLabel.setVisibility(View.GONE);
                }
            } else {
                if (address.getIsDefault() == 1) {
                    selectedLabel.setVisibility(View.VISIBLE);
                } else {
                    selectedLabel.setVisibility(View.GONE);
                }
            }
        } else if (getItemViewType(position) == 2) {
            AddressHeaderViewHolder viewHolder = (AddressHeaderViewHolder) holder;
            viewHolder.titleText.setText(context.getString(R.string.nearby_addresses));
        } else if (getItemViewType(position) == 3) {
            AddressHeaderViewHolder viewHolder = (AddressHeaderViewHolder) holder;
            viewHolder.titleText.setText(R.string.saved_addresses);
        } else {
            AddAddressViewHolder viewHolder = (AddAddressViewHolder) holder;
            // The footer carries no address data; its click listener receives only the holder.
            viewHolder.addNewAddressLayout.setOnClickListener(new PositionClickListener2(viewHolder));
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Holds the views of item_address_list, looked up once per inflated row so that binds don't
     * search the view tree again.
     */
    public final class AddressViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to. */
        public final AddressAdapter2 adapter = AddressAdapter2.this;

        public final TextView addresseeText;
        public final TextView addressText;
        public final TextView phoneText;
        public final ConstraintLayout addressRoot;
        public final ImageView moreOptionsIcon;
        public final ImageView addressTypeIcon;
        public final TextView selectedLabel;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            this.addresseeText = itemView.findViewById(R.id.addressed_to);
            this.addressText = itemView.findViewById(R.id.address_tv);
            this.phoneText = itemView.findViewById(R.id.mobile_number);
            this.addressRoot = itemView.findViewById(R.id.address_root);
            this.moreOptionsIcon = itemView.findViewById(R.id.three_dots_vertical);
            this.addressTypeIcon = itemView.findViewById(R.id.address_type);
            this.selectedLabel = itemView.findViewById(R.id.curr_selected);
        }
    }

    /**
     * Holder for the footer row; only the add-new-address container is looked up.
     */
    public final class AddAddressViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to. */
        public final AddressAdapter2 adapter = AddressAdapter2.this;

        public final ConstraintLayout addNewAddressLayout;

        public AddAddressViewHolder(@NonNull View itemView) {
            super(itemView);
            this.addNewAddressLayout = itemView.findViewById(R.id.add_new_address);
        }
    }

    public final class AddressHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;

        public AddressHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.tv_address_type);
        }
    }
}
