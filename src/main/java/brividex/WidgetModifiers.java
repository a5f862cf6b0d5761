/*
 * Helper that adds a widget's padding values to a modifier inside a Compose replace group.
 */
package brividex;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.WidgetView;

public final class WidgetModifiers {
    public static Modifier applyPadding(
            Composer composer,
            int changed,
            WidgetView widget,
            Modifier modifier
    ) {
        // Opens a replace group keyed by changed and returns without closing it, so the caller
        // must call endReplaceGroup afterwards.
        composer.startReplaceGroup(changed);
        return PaddingKt.padding(modifier, widget.getPaddingValues());
    }
}
