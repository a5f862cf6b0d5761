/*
 * Observes the phone-update request of the link-account sheet and drives its progress bar and OTP
 * step. Loading shows the bar and an error hides it. Success hides the bar, restarts the resend
 * countdown and, when the body status matches the success string, moves the sheet to the OTP step.
 * The Boolean half of the pair is not read.
 */
package app.ui.callbacks;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.paymentoptions.UpdatePhoneResponse;
import com.zalvilix.purpllebase.PurplleApplication;

public final class LinkAccountPhoneObserver implements Observer<Pair<Resource<UpdatePhoneResponse>, Boolean>> {
    public final LinkAccountBottomSheetFragment fragment;

    public LinkAccountPhoneObserver(LinkAccountBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Pair<Resource<UpdatePhoneResponse>, Boolean> resourceBooleanPair) {
        LinkAccountBottomSheetFragment f = fragment;
        // status ordinal: 0 success, 1 error, 2 loading
        int i = resourceBooleanPair.first.status.ordinal();
        if (i == 0) {
            f.progressBar.setVisibility(View.GONE);
            UpdatePhoneResponse data = resourceBooleanPair.first.data;
            // The countdown restarts on every successful reply, including ones whose body status
            // is not success.
            f.startOtpTimer();
            if (data != null && data.getStatus().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.success))) {
                // The message toast appears only after LazyPayLinkSpan has set otpSent, and only
                // if the reply carries a message.
                if (f.otpSent && data.getMessage() != null)
                    Toast.makeText(f.context, data.getMessage(), Toast.LENGTH_SHORT).show();
                f.showOtpStep();
            }
        } else if (i == 1) {
            f.progressBar.setVisibility(View.GONE);
        } else if (i == 2) {
            f.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
