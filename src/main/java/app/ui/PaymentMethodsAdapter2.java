/*
 * Lists payment methods as radio-style rows whose radio icons are text strings, and tracks the
 * selected row in selectedPosition. Binding reads each method's own selected flag and records the
 * bound row's position. Row and radio clicks go through listener objects that receive this
 * adapter. selectMethod notifies the fragment, moves the selected flag between model objects and
 * redraws. A method with an alert message shows an outage notice in place of its offer text.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.List;

public final class PaymentMethodsAdapter2 extends RecyclerView.Adapter {

    public final List<PaymentMethods> methods;
    public final Context context;
    /**
     * Adapter position of the selected method, or -1 when none is known; it is updated during
     * binding and in selectMethod.
     */
    public int selectedPosition;
    public final Fragment fragment;
    public final String activeIconId;
    public final String inactiveIconId;

    /**
     * The click listener must also be a Fragment: it is stored as one and cast back to
     * ItemClickListener when a method is chosen. A listener that is not a Fragment throws
     * ClassCastException here.
     */
    public PaymentMethodsAdapter2(Context context, ItemClickListener clickListener, List paymentMethods) {
        this.context = context;
        // Radio states are drawn by setting one of these two strings as text, so both are read
        // once when the adapter is built.
        activeIconId = context.getString(R.string.radio_active_icon_id);
        inactiveIconId = context.getString(R.string.radio_inactive_icon_id);
        selectedPosition = -1;
        methods = paymentMethods;
        fragment = ((Fragment) clickListener);
    }

    /**
     * The view fields start unset and are filled in onCreateViewHolder, not in this constructor.
     */
    public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

        public TextView radioButton;
        public TextView title;
        public TextView offerText;
        public RelativeLayout rootLayout;
        public LinearLayout outageLayout;
        public TextView alertText;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.more_bank_row_layout, parent, false);
        PaymentMethodViewHolder viewHolder = new PaymentMethodViewHolder(layoutView);
        viewHolder.radioButton = layoutView.findViewById(R.id.selected_radio_btn);
        // The title id comes from the androidx.media resource class, so the row layout must use
        // that id or title stays null.
        viewHolder.title = layoutView.findViewById(androidx.media.R.id.title);
        viewHolder.rootLayout = layoutView.findViewById(R.id.root_layout);
        viewHolder.offerText = layoutView.findViewById(R.id.offer_text);
        viewHolder.outageLayout = layoutView.findViewById(R.id.outage_layout);
        viewHolder.alertText = layoutView.findViewById(R.id.outage_text);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentMethods methods = this.methods.get(position);
        PaymentMethodViewHolder paymentMethodViewHolder = (PaymentMethodViewHolder) holder;
        paymentMethodViewHolder.title.setText(methods.getDisplayName());
        // Binding copies the model's flag into selectedPosition, so a method that arrives already
        // selected is remembered once its row is bound.
        if (methods.isSelected()) {
            paymentMethodViewHolder.radioButton.setText(activeIconId);
            selectedPosition = paymentMethodViewHolder.getAdapterPosition();
        } else {
            paymentMethodViewHolder.radioButton.setText(inactiveIconId);
        }
        // New listeners are created on each bind so they capture this row's current method and
        // holder.
        paymentMethodViewHolder.rootLayout.setOnClickListener(new PaymentMethodClickListener6(this, methods, paymentMethodViewHolder));
        paymentMethodViewHolder.radioButton.setOnClickListener(new PaymentMethodClickListener7(this, methods, paymentMethodViewHolder));
        // An alert takes priority: the outage layout and alert text show, and the offer text is
        // hidden even if the method has one.
        if (methods.getAlertMessage() != null && !methods.getAlertMessage().isEmpty()) {
            paymentMethodViewHolder.outageLayout.setVisibility(View.VISIBLE);
            paymentMethodViewHolder.alertText.setVisibility(View.VISIBLE);
            paymentMethodViewHolder.offerText.setVisibility(View.GONE);
            paymentMethodViewHolder.alertText.setText(methods.getAlertMessage());
        } else {
            paymentMethodViewHolder.outageLayout.setVisibility(View.GONE);
            paymentMethodViewHolder.alertText.setVisibility(View.GONE);
            if (methods.getOfferText() != null && !methods.getOfferText().isEmpty()) {
                paymentMethodViewHolder.offerText.setText(methods.getOfferText());
                paymentMethodViewHolder.offerText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE instead of GONE keeps the space the offer line occupies.
                paymentMethodViewHolder.offerText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null or empty list gives a count of zero.
        if (methods != null && !methods.isEmpty()) {
            return methods.size();
        }
        return 0;
    }

    /**
     * The fragment is told before any flags change, and only when the method was not already
     * selected, so tapping the selected row again sends no callback but still redraws.
     */
    public final void selectMethod(PaymentMethods methods, View view, PaymentMethodViewHolder viewHolder) {
        if (!methods.isSelected()) {
            ((ItemClickListener) fragment).onItemClick(view, viewHolder.getAdapterPosition(), methods);
        }
        // Tapping the already-selected row skips this clearing step, because the old and new
        // positions match.
        if (selectedPosition != -1 && selectedPosition != viewHolder.getAdapterPosition()) {
            this.methods.get(selectedPosition).setSelected(false);
        }
        methods.setSelected(true);
        selectedPosition = viewHolder.getAdapterPosition();
        // A full redraw makes every row re-read its flag and show the matching radio icon.
        notifyDataSetChanged();
    }
}
