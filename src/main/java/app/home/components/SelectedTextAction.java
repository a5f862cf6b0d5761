/*
 * Sends one of the icon's two texts to onText, chosen by the icon's mode at the time of the call.
 */
package app.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.model.EliteIconUi;

public final class SelectedTextAction implements Function0 {
    public final Function1 onText;
    public final EliteIconUi icon;

    public SelectedTextAction(Function1 onText, EliteIconUi icon) {
        this.onText = onText;
        this.icon = icon;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EliteIconUi icon = this.icon;
        // Only mode 1 picks primaryText; any other mode, for example 0 or 2, picks secondaryText.
        String text = icon.mode == 1 ? icon.primaryText : icon.secondaryText;
        onText.invoke(text);
        return Unit.INSTANCE;
    }
}
