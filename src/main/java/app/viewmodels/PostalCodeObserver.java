package app.viewmodels;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.helpers.StringUtils2;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

/**
 * Observer that passes a successfully loaded postal code response on.
 */
public final class PostalCodeObserver implements Observer {
    @Override
    public final void onChanged(final Object value) {
        // The value must be a Pair or this cast throws. A null value is ignored.
        Pair pair = (Pair) value;
        if (pair != null) {
            // Proceed further only on a successful result
            if (pair.first != null && ((Resource) pair.first).status == Status.SUCCESS) {
                PostalCodeResponse data = (PostalCodeResponse) ((Resource) pair.first).data;

                // A successful result without data is dropped without notice.
                if (data != null) {
                    StringUtils2.savePostalCode(data);
                }
            }
        }
    }
}
