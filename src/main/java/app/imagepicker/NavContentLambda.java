/*
 * Stores the NavController and changed flags that Compose needs to call the host composable again
 * when its scope restarts.
 */
package app.imagepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes ReturnImageReUploadScreenHost with the captured NavController.
 */
public final class NavContentLambda implements Function2 {
    public final NavController $navController;
    /**
     * These are the caller's changed flags. Setting bit 1 before updateChangedFlags makes the
     * restarted call run instead of skipping.
     */
    public final int $changed;

    public NavContentLambda(NavController navController, int i) {
        this.$navController = navController;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ReturnImageReUploadHostKt.ReturnImageReUploadScreenHost(this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
