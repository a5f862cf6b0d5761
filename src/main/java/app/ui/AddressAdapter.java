/*
 * Shows a list of Address objects in a RecyclerView in one of two layouts, chosen by addressMode,
 * and keeps one address marked as chosen. In mode 1 each row is a radio button next to a postal
 * code and city line. In any other mode each row is a card whose border changes when its address
 * is checked. The checked flag lives on the Address objects themselves, and selectedPosition
 * mirrors the index of the checked one; selectAddress moves that flag, tells selectListener, and
 * re-binds every row so radio buttons and borders follow the new state.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.List;

public final class AddressAdapter extends RecyclerView.Adapter {
   /**
    * Mode 1 picks the radio-button layout and its views; every other value picks the card layout.
    * AddressViewHolder reads this same field to decide which views to look up, so the inflated
    * layout and the lookups always agree.
    */
   public final int addressMode;
   public final List<Address> addresses;
   public final Context context;
   public final ItemClickListener selectListener;
   /**
    * Index of the address currently marked checked, or -1 before any is known. It is set while
    * binding a checked row in mode 1 and by selectAddress.
    */
   public int selectedPosition = -1;
   /**
    * Optional tint for the radio button; when null the button keeps its default tint.
    */
   public final ColorStateList radioTint;


   public AddressAdapter(ColorStateList radioTint, int addressMode, Context context, List<Address> addresses,
                         ItemClickListener selectListener) {
      this.addressMode = addressMode;
      this.addresses = addresses;
      this.context = context;
      this.selectListener = selectListener;
      this.radioTint = radioTint;
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // This is the same test the holder constructor makes, so the inflated layout matches the ids
      // it looks up.
      if (addressMode == 1) {
         return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.user_address_layout, parent, false));
      } else {
         return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.blush_user_address_layout, parent, false));

      }

   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
      AddressViewHolder mHolder = (AddressViewHolder) holder;
      final Address address = addresses.get(position);
      if (addressMode == 1) {
         // Mode 1 shows only the postal code and city joined by a space, for example "110001
         // Delhi".
         String postalCode = address.getPostalCode() + " " + address.getCity();
         mHolder.userAddressText.setText(postalCode);
         // Binding a checked row records its index, so selectAddress can later uncheck it even if
         // the user never tapped that row.
         if (address.isChecked()) {
            mHolder.radioButton.setChecked(true);
            selectedPosition = position;
         } else {
            mHolder.radioButton.setChecked(false);
         }

         if (radioTint != null) {
            mHolder.radioButton.setButtonTintList(radioTint);
            mHolder.radioButton.invalidate();
         }

         // Only the click listeners set below drive selection, so any checked-change listener left
         // on a recycled button is dropped.
         mHolder.radioButton.setOnCheckedChangeListener(null);
         mHolder.radioButton.setOnClickListener(new AddressClickListener3(this, address, mHolder));
         mHolder.mainLayout.setOnClickListener(new AddressClickListener4(this, address, mHolder));

      } else {
         String addressType;
         String fullAddress;
         String cityName;
         String addressName;
         // Card mode tolerates a null entry by hiding the whole card.
         if (address != null) {
            mHolder.cardLayout.setVisibility(View.VISIBLE);

            // The tag chip appears only for a non-blank address type; a blank or whitespace-only
            // value hides it.
            if (address.getAddressType() != null && !address.getAddressType().trim().isEmpty()) {
               addressType = address.getAddressType();
               mHolder.tagText.setText(addressType);
               mHolder.tagText.setVisibility(View.VISIBLE);
            } else {
               mHolder.tagText.setVisibility(View.GONE);
            }

            // A blank addressee or city is shown as an empty string, so a recycled holder does not
            // keep text from another address.
            if (address.getAddressee() != null && !address.getAddressee().trim().isEmpty()) {
               addressName = address.getAddressee();
               mHolder.addresseeText.setText(addressName);
            } else {
               addressName = "";
               mHolder.addresseeText.setText(addressName);
            }

            if (address.getCity() != null && !address.getCity().trim().isEmpty()) {
               cityName = address.getCity();
               mHolder.cityText.setText(cityName);
            } else {
               cityName = "";
               mHolder.cityText.setText(cityName);
            }

            // The street lines and landmark are joined with " ," after each non-blank part. For
            // example, "12 Main", a blank second line and "Park" give "12 Main ,Park ,".
            if (address.getStreet1() != null && !address.getStreet1().trim().isEmpty()) {
               fullAddress = address.getStreet1() + " ,";
            } else {
               fullAddress = "";
            }

            if (address.getStreet2() != null && !address.getStreet2().trim().isEmpty()) {
               fullAddress = fullAddress + address.getStreet2() + " ,";
            }

            if (address.getLandmark() != null && !address.getLandmark().trim().isEmpty()) {
               fullAddress = fullAddress + address.getLandmark() + " ,";
            }

            mHolder.streetText.setText(fullAddress);
            // The state line depends on the postal code. With state "Goa" and code "403001" it
            // reads "Goa, 403001"; without a state it is just "403001"; with no postal code it is
            // hidden even if a state exists.
            if (address.getPostalCode() != null && !address.getPostalCode().trim().isEmpty()) {
               mHolder.stateText.setVisibility(View.VISIBLE);
               if (address.getStateName() != null && !address.getStateName().trim().isEmpty()) {
                  fullAddress = address.getStateName() + ", " + address.getPostalCode();
                  mHolder.stateText.setText(fullAddress);
               } else {
                  mHolder.stateText.setText(address.getPostalCode());
               }
            } else {
               mHolder.stateText.setVisibility(View.GONE);
            }

            AddressClickListener2 listener = new AddressClickListener2(this, address, mHolder);
            mHolder.cardLayout.setOnClickListener(listener);

            // Checked cards get the black color and the _2dp dimension id; unchecked ones get the
            // gray border color and _1dp. Both use the _18dp dimension and a white fill. The
            // background is rebuilt on every bind because recycled holders move between checked
            // and unchecked addresses.
            if (address.isChecked()) {

               float dimension = PurplleApplication.T.getResources()
                       .getDimension(R.dimen._18dp);
               int borderColor = ContextCompat.getColor(context, R.color.black);
               int fillColor = ContextCompat.getColor(context, R.color.white);
               Drawable mutableDrawable = ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._2dp, dimension, borderColor, fillColor);

               mHolder.cardLayout.setBackground(mutableDrawable);
            } else {
               float dimension = PurplleApplication.T.getResources()
                       .getDimension(R.dimen._18dp);
               int borderColor = ContextCompat.getColor(context, R.color.blush_card_border_gray);
               int fillColor = ContextCompat.getColor(context, R.color.white);
               Drawable mutableDrawable = ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, dimension, borderColor, fillColor);
               mHolder.cardLayout.setBackground(mutableDrawable);
            }

         } else {
            mHolder.cardLayout.setVisibility(View.GONE);
         }


      }


   }


   @Override
   public int getItemCount() {
      // A null or empty list counts as zero rows.
      if (addresses != null && addresses.size() > 0) {
         return addresses.size();
      } else {
         return 0;
      }
   }


   /**
    * An inner class, so it reads the adapter's addressMode and context. It holds only the views
    * for its mode and leaves the others null.
    */
   public final class AddressViewHolder extends RecyclerView.ViewHolder {
      public ConstraintLayout cardLayout;
      public TextView cityText;
      public TextView userAddressText;
      public TextView streetText;
      public TextView addresseeText;
      public TextView stateText;
      public TextView tagText;
      public RelativeLayout mainLayout;
      public RadioButton radioButton;


      public AddressViewHolder(View itemView) {
         super(itemView);
         if (addressMode == 1) {
            this.radioButton = itemView.findViewById(R.id.selected_radio_btn);
            this.userAddressText = itemView.findViewById(R.id.user_address);
            this.mainLayout = itemView.findViewById(R.id.address_main_layout);

         } else {
            this.addresseeText = itemView.findViewById(R.id.addressee);
            this.streetText = itemView.findViewById(R.id.street_address);
            this.cityText = itemView.findViewById(R.id.city);
            this.stateText = itemView.findViewById(R.id.state_pincode);
            this.tagText = itemView.findViewById(R.id.address_tag);
            this.cardLayout = itemView.findViewById(R.id.address_main_layout);
            // Gives the card the gray, unchecked look when the holder is created; onBindViewHolder
            // replaces this background on every bind.
            float cardDimension = PurplleApplication.T.getResources()
                    .getDimension(R.dimen._18dp);
            int cardBorderColor = ContextCompat.getColor(context, R.color.blush_card_border_gray);
            int cardFillColor = ContextCompat.getColor(context, R.color.white);

            Drawable mutableDrawable = ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, cardDimension, cardBorderColor, cardFillColor);

            this.cardLayout.setBackground(mutableDrawable);

            // The tag chip passes variant_oos_color as both colors to createRoundedBackground.
            float tagDimension = PurplleApplication.T.getResources()
                    .getDimension(R.dimen._18dp);
            int tagBorderColor = ContextCompat.getColor(context, R.color.variant_oos_color);
            int tagFillColor = ContextCompat.getColor(context, R.color.variant_oos_color);


            Drawable mutableVariantDrawable = ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, tagDimension, tagBorderColor, tagFillColor);
            this.tagText.setBackground(mutableVariantDrawable);


         }
      }
   }

   /**
    * Marks the given address as the only checked one. The listener is told only when the address
    * was not already checked, so tapping the chosen row again reports nothing new. The old entry
    * is cleared only when it sits at a different index, and notifyDataSetChanged then re-binds
    * every row to match the flags. Example: with row 2 checked, tapping row 5 reports row 5,
    * unchecks row 2, checks row 5 and sets selectedPosition to 5.
    */
   public void selectAddress(Address address, View v, AddressViewHolder mHolder) {
      if (!address.isChecked()) {
         this.selectListener.onItemClick(v, mHolder.getAdapterPosition(), address);
      }
      if (this.selectedPosition != -1 && selectedPosition != mHolder.getAdapterPosition()) {
         addresses.get(this.selectedPosition).setChecked(false);
      }
      address.setChecked(true);
      this.selectedPosition = mHolder.getAdapterPosition();
      notifyDataSetChanged();
   }
}
