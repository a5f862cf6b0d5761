/*
 * LinkMovementMethod that, when a finger lifts, finds the URL span under the touch point and opens
 * its URL through DeepLinkNavigator; other touch actions go to the superclass.
 */
package com.zalvilix.purpllebase.views;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import app.helpers.DeepLinkNavigator;

import app.ui.ListItemBinder;

public abstract class LinkClickMethod extends LinkMovementMethod {

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is subtracted and scroll is added to turn view coordinates into text layout
            // coordinates.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length range returns the spans covering that character offset; only the first
            // one is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
                String url = link[0].getURL();
                // open the tapped link with the owner's context
                ListItemBinder self = (ListItemBinder)this;
                // This relies on the concrete object being a ListItemBinder, whose owner supplies
                // the activity context; other subclasses fail the cast above.
                DeepLinkNavigator.open(self.owner.activityContext, url);
            }
            // Every finger lift is consumed, link or not, so the superclass never sees ACTION_UP.
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
