/*
 * Validates and submits the return details for the selected shipment item. It reads the item from
 * the shared MutableState and first checks that the item's selected reason has a selected
 * sub-reason. It then checks that the first selected sub-reason has a non-blank problem
 * description. If a check fails it shows a short Toast and stops. If both pass, it launches a
 * coroutine in the captured scope that runs HideSheetLambda on the sheet state, with a completion
 * handler built from the sheet state and a ConfirmSelectedItemAction.
 */
package app.returnorder.components;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import com.zalvilix.purplle.domain.models.return_order.ReturnReason;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.List;

import returnorder.ReturnItemOrSheetHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubmitReturnCallback implements Function0 {
    public final Context context;
    public final MutableState selectedItemState;
    public final Function1 onSubmit;
    public final Function0 onDismiss;
    public final CoroutineScope scope;
    public final SheetState sheetState;

    public SubmitReturnCallback(Context context, MutableState mutableState, Function1 function1, Function0 function0, CoroutineScope coroutineScope, SheetState sheetState) {
        this.context = context;
        this.selectedItemState = mutableState;
        this.onSubmit = function1;
        this.onDismiss = function0;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.selectedItemState;
        ReturnShipmentItem returnShipmentItem = (ReturnShipmentItem) mutableState.getValue();
        // z becomes true only if the item, its selected reason and its sub-reason list are all
        // present and at least one sub-reason is selected. An empty or null list leaves it false.
        boolean z = false;
        if (returnShipmentItem != null) {
            ReturnReason selectedReason = returnShipmentItem.getSelectedReason();
            if (selectedReason != null) {
                List<ReturnSubReason> subReasons = selectedReason.getSubReasons();
                if (subReasons != null && !subReasons.isEmpty()) {
                    Iterator<ReturnSubReason> it = subReasons.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (it.next().isSelected()) {
                            z = true;
                            break;
                        }
                    }
                }
            }
        }
        ReturnShipmentItem returnShipmentItem2 = (ReturnShipmentItem) mutableState.getValue();
        // Example: with sub-reasons A (unselected), B (selected, described "torn") and C
        // (selected, blank), the description is "torn" and C is never looked at.
        String problemDescription = null;
        if (returnShipmentItem2 != null) {
            ReturnReason selectedReason = returnShipmentItem2.getSelectedReason();
            if (selectedReason != null) {
                List<ReturnSubReason> subReasons = selectedReason.getSubReasons();
                if (subReasons != null) {
                    // Description of the first selected sub-reason
                    for (ReturnSubReason subReason : subReasons) {
                        if (subReason.isSelected()) {
                            problemDescription = subReason.getProblemDescription();
                            break;
                        }
                    }
                }
            }
        }
        // Null, zero length or only whitespace counts as missing.
        boolean zIsBlank = problemDescription == null || problemDescription.trim().length() == 0;
        Context context = this.context;
        // The sub-reason check comes first, so with nothing selected only that message shows, even
        // if the description is also empty. The literal 0 is Toast's short duration.
        if (!z) {
            Toast.makeText(context, "Select a sub-reason for return", 0).show();
            return Unit.INSTANCE;
        }
        if (zIsBlank) {
            Toast.makeText(context, "Description is mandatory", 0).show();
            return Unit.INSTANCE;
        }
        // The action receives the MutableState itself, not the item value read above.
        ConfirmSelectedItemAction confirmAction = new ConfirmSelectedItemAction(this.onSubmit, this.onDismiss, mutableState);
        SheetState sheetState = this.sheetState;
        // Submission isn't called directly here. The launched job hides the sheet, and the
        // handler, built with the sheet state, the action and the argument 1, runs once that job
        // completes, whether normally or by cancellation. The empty context and DEFAULT start run
        // the job in the scope's own context and schedule it at once.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideSheetLambda(sheetState)).invokeOnCompletion(new ReturnItemOrSheetHandler(sheetState, confirmAction, 1));
        return Unit.INSTANCE;
    }
}
