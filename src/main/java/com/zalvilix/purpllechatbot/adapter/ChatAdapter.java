/*
 * Turns each chat message into one RecyclerView row, building the row's views in code on every
 * bind from the message type and the server response it carries. Button and product views get
 * fixed ids and tags so the single FilterActionListener can tell which kind of control was tapped.
 * Every click reports the row position captured at bind time together with the tapped ButtonData
 * or ProductDetails.
 */
package com.zalvilix.purpllechatbot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.listener.FilterActionListener;
import com.zalvilix.purpllechatbot.model.chat.ChatMessage;
import com.zalvilix.purpllechatbot.model.chat.ChatResponse;
import com.zalvilix.purpllechatbot.model.product.ProductDetails;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;
import com.zalvilix.purpllechatbot.model.widgets.ButtonWidget;

import java.util.List;

/**
 * The conversation rows of MainChatFragment, by message type: 10 the user's message (faded until
 * the server acknowledges it), 11 typing, 12 the assistant's text, 13 the expert's text, 2, 3 and 6
 * the option buttons of a reply, 4 its images, 5 its products. Taps on buttons and product actions
 * go to the listener with the row and the tapped item.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.RowHolder> {

    /**
     * Ids for the first four buttons of a type 2 reply, matched by index; later buttons fall back
     * to button_layout.
     */
    private static final int[] WIDGET_BUTTON_IDS = {R.id.btn_widget_button1, R.id.btn_widget_button2,
            R.id.btn_widget_button3, R.id.btn_widget_button4};

    private final Context context;
    /**
     * Held by reference, so messages added or removed elsewhere show here after a notify; this
     * adapter only reads the list.
     */
    private final List<ChatMessage> chatMessages;
    private final FilterActionListener listener;

    public ChatAdapter(Context context, List<ChatMessage> chatMessages, FilterActionListener listener) {
        this.context = context;
        this.chatMessages = chatMessages;
        this.listener = listener;
    }

    /** The conversation was cleared: every row is drawn again. */
    public void reset() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The message type doubles as the view type, so rows are recycled only among messages of
        // the same type.
        return chatMessages.get(position).getMsgType();
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(24, 12, 24, 12);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LinearLayout row = holder.row;
        // Every bind starts from an empty row and rebuilds its children, so a recycled row never
        // keeps views from the message it showed before.
        row.removeAllViews();
        ChatMessage message = chatMessages.get(position);
        ChatResponse response = message.getChatResponse();
        switch (message.getMsgType()) {
            case 10:
                TextView userText = bubble(message.getChatMessage(), Gravity.END);
                // Half opacity while the message is not enabled, full opacity once it is.
                userText.setAlpha(message.isEnabled() ? 1f : 0.5f);
                row.addView(userText);
                break;
            case 11:
                row.addView(bubble("...", Gravity.START));
                break;
            case 12:
                row.addView(bubble(response.getAssistantMessage(), Gravity.START));
                break;
            case 13:
                String expertName = response.getExpertData().getName();
                // The expert's name, when present, prefixes the reply as "Name: reply"; without it
                // only the reply shows.
                row.addView(bubble((expertName != null ? expertName + ": " : "") + response.getAssistantMessage(),
                        Gravity.START));
                break;
            case 2:
            case 3:
            case 4:
            case 6:
                bindButtons(row, message, position);
                break;
            case 5:
                // Each product of the response adds its own name line and action strip to the same
                // row, in response order.
                for (ProductDetails product : response.getItems()) {
                    bindProduct(row, product, position);
                }
                break;
        }
    }

    private void bindButtons(LinearLayout row, ChatMessage message, final int position) {
        ButtonWidget widget = message.getChatResponse().getButtonWidget();
        if (widget == null) {
            // A reply without a button widget leaves the row empty.
            return;
        }
        int type = message.getMsgType();
        // Whether the reply allows several picks is compared case-insensitively against "multiple"
        // and travels to the listener as each button's Boolean tag.
        boolean multiple = "multiple".equalsIgnoreCase(message.getSelectionType());
        List<ButtonData> buttons = widget.getData();
        for (int i = 0; i < buttons.size(); i++) {
            final ButtonData data = buttons.get(i);
            TextView button = bubble(data.getDisplayText(), Gravity.START);
            // The id tells the listener the reply's type: type 6 buttons use bubble_name, type 4
            // image_root_layout, the first four type 2 buttons btn_widget_button1 to 4, and the
            // rest, including type 3, button_layout; with six type 2 buttons the fifth and sixth
            // get button_layout.
            if (type == 6) {
                button.setId(R.id.bubble_name);
            } else if (type == 4) {
                button.setId(R.id.image_root_layout);
            } else if (type == 2 && i < WIDGET_BUTTON_IDS.length) {
                button.setId(WIDGET_BUTTON_IDS[i]);
            } else {
                button.setId(R.id.button_layout);
            }
            button.setTag(multiple);
            button.setSelected(data.isSelected());
            button.setTextColor(data.isSelected() ? Color.WHITE : Color.BLACK);
            button.setBackgroundColor(data.isSelected() ? Color.rgb(0x8e, 0x24, 0xaa) : Color.rgb(0xee, 0xee, 0xee));
            // Type 6 buttons are always tappable; other types follow the widget's enabled flag.
            button.setEnabled(type == 6 || widget.isEnabled());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(view, position, data);
                }
            });
            row.addView(button);
        }
    }

    private void bindProduct(LinearLayout row, final ProductDetails product, final int position) {
        // Name and offer price on two lines, the price after the rupee symbol string.
        TextView name = bubble(product.getName() + "\n" + context.getString(R.string.rupee_symbol)
                + product.getOfferPrice(), Gravity.START);
        row.addView(name);
        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        // A filled heart when isLiked is 1 and an outline heart for any other value; likewise the
        // buy action reads go_to_bag only when isInCart is 1.
        actions.addView(action(R.id.wishlist_btn, product.getIsLiked() == 1 ? "\u2665" : "\u2661", product, position));
        actions.addView(action(R.id.see_similar_btn, context.getString(R.string.see_similar), product, position));
        actions.addView(action(R.id.buy_this_btn, context.getString(product.getIsInCart() == 1
                ? R.string.go_to_bag : R.string.buy_this), product, position));
        row.addView(actions);
    }

    private TextView action(int id, String text, final ProductDetails product, final int position) {
        TextView action = bubble(text, Gravity.CENTER);
        action.setId(id);
        // Each action carries the product's type as its tag next to its own id, so the listener
        // can tell the three actions apart and also read the type.
        action.setTag(product.getType());
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(view, position, product);
            }
        });
        return action;
    }

    private TextView bubble(String text, int gravity) {
        TextView textView = new TextView(context);
        // Text is parsed as HTML so markup from the server renders; null text becomes empty.
        textView.setText(text != null ? Html.fromHtml(text) : "");
        textView.setGravity(gravity);
        textView.setTextColor(Color.BLACK);
        // Padding and margins are raw pixels, not density-scaled.
        textView.setPadding(24, 16, 24, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 4, 0, 4);
        textView.setLayoutParams(params);
        return textView;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }
}
