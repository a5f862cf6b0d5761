package app.returnorder.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.common.ComposeModifiersKt;
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem;
import theme.ThemeLocalsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Content lambda for a same-reason cell: a padded, clickable reason section that selects the
 * captured item.
 */
public final class ReturnSameReasonCellContent implements Function2<Composer, Integer, Unit> {
    public final Function1 onItemSelected;
    public final ReturnShipmentItem item;

    public ReturnSameReasonCellContent(ReturnShipmentItem item, Function1 onItemSelected) {
        this.onItemSelected = onItemSelected;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        int intValue = num.intValue();
        // Low two bits equal to 2 mean no parameter changed, so the composer may skip the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(434527220, intValue, -1, "com.example.shop.presentation.screens.return_order.return_screen.components.ReturnSameReasonItemCell.<anonymous>.<anonymous> (ReturnSameReasonItemCell.kt:56)");
            }
            // Padding order is start, top, end, bottom, so itemPadding sets both start and bottom.
            Modifier modifier = PaddingKt.padding_qDBjuR0(Modifier.Companion, ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getItemPadding(), ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getItemTopPadding(), ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getItemEndPadding(), ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getItemPadding());
            // The click callback is rebuilt only when onItemSelected or item changes. This keeps
            // its identity stable across recompositions.
            boolean changedInstance = composer.changed(this.onItemSelected) | composer.changedInstance(this.item);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ItemSelectCallback(this.item, this.onItemSelected);
                composer.updateRememberedValue(rememberedValue);
            }
            // clickableIf gets true, so the section is always clickable here.
            SelectReasonKt.SelectReasonSection(ComposeModifiersKt.clickableIf(modifier, (Function0) rememberedValue, true), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // Skipped: the content emitted earlier is kept as is.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
