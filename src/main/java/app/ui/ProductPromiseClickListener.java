/*
 * Handles taps for two adapters, chosen by kind. Kind 0 treats the adapter as a
 * ProductDetailAdapter and opens the return-policy bottom sheet for the item at the stored
 * position. Any other kind treats it as a CategoryPillAdapter and selects that category on its
 * result activity. The cast follows kind, so pairing an adapter with the wrong kind throws
 * ClassCastException.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import zenvavex.ui.CategoryPillAdapter;

public final class ProductPromiseClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ProductPromiseClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Either tracks the promise tap and opens the return-period bottom sheet for the product,
     * or stores the position as the selected category and selects it.
     */
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ProductDetailAdapter productAdapter = (ProductDetailAdapter) adapter;
                productAdapter.trackInteraction(PurplleApplication.T.getString(R.string.Purplle_Promise_Popup), PurplleApplication.T.getString(R.string.return_), PurplleApplication.T.getString(R.string.default_str));
                // The tap is tracked even when the item has no return days. The sheet opens only
                // when getReturnDays is non-null, and it is marked not cancelable.
                if (productAdapter.items.get(position).getReturnDays() != null) {
                    DialogFragment bottomSheet = new CommonBottomSheetCall(productAdapter.context, 2, productAdapter.items.get(position));
                    bottomSheet.setCancelable(false);
                    bottomSheet.show(productAdapter.fragmentManager, PurplleApplication.T.getString(R.string.bottom_sheet));
                }
                break;
            default:
                ZenvaVexResultActivity activity = ((CategoryPillAdapter) adapter).resultHost;
                // selectedIndex is set before selectCategory is called with the same position.
                activity.selectedIndex = position;
                activity.selectCategory(position);
                break;
        }
    }
}
