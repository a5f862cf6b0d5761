/*
 * Toggles a sample product in or out of the cart from a recommendation list. The clicked view's
 * tag gives the row, and the activity supplies the sample list, progress bar and request callback.
 * A remove request is sent whenever the item is in the cart. An add is sent only while the stored
 * sample quantity is below the activity's minimum order count; otherwise a snackbar states the
 * cap.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.prefs.AppPreferences;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.RecommendationActivity;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import java.util.HashMap;

public final class CartToggleClickListener implements View.OnClickListener {
    public final RecommendationAdapter presenter;

    public CartToggleClickListener(RecommendationAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // The tag must hold an Integer row index set at bind time, or this cast fails.
        int position = (int) view.getTag();
        RecommendationActivity activity = presenter.parentActivity;
        if (ApiUtils.isNetworkAvailable(activity)) {
            HashMap<String, String> addOrUpdateParams = new HashMap<>();
            addOrUpdateParams.put(activity.getString(R.string.product_id), activity.sampleItems.get(position).getId());
            addOrUpdateParams.put(activity.getString(R.string.quantity), "1");
            addOrUpdateParams.put(activity.getString(R.string.version), activity.getString(R.string.v3));
            // The row is stored on the activity before any request is sent, and also when the add
            // is refused.
            activity.position = position;
            if (activity.sampleItems.get(position).getIncart() == 1) {
                addOrUpdateParams.put("action", "remove");
                activity.progressBar.setVisibility(View.VISIBLE);
                // Content is disabled and the progress bar shown just before each request is sent.
                activity.setContentEnabled(false);
                app.api.ApiUtils.sendRequest(activity, addOrUpdateParams, "remove-item", null, activity);
            } else {
                addOrUpdateParams.put("action", "add");
                // For example, with a minimum order count of 2, stored quantities 0 and 1 allow an
                // add, and 2 shows the snackbar.
                if (AppPreferences.getSampleOrderQty(activity.getApplicationContext()) < activity.minOrderCount) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.setContentEnabled(false);
                    app.api.ApiUtils.sendRequest(activity, addOrUpdateParams, "add-to-cart", null, activity);
                } else {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(0, activity.anchorView);
                    snackbar.setMessageText(String.format(activity.getString(R.string.you_can_order_only_samples), (activity.minOrderCount)));
                    snackbar.show();
                }
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
