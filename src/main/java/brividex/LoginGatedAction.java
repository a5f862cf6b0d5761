/*
 * Click action for a profile menu item that decides between navigating at once and sending the
 * user to authentication, based on the item's isLoginReq flag and the stored login state. In both
 * cases it then closes the dialog that holds the item.
 */
package brividex;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.home2.HomeScreenKt;
import app.prefs.AppPreferences;
import ui.model.ProfileMenuItemUi;

public final class LoginGatedAction implements Function0 {
	public final ProfileMenuItemUi item;
	public final Context context;
	public final Function1<? super String, Unit> onProceed;
	public final MutableState<Boolean> showDialog;

	public LoginGatedAction(ProfileMenuItemUi profileMenuItemUi, Context context, Function1<? super String, Unit> function1, MutableState<Boolean> mutableState) {
		this.item = profileMenuItemUi;
		this.context = context;
		this.onProceed = function1;
		this.showDialog = mutableState;
	}

	@Override
	public final Object invoke() {
		Integer isLoginReq = this.item.isLoginReq();
		String deeplink = this.item.getDeeplinkUrl();
		// Example: isLoginReq 0 proceeds; 1 with a logged-in user proceeds; 1 logged out, null, or
		// any other value such as 2 opens authentication with the deep link.
		if (isLoginReq == null || isLoginReq.intValue() != 0) {
			// A login-required item proceeds directly only for a logged-in user
			if (isLoginReq == null || isLoginReq.intValue() != 1 || !AppPreferences.isUserLoggedIn(this.context)) {
				// The deep link goes along to the authentication screen, so the item's target is
				// not lost.
				HomeScreenKt.startAuthenticationActivity(this.context, deeplink);
			} else {
				this.onProceed.invoke(deeplink);
			}
		} else {
			this.onProceed.invoke(deeplink);
		}
		// The dialog state is cleared on every path, after navigation or the authentication launch
		// has started.
		this.showDialog.setValue(Boolean.FALSE);
		return Unit.INSTANCE;
	}
}
