/*
 * Supplies Compose content as a function of a Composer and an int of change flags, where kind
 * picks the body and target is its subject. Kind 0 casts target to HomeActivity and renders it
 * inside ThemeKt.AppTheme through a remembered composable lambda. Any other kind casts target to
 * ComposableContent and calls its content lambda directly with the same composer and flags. Both
 * bodies bracket their work with trace calls while tracing is on.
 */
package app.query;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.zalvilix.purplle.domain.usecases.home.HomeActivity;

import theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.common.ComposableContent;

public final class HomeComposeContent implements Function2 {
    public final int kind;
    public final Object target;

    public HomeComposeContent(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke(Object o, Object o2) {
        int changed2;
        int changed;
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) o;
                changed = ((Integer) o2).intValue();
                // When the two low bits of changed equal 2 (no change reported) and the composer
                // allows skipping, shouldExecute returns false and the else branch runs.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1555539188, changed, -1, "com.zalvilix.purplle.domain.usecases.home.HomeActivity.onCreate.<anonymous> (HomeActivity.kt:28)");
                    }
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(707573087, true, ComposeContentLambdaKt.ComposeContent((HomeActivity) this.target), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping still has to move past this group so the composer's position stays
                    // aligned with what was emitted earlier.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) o;
                changed2 = ((Integer) o2).intValue();
                if (composer.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1402653423, changed2, -1, "com.zalvilix.purplle.compose.utils.ComposeViewManager.setComposableContent.<anonymous>.<anonymous> (ComposeViewManager.kt:17)");
                    }
                    // The content's own lambda puts it inside MaterialTheme.
                    ((Function2) ComposeContentLambdaKt.ComposeContent((ComposableContent) this.target)).invoke(composer, changed2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
