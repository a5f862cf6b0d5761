/*
 * Sets the label, icon and tint of a date lock by writing three Compose states from date flags.
 */
package app.cymevia.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.zalvilix.purplle.R
import theme.AppColors

fun LockStateUpdater(
    isUnlocked: Boolean,
    isToday: Boolean,
    isPast: Boolean,
    previousDate: String,
    isFutureDate: Boolean,
    nextDate: String,
    text: MutableState<String>,
    image: MutableState<Int?>,
    col: MutableState<Color>
) {
    // The unlocked flag overrides every date flag: the label is cleared and the unlock icon and
    // tint are set.
    if (isUnlocked) {
        text.value = ""
        image.value = R.drawable.ic_unlock
        col.value = AppColors.unlockedTint
    } else {
        // Flags are checked in order: today, then past, then future. For example, when isPast and
        // isFutureDate are both true, the label is previousDate.
        text.value = when {
            isToday -> "...."
            isPast -> previousDate
            // Reached only when neither today nor past, so a future date gets nextDate.
            isFutureDate -> nextDate
            else -> "...."
        }
        // Any one of the three flags gives the filled lock icon. With none set, the image becomes
        // null and the tint falls back to unlockedTint.
        image.value = when {
            isToday -> R.drawable.ic_lock_filled
            isPast -> R.drawable.ic_lock_filled
            isFutureDate -> R.drawable.ic_lock_filled
            else -> null
        }
        col.value = when {
            isToday -> AppColors.lockedTint
            isPast -> AppColors.lockedTint
            isFutureDate -> AppColors.lockedTint
            else -> AppColors.unlockedTint
        }
    }
}
