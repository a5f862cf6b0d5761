/*
 * Click handler for an offer item. It records the item's offer id in the shared SharedDealState
 * singleton and then calls onClick with the item.
 */
package app.cymevia.ui;

import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CymeViaOfferClickAction implements Function0 {
    public final CymeViaItem item;
    public final Function1 onClick;

    public CymeViaOfferClickAction(CymeViaItem item, Function1<? super CymeViaItem, Unit> onClick) {
        this.item = item;
        this.onClick = onClick;
    }

    @Override
    public Object invoke() {
        CymeViaItem it = this.item;
        if (it != null) {
            String offerId = it.getOfferId();
            // A missing offer id leaves the previously selected id in place, but onClick still
            // runs.
            if (offerId != null) {
                SharedDealState.INSTANCE.setSelectedOfferId(offerId);
            }
            // The id is stored before onClick runs, so the callback can read the new selection
            // from SharedDealState.
            this.onClick.invoke(it);
        }
        return Unit.INSTANCE;
    }
}
