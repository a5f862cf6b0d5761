/*
 * Click handler that acts only for items whose offer state is UNLOCKED or APPLIED. It stores the
 * offer id in SharedDealState and calls onClick with the item and the captured index.
 */
package app.cymevia.ui;

import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferState;
import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UnlockedOfferClickAction implements Function0 {
    public final CymeViaItem item;
    public final Function2 onClick;
    public final int index;

    public UnlockedOfferClickAction(CymeViaItem item, Function2<? super CymeViaItem, ? super Integer, Unit> onClick, int index) {
        this.item = item;
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public Object invoke() {
        CymeViaItem it = this.item;
        // A null item yields null for both checks, so nothing runs; a LOCKED-like state also falls
        // through silently.
        if ((it == null ? null : it.getOfferState()) == CymeViaOfferState.UNLOCKED || (it != null ? it.getOfferState() : null) == CymeViaOfferState.APPLIED) {
            String offerId = it.getOfferId();
            if (offerId != null) {
                // The id is set before onClick runs, so the callback sees the new selection; a
                // null id skips this but still calls onClick.
                SharedDealState.INSTANCE.setSelectedOfferId(offerId);
            }
            Function2 function2 = this.onClick;
            Integer valueOf2 = Integer.valueOf(this.index);
            function2.invoke(it, valueOf2);
        }
        return Unit.INSTANCE;
    }
}
