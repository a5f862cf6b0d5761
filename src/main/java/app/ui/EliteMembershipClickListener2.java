/*
 * Forwards a tap on a membership plan row to the adapter's page activity, along with that plan.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.EliteMembershipPlan;

public final class EliteMembershipClickListener2 implements View.OnClickListener {
   public final EliteMembershipPlan plan;
   public final EliteMembershipAdapter.PlanViewHolder holder;
   public final EliteMembershipAdapter adapter;


   public EliteMembershipClickListener2(EliteMembershipPlan plan, EliteMembershipAdapter.PlanViewHolder holder, EliteMembershipAdapter adapter) {
      this.adapter = adapter;
      this.holder = holder;
      this.plan = plan;
   }

   @Override
   public void onClick(View view) {
      // The position is read at click time, so it reflects the row's current place even after
      // items move.
      adapter.pageActivity.onItemClick(view, holder.getAdapterPosition(), plan);
   }
}
