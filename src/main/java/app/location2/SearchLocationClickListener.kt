/*
 * Handles the search-location tap: it logs the interaction, then builds a
 * CheckoutLocationBottomSheet tagged with the confirm-location page name and shows it over the
 * activity.
 */
package app.location2

import android.os.Bundle
import android.view.View
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.location.LocationMapActivity
import com.zalvilix.purplle.dialog.CheckoutLocationBottomSheet

internal class SearchLocationClickListener(
    val activity: LocationMapActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.sendInteractionAnalytics(
            activity.getString(R.string.confirm_location_untranslatable),
            activity.getString(R.string.search_location),
            "page",
        )
        val pageName = activity.getString(R.string.confirm_location_untranslatable)
        setupBottomSheet(
            pageName = pageName,
        )
    }

    private fun setupBottomSheet(pageName: String) {
        val sheet = CheckoutLocationBottomSheet()
        val bundle = Bundle()
        // The page name travels in the fragment arguments under "page_name".
        bundle.putString(
            "page_name",
            pageName,
        )
        sheet.arguments = bundle
        // The activity keeps the sheet in bottomSheet and is set as its listener, so the sheet's
        // callbacks go to the activity.
        activity.bottomSheet = sheet
        sheet.listener = activity

        if (!sheet.isAdded) {
            activity.bottomSheet?.show(
                activity.supportFragmentManager,
                "location_bottom_sheet",
            )
        }
    }
}
