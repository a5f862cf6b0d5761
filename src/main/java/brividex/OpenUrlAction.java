/*
 * Callback that passes its String argument and the captured Context to
 * DeepLinkNavigator.openDeepLink, then returns Unit.
 */
package brividex;

import android.content.Context;

import app.helpers.DeepLinkNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenUrlAction implements Function1 {
    public final Context context;

    public OpenUrlAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        DeepLinkNavigator.openDeepLink(context, (String) obj);
        return Unit.INSTANCE;
    }
}
