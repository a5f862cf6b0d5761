/*
 * Rejects every proposed sheet value, because invoke returns false for any input.
 */
package app.returnorder.components

import androidx.compose.material3.SheetValue

class ConfirmValueChangeAlwaysFalse : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean = false
}
