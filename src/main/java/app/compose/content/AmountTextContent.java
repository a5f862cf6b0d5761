/*
 * Wraps a refund source card call as a Compose restart lambda. Each invoke with a Composer replays
 * the stored modifier, text, amount and flags into RefundSourceCard.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountTextContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final double amount;
    public final int flags;
    public AmountTextContent(Modifier modifier, String text, double amount, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.amount = amount;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // Setting the lowest bit before updateChangedFlags asks Compose for a forced recomposition
        // of the card. The second invoke argument is never read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        RefundSourceCardKt.RefundSourceCard(modifier, text, amount, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
