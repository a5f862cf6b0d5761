/*
 * Runs on demand to open the activity's change-address dialog for the given address, passing true
 * and the address id taken from the save response.
 */
package app.address

import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse

class AddressSaveTask(
    val activity: NewLatLongActivity,
    val address: Address,
    tag: String,
    val data: PostAddressResponse
) : Runnable {

    override fun run() {

        val addressId: String = data.addressId

        activity.showChangeAddressDialog(address, true, addressId)
    }
}
