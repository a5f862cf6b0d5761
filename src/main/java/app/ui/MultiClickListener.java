/*
 * Shared click listener whose kind chooses both the action and how target and payload are cast.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.model.videoCom.Item;

import app.dialogs.DialogOkListener;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Kind 0 expects a video comment holder as target and an Item as payload.
                BirthdayWidgetUpdater.VideoCommentViewHolder holder =
                        (BirthdayWidgetUpdater.VideoCommentViewHolder) target;
                Item item = (Item) payload;
                // The holder's current adapter position is stored on the item before the outer
                // listener is called with the outer row's position, so the receiver sees both
                // positions.
                item.setPositionClicked(holder.getAdapterPosition());
                holder.outer.listener.onItemClick(view, holder.outer.position, item);
                break;
            }
            default: {
                // Every other kind expects a Context as payload and shows a non-cancelable alert
                // with a centred text view.
                Context ctx = (Context) payload;
                AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
                alert.setMessage("null\n");
                TextView showText = new TextView(ctx);
                // LinkMovementMethod makes links in the HTML text respond to taps.
                showText.setMovementMethod(LinkMovementMethod.getInstance());
                showText.setGravity(Gravity.CENTER_HORIZONTAL);
                showText.setText(Html.fromHtml("<a href=null</a>"));
                alert.setView(showText);
                alert.setCancelable(false);
                alert.setPositiveButton("OK", new DialogOkListener());
                alert.create().show();
                break;
            }
        }
    }
}
