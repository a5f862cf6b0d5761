package app.address

import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.dialog.ChangeAddressBottomSheetDialog
import com.zalvilix.purpllebase.model.common.user.Address

/**
 * What the address list hands the change-address sheet (its `helper`): the screen, the newly chosen
 * address and its id, the sheet itself, and whether the screen came from the delivery estimate. The
 * sheet's buttons read it to close the sheet and act on the screen.
 */
class AddressChangeData(
    val activity: NewLatLongActivity,
    val address: Address,
    val addressId: String,
    val dialog: ChangeAddressBottomSheetDialog,
    val isEdd: Boolean
)
