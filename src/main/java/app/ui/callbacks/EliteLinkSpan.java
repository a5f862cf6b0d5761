/*
 * Clickable text span: a tap opens the item's elite page deeplink through DeepLinkNavigator with
 * the fragment's context. Drawing turns the underline on without calling super, so only the
 * underline is changed and the paint's colour is left as it is.
 */
package app.ui.callbacks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.purplle.dialog.BSProdDetailsBottomSheetDialogFragment;
import com.zalvilix.purplle.model.videoCom.Item;

/**
 * Underlined link span that opens the item's elite page deeplink.
 */
public final class EliteLinkSpan extends ClickableSpan {

    public final BSProdDetailsBottomSheetDialogFragment fragment;
    public final Item item;

    public EliteLinkSpan(BSProdDetailsBottomSheetDialogFragment fragment, Item item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View widget) {
        // Both the context and the deeplink are read at click time, not when the span is built.
        DeepLinkNavigator.navigate(fragment.context, item.getElitePageDeeplink());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
    }
}
