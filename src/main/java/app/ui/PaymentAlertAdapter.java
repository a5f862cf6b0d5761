/*
 * Renders payment alerts in three view types taken from each PaymentAlerts entry. Type 0 is a dark
 * banner with white text. Type 1 is a white card with a gray border, an icon and an "OK, got it"
 * control. Type 2 is a white row with dark primary text and muted secondary text. No constructor
 * sets alerts or context, so both must be assigned before the list is shown. onCreateViewHolder
 * and onBindViewHolder switch on the same type value, which keeps each holder's views matched to
 * its binding.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.DrawerItem2;
import app.core2.FontUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.paymentoptions.PaymentAlertDetails;
import com.zalvilix.purplle.model.paymentoptions.PaymentAlerts;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.ArrayList;

public final class PaymentAlertAdapter extends RecyclerView.Adapter {
    /**
     * The list is raw, and every element is cast to PaymentAlerts.
     */
    public ArrayList alerts;
    /**
     * This context is read when creating type 1 holders and on every bind.
     */
    public Context context;
    public PaymentAlertClickListener2 clickListener;

    @Override
    public int getItemCount() {
        // A null alerts list throws here.
        return alerts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((PaymentAlerts) alerts.get(position)).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PaymentAlertViewHolder holder;
        View view = null;
        // Types 0 and 2 inflate the same row layout and differ only in how bind styles them.
        switch (viewType) {
            case 2: {
                view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.payment_publication_row_layout, parent, false);
                holder = new PaymentAlertViewHolder(view);
                break;
            }

            case 1: {
                view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.alert_header_message_layout, parent, false);
                holder = new PaymentAlertViewHolder(view);
                break;
            }

            case 0: {
                view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.payment_publication_row_layout, parent, false);
                holder = new PaymentAlertViewHolder(view);
                break;
            }

            default: {
                holder = new PaymentAlertViewHolder(view);
                break;
            }
        }
        // initializing views
        switch (viewType) {

            // Types 2 and 0 share the same view lookup.
            case 2:
            case 0: {
                holder.alertLayout = (RelativeLayout) view.findViewById(R.id.alert_layout);
                holder.primaryText = (TextView) view.findViewById(R.id.primary_text);
                holder.secondaryText = (TextView) view.findViewById(R.id.secondary_text);
                break;
            }

            case 1: {
                holder.alertLayout = view.findViewById(R.id.alert_layout);
                // The type 1 border is built once per holder: a 1dp gray stroke, 2dp corners and a
                // white fill.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setStroke((int) context.getResources().getDimension(R.dimen._1dp), ContextCompat.getColor(context, R.color.edit_circle_gray_color));
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen._2dp));
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.white));
                holder.alertLayout.setBackground(gradientDrawable);
                holder.alertIcon = view.findViewById(R.id.alert_icon);
                holder.primaryText = view.findViewById(R.id.primary_text);
                holder.secondaryText = view.findViewById(R.id.secondary_text);
                holder.closeCrossIcon = view.findViewById(R.id.close_cross_icon);

            }
            // This break sits outside the case braces but still ends the type 1 case.
            break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderX, int position) {
        PaymentAlertViewHolder holder = (PaymentAlertViewHolder) holderX;
        Context context = this.context;
        PaymentAlerts paymentAlert = (PaymentAlerts) alerts.get(position);
        // The alert's own view type equals the one getItemViewType gave when the holder was made,
        // so the fields used here were looked up for that type.
        switch (paymentAlert.getViewType()) {
            case 0: {
                // When details are null, nothing is bound and a recycled holder keeps its earlier
                // content.
                if (paymentAlert.getPaymentAlertDetails() != null) {
                    PaymentAlertDetails success = paymentAlert.getPaymentAlertDetails();
                    TextView primary = holder.primaryText;
                    TextView secondary = holder.secondaryText;
                    primary.setText(success.getPrimaryMessage());
                    primary.setTextColor(ContextCompat.getColor(context, R.color.white));
                    primary.setTypeface(FontUtils.getHighlightTypeface(context));
                    // A null or empty secondary message hides the field; a later bind with a
                    // message makes it visible again.
                    if ((success.getSecondaryMessage() != null) && (!success.getSecondaryMessage().isEmpty())) {
                        secondary.setText(success.getSecondaryMessage());
                        secondary.setTextColor(ContextCompat.getColor(context, R.color.white));
                        secondary.setVisibility(View.VISIBLE);
                    } else {
                        // hiding the second message field
                        secondary.setVisibility(View.GONE);
                    }
                    RelativeLayout successLayout = holder.alertLayout;
                    successLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray_color));
                }
            }
            break;

            case 1: {
                if (paymentAlert.getPaymentAlertDetails() != null) {
                    PaymentAlertDetails headers = paymentAlert.getPaymentAlertDetails();
                    View logo = holder.alertIcon;
                    TextView cross = holder.closeCrossIcon;
                    TextView primary = holder.primaryText;
                    TextView secondary = holder.secondaryText;
                    // The icon is made visible on every type 1 bind.
                    logo.setVisibility(View.VISIBLE);
                    primary.setText(headers.getPrimaryMessage());
                    // The style is chosen from the alert's type, and its iconResId value is what
                    // gets applied as the icon's text color.
                    DrawerItem2 iconLog = KeyboardUtils.getAlertStyle(context, headers.getType());
                    ((TextView) logo).setTextColor(iconLog.iconResId);
                    primary.setTextColor(ContextCompat.getColor(context, R.color.dark_gray_color));
                    secondary.setText(headers.getSecondaryMessage());
                    secondary.setTextColor(ContextCompat.getColor(context, R.color.dark_gray_color));
                    primary.setText(headers.getPrimaryMessage());
                    if ((headers.getSecondaryMessage() != null) && (!headers.getSecondaryMessage().isEmpty())) {
                        secondary.setText(headers.getSecondaryMessage());
                        secondary.setVisibility(View.VISIBLE);
                    } else {
                        // hiding the second message field
                        secondary.setVisibility(View.GONE);
                    }
                    // The close control is a TextView labelled with the "OK, got it" string.
                    cross.setText(context.getResources().getString(R.string.ok_got_it_text));
                    // A new listener is made on each bind and captures the alert being bound, so a
                    // tap acts on the current item.
                    holder.closeCrossIcon.setOnClickListener(new PaymentAlertClickListener(this, holder, paymentAlert));
                }
            }
            break;

            // Type 2 never toggles the secondary field's visibility, so a null secondary message
            // shows as empty text.
            case 2: {
                if (paymentAlert.getPaymentAlertDetails() != null) {
                    PaymentAlertDetails prices = paymentAlert.getPaymentAlertDetails();
                    TextView primary = holder.primaryText;
                    TextView secondary = holder.secondaryText;
                    primary.setText(prices.getPrimaryMessage());
                    primary.setTextColor(ContextCompat.getColor(context, R.color.dark_gray_color));

                    // Type 2 uses the primary typeface, while type 0 uses the highlight typeface.
                    primary.setTypeface(FontUtils.getPrimaryTypeface(context));

                    secondary.setText(prices.getSecondaryMessage());
                    secondary.setTextColor(ContextCompat.getColor(context, R.color.metal_saurus_color));
                    RelativeLayout priceLayout = holder.alertLayout;
                    priceLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            }
            break;
        }
    }

    /**
     * One holder class serves all three types; alertIcon and closeCrossIcon are looked up only for
     * type 1.
     */
    public final class PaymentAlertViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout alertLayout;
        public TextView alertIcon;
        public TextView primaryText;
        public TextView secondaryText;
        public TextView closeCrossIcon;

        public PaymentAlertViewHolder(View itemView) {
            super(itemView);
        }
    }
}
