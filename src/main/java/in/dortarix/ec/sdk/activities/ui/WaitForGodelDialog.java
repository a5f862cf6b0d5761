package in.dortarix.ec.sdk.activities.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Shown while the gateway starts the transaction; cancelling it gives up waiting. */
public class WaitForGodelDialog extends Dialog {

    public WaitForGodelDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView(new ProgressBar(context));
    }
}
