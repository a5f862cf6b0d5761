package app.thankyou3;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.zalvilix.purplle.R;

import theme.AppColors;
import theme.ThemeLocalsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calendar icon content. It holds no state, so one instance can be reused.
 */
public final class BirthdayCalendarIcon implements Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        // Skips when the low bits read 0b10, meaning nothing changed and no force.
        if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-481065704, n, -1, "com.zalvilix.purplle.presentation.screens.thank_you.ComposableSingletons$BirthdayInputFieldKt.lambda$-481065704.<anonymous> (BirthdayInputField.kt:85)");
        }
        // The size comes from the theme's iconSize, so the icon follows theme sizing, not a fixed
        // dp.
        Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getIconSize());
        ImageVector imageVector = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_birthday_calender, composer, 54);
        // The tint is AppColors.INSTANCE.getIconTint(). "Phone" is the text read out by accessibility services.
        IconKt.Icon_ww6aTOc(imageVector, "Phone", modifier, AppColors.INSTANCE.getIconTint(), composer, 3120, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
