/*
 * Function0 holding a target and a kind code: kind 0 passes the target, as a ScrollNode, to
 * ScrollNode.a and returns that result, while any other kind treats the target as the
 * add-bank-details activity, triggers its back-press handling and returns Unit.
 */
package androidx.compose.foundation;

import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.AddBankDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollOrBackPressedAction implements Function0 {

    public final int classId;
    public final Object target;

    public ScrollOrBackPressedAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                ScrollNode scrollNode = (ScrollNode) this.target;
                return ScrollNode.a(scrollNode);
            default:
                // The target must be that activity for this kind; any other object fails this
                // cast.
                AndroidBaseActivity activity = (AddBankDetailsActivity) this.target;
                int i = AddBankDetailsActivity.stability;
                activity.onBackPressed();
                return Unit.a;
        }
    }
}
