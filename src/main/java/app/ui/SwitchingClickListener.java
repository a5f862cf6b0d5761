package app.ui;

import android.view.View;

import com.zalvilix.purplle.dialog.ImagePreviewDialog;

import app.helpers.DeepLinkNavigator;

/**
 * Kind 0 requires target to be an AccountAdapter, and any other kind requires an
 * ImagePreviewDialog. A mismatched pair fails with ClassCastException on click.
 */
public final class SwitchingClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SwitchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Either opens the favourites deep link directly or hands it to the item-click listener;
     * or, in the image dialog, switches to the previous ViewPager page and hides the left
     * chevron once back at the first page.
     */
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                AccountAdapter accountAdapter = (AccountAdapter) target;
                if (accountAdapter.isUnlocked) {
                    DeepLinkNavigator.navigate(accountAdapter.context, "purplle.com://myfavourites");
                } else {
                    accountAdapter.helper.onItemClick(v, 0, "purplle.com://myfavourites");
                }
                break;
            default:
                ImagePreviewDialog dialog = (ImagePreviewDialog) target;
                // Steps back only when not already on page 0. The left chevron is hidden once page
                // 0 is reached.
                if (dialog.productImagePager.getCurrentItem() - 1 >= 0) {
                    dialog.productImagePager.setCurrentItem(dialog.productImagePager.getCurrentItem() - 1);
                    if (dialog.productImagePager.getCurrentItem() == 0) {
                        dialog.arrowLeft.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
