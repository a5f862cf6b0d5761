/*
 * Toggles a row's payment options list open or closed, using the list's current visibility as the
 * only state, with no separate flag.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvilix.purplle.R;

public final class ExpandClickListener implements View.OnClickListener {
   public final PaymentOptionsAdapter adapter;
   public final PaymentOptionsAdapter.PaymentViewHolder holder;

   public ExpandClickListener(PaymentOptionsAdapter adapter, PaymentOptionsAdapter.PaymentViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View v) {
      AppCompatActivity activity = this.adapter.activity;
      PaymentOptionsAdapter.PaymentViewHolder viewHolder = this.holder;
      // Visible means open, so this collapses the list, gives the button layout 16dp padding above
      // and below, and returns the arrow to its unrotated angle.
      if (viewHolder.rvPaymentCollect.getVisibility() == View.VISIBLE) {
         viewHolder.rvPaymentCollect.setVisibility(View.GONE);
         viewHolder.viewAllButtonLayout.setPadding(0, (int)activity.getResources().getDimension(R.dimen._16dp), 0, (int)activity.getResources().getDimension(R.dimen._16dp));
         viewHolder.downArrow.setRotation(0.0F);
      } else {
         // Hidden means closed, so this expands the list, sets the button layout's bottom padding
         // to zero and turns the arrow 180 degrees.
         viewHolder.rvPaymentCollect.setVisibility(View.VISIBLE);
         viewHolder.viewAllButtonLayout.setPadding(0, (int)activity.getResources().getDimension(R.dimen._16dp), 0, 0);
         viewHolder.downArrow.setRotation(180.0F);
      }
   }
}
