/*
 * Reformats the delivery header text. It picks a size value from how many lines the TextView
 * currently shows and passes it, with the text and label, to StringUtils2.formatHighlighted.
 */
package app.ui;

import android.widget.TextView;

import app.helpers.StringUtils2;

public final class DeliveryTextRunnable implements Runnable {

    public final String text;
    public final String label;
    public final EstimatedDeliveryAdapter.HeaderViewHolder holder;
    public DeliveryTextRunnable(EstimatedDeliveryAdapter.HeaderViewHolder holder, String text, String label) {

        this.holder = holder;
        this.text = text;
        this.label = label;
    }

    @Override
    public void run() {
        EstimatedDeliveryAdapter.HeaderViewHolder headerViewHolder = holder;
        TextView deliveryText = headerViewHolder.deliveryText;
        // getLineCount returns 0 until the TextView has a layout, and 0 gives size 1. For example,
        // a text wrapped onto 2 lines gives size 3.
        int lines = deliveryText.getLineCount();
        int size = 1;
        if (lines > 1) {
            size = 3;
        }
        EstimatedDeliveryAdapter adapter = headerViewHolder.adapter;
        deliveryText.setText(StringUtils2.formatHighlighted(deliveryText, text, label,adapter.activity, size));
    }
}
