/*
 * Listens for the activity's context becoming available. On the first such call it marks the
 * activity as injected, reads its generated component as AddressAdapter2, and treats the activity
 * as a ReturnOrderActivity.
 */
package returnorder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalvilix.purplle.presentation.screens.return_order.return_screen.Hilt_ReturnOrderActivity;
import com.zalvilix.purplle.presentation.screens.return_order.return_screen.ReturnOrderActivity;

public final class ReturnOrderContextListener implements OnContextAvailableListener {

    public final Hilt_ReturnOrderActivity activity;

    public ReturnOrderContextListener(Hilt_ReturnOrderActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_ReturnOrderActivity activity = this.activity;
        // Injection runs only once per activity instance.
        if (!activity.injected) {
            // The flag is set before the component is fetched, so even if a cast below throws, a
            // later callback on the same activity skips this block.
            activity.injected = true;
            AddressAdapter2 injector = (AddressAdapter2) activity.generatedComponent();
            ReturnOrderActivity returnOrderActivity = (ReturnOrderActivity) activity;
            injector.getClass();
        }
    }
}
