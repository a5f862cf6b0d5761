/*
 * Click handler for a profile menu entry. It opens the entry's deep link directly or through
 * login, based on its login requirement, and then hides the bottom sheet.
 */
package galbenix;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.prefs.AppPreferences;

import app.home2.HomeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.model.ProfileMenuItemUi;

public final class ClickActionHandler implements Function0 {
    public final ProfileMenuItemUi menuItem;
    public final Context context;
    public final Function1 onNavigate;
    public final MutableState visibleBottomSheet;

    public ClickActionHandler(ProfileMenuItemUi profileMenuItemUi, Context context, Function1 function1, MutableState mutableState) {
        this.menuItem = profileMenuItemUi;
        this.context = context;
        this.onNavigate = function1;
        this.visibleBottomSheet = mutableState;
    }

    @Override
    public final Object invoke() {
        String str = this.menuItem.getDeeplinkUrl();
        Integer isLoginReq = this.menuItem.isLoginReq();
        // A value of 0 opens the link directly; a value of 1 does so only for a logged-in user.
        if (isLoginReq != null && isLoginReq.intValue() == 0) {
            this.onNavigate.invoke(str);
        } else {
            Integer isLoginReq2 = this.menuItem.isLoginReq();
            if (isLoginReq2 != null && isLoginReq2.intValue() == 1 && AppPreferences.isUserLoggedIn(this.context)) {
                this.onNavigate.invoke(str);
            } else {
                // Reached for null, for 1 with no login, and for any other value such as 2; the
                // authentication activity receives the deep link.
                HomeScreenKt.startAuthenticationActivity(this.context, str);
            }
        }
        // Runs on every path, so the sheet closes whichever route was taken.
        this.visibleBottomSheet.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
