/*
 * Opens the beauty quiz deep link when tapped, picking one of three links from the build variant
 * and, outside release builds, from a stored build switch state. If the host adapter's isUnlocked
 * flag is set it navigates to the link directly; otherwise it passes the link to the host's helper
 * as an item click at position 0.
 */
package app.ui;

import android.view.View;

import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class BeautyQuizClickListener implements View.OnClickListener {

    public final AccountAdapter host;

    public BeautyQuizClickListener(AccountAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        String prod = "shop.example://promotion?url=https://www.shop.example/wv/beautyquiz/62145676519057c4eb61cd51";
        String qa = "shop.example://promotion?url=https://test.shop.example/wv/beautyquiz/62145676519057c4eb61cd51";
        String sandBox = "shop.example://promotion?url=https://sandbox.shop.example/wv/beautyquiz/63078f7593e68d78714cd9ee";

        String beautyQuizDeepLink = prod;

        boolean isProd;
        // The match ignores case, so "Release" or "RELEASE" also counts as production.
        isProd = "release".equalsIgnoreCase(AppPreferences.getBuildVariant(PurplleApplication.instance));
        // Non-production builds pick the quiz link by the build switch state
        if (!isProd) {
            int buildSwitchState = AppPreferences.getBuildSwitchState(PurplleApplication.instance);

            // Any switch state other than 0 or 1 keeps the production link, even in a non-release
            // build.
            if (buildSwitchState == 0)
                beautyQuizDeepLink = qa;

            else if (buildSwitchState == 1)
                beautyQuizDeepLink = sandBox;
        }

        if (host.isUnlocked) {
            DeepLinkNavigator.navigate(host.context, beautyQuizDeepLink);
        } else {
            host.helper.onItemClick(view, 0, beautyQuizDeepLink);
        }
    }
}
