/*
 * Turns each BankDetailsEffect into a platform action: a long toast, a launch of the add-details
 * activity through the supplied result launcher, or the back callback. The context, return flag,
 * launcher and callback are fixed at construction. The handler is a plain one-argument function,
 * so it fits anywhere an effect consumer is expected.
 */
package app.bankdetails

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import bankdetails.ui.BankDetailsEffect
import com.zalvilix.purplle.R
import com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.AddBankDetailsActivity
import java.io.Serializable

internal class BankDetailsEventHandler(
    private val context: Context,
    private val fromReturn: Boolean,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val onBack: () -> Unit
) : Function1<BankDetailsEffect, Unit> {
    override fun invoke(effect: BankDetailsEffect) {
        when (effect) {
            is BankDetailsEffect.ShowToast -> {
                Toast.makeText(context, effect.message, Toast.LENGTH_LONG).show()
            }

            is BankDetailsEffect.OpenAddBankDetails -> {
                val intent = Intent(context, AddBankDetailsActivity::class.java).apply {
                    putExtra(context.getString(R.string.isFromReturn), fromReturn)
                }
                launcher.launch(intent)
            }

            is BankDetailsEffect.OpenEditBankDetails -> {
                val intent = Intent(context, AddBankDetailsActivity::class.java).apply {
                    putExtra(context.getString(R.string.isFromReturn), fromReturn)
                    // Both intents carry the return flag under a key read from string resources.
                    // The edit intent also carries the selected details, and the Serializable cast
                    // throws ClassCastException if that object is not serializable.
                    putExtra(context.getString(R.string.editBankDetails), effect.bankDetails as Serializable)
                }
                launcher.launch(intent)
            }

            is BankDetailsEffect.FinishWithResult -> {
                onBack()
            }
        }
    }
}
