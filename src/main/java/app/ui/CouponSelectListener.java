/*
 * Toggles a coupon's selection in a CouponAdapter when its row is tapped. It updates the adapter's
 * shared selection state and the coupon's isSelected flag, tells the adapter's listener, then
 * redraws every row.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cartCoupon.CouponItem;

public final class CouponSelectListener implements View.OnClickListener
{
    public final CouponAdapter adapter;

    public final CouponAdapter.CouponViewHolder holder;

    public final CouponItem coupon;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        CouponAdapter couponAdapter = this.adapter;
        // Any header message is cleared on every tap, whether the tap selects or deselects.
        couponAdapter.headerMessage = null;
        int i11 = couponAdapter.selectedPosition;
        CouponAdapter.CouponViewHolder couponViewHolder = this.holder;
        CouponItem couponItem = this.coupon;
        // Tapping the already selected row deselects it, with selectedPosition -1 and mode "both".
        // Tapping any other row selects it in "checkbox" mode and clears a typed code; for
        // example, selectedPosition 2 followed by a tap on row 4 gives 4.
        if (i11 == couponViewHolder.getAdapterPosition()) {
            couponAdapter.selectedPosition = -1;
            couponAdapter.selectionMode = "both";
            couponItem.setIsSelected("0");
        } else {
            couponAdapter.selectionMode = "checkbox";
            couponAdapter.enteredCode = null;
            couponAdapter.selectedPosition = couponViewHolder.getAdapterPosition();
            couponItem.setIsSelected("1");
        }
        couponAdapter.listener.onItemSelected(view, couponViewHolder.getAdapterPosition(), couponItem);
        // A full redraw is needed because the previously selected row, wherever it is, must also
        // be rebound to lose its selection.
        couponAdapter.notifyDataSetChanged();
    }

    public CouponSelectListener(CouponAdapter couponAdapter, CouponAdapter.CouponViewHolder couponViewHolder, CouponItem couponItem)
    {
        this.adapter = couponAdapter;
        this.holder = couponViewHolder;
        this.coupon = couponItem;
    }
}
