/*
 * A click listener that hands its stored link string to a message callback on every click,
 * whichever view was clicked.
 */
package app.helpers;

import android.view.View;

import app.callbacks.MessageCallback;

public final class LinkClickListener
        implements View.OnClickListener {
    public final String link;

    public final MessageCallback handler;

    public LinkClickListener(MessageCallback handler, String link) {
        this.handler = handler;
        this.link = link;
    }


    public void onClick(View content) {
        handler.onMessage(link);
    }
}
