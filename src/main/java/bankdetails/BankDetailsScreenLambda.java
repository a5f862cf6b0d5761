/*
 * Supplies the Compose content of AddBankDetailsActivity. Each run reads the activity's
 * BankDetailsViewModel and remembers a back callback that finishes the activity, then passes both
 * to AddBankDetailsHost.
 */
package bankdetails;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.bank.viewmodel.BankDetailsViewModel;

import com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.AddBankDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BankDetailsScreenLambda implements Function2 {
    public final AddBankDetailsActivity activity;

    public BankDetailsScreenLambda(AddBankDetailsActivity addBankDetailsActivity) {
        this.activity = addBankDetailsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skips the whole body when the flags show nothing changed and the composer allows
        // skipping, in which case the host is not recomposed.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace markers are emitted only while a trace is recording; the start and end must stay
        // paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1712307902, i, -1, "com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.AddBankDetailsActivity.onCreate.<anonymous> (AddBankDetailsActivity.kt:26)");
        }

        AddBankDetailsActivity addBankDetailsActivity = this.activity;
        BankDetailsViewModel bankDetailsViewModel = addBankDetailsActivity.viewModel.getValue();
        // The callback is rebuilt only on first composition, when the slot holds the empty marker,
        // or when a different activity instance arrives; otherwise the same lambda is reused, so
        // the host sees a stable callback.
        boolean changedInstance = composer.changedInstance(addBankDetailsActivity);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (Function0<Unit>) () -> {
                // Back closes the form.
                addBankDetailsActivity.finish();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(rememberedValue);
        }
        // Passes 0 as the changed flags, so the host makes its own comparisons of both arguments.
        AddBankDetailsHostKt.AddBankDetailsHost(bankDetailsViewModel, (Function0) rememberedValue, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
