/*
 * Makes the tapped membership plan the only selected one. It clears the previous selection and
 * redraws the list; tapping a plan that is already selected does nothing.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.EliteMembershipPlan;

public final class EliteMembershipClickListener implements View.OnClickListener {
    public final EliteMembershipAdapter adapter;
    public final EliteMembershipPlan plan;
    public final EliteMembershipAdapter.PlanViewHolder holder;

    public EliteMembershipClickListener(EliteMembershipPlan plan, EliteMembershipAdapter.PlanViewHolder holder, EliteMembershipAdapter adapter) {
        this.adapter = adapter;
        this.plan = plan;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EliteMembershipAdapter adapter2 = adapter;
        EliteMembershipPlan p = plan;
        if (p.getIsSelected() == 0) {
            adapter2.plans.get(adapter2.selectedPosition).setIsSelected(0);
            p.setIsSelected(1);
            // The stored index is one less than the adapter position. For example, a tap on
            // adapter row 3 sets selectedPosition to 2, which is plans index 2.
            adapter2.selectedPosition = holder.getAdapterPosition()-1;
            adapter2.notifyDataSetChanged();
        }
    }
}
