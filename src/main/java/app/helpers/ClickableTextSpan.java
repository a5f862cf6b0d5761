/*
 * A span that, when tapped, stores true under its key in preferences and then notifies its
 * listener with position 0 and no data.
 */
package app.helpers;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;
import app.prefs.AppPreferences2;

/**
 * A span which can perform click actions
 */
public final class ClickableTextSpan extends ClickableSpan {

    public final ItemClickListener itemClickListener;

    public final Context mContext;

    public final String key;

    public ClickableTextSpan(ItemClickListener itemClickListener, Context context, String key) {
        this.itemClickListener = itemClickListener;
        mContext = context;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap does nothing, and the key is not recorded either.
        if(itemClickListener != null) {

            AppPreferences2.getInstance(mContext.getApplicationContext()).store.putBoolean(key, true);
            itemClickListener.onItemClick(view, 0, null);
        }
    }

    /**
     * Left empty, so the span keeps the text's own colour and adds no underline, instead of the
     * default link look.
     */
    @Override
    public void updateDrawState(TextPaint ds) {

    }
}
