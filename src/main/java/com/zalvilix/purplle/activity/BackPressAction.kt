package com.zalvilix.purplle.activity

/**
 * Two actions chosen by [kind]: 0 performs the edit-profile back press; any other
 * value returns an iterator over the captured array.
 */
internal class BackPressAction(private val kind: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as EditProfileActivity
                activity.onBackPressed()
                return Unit
            }
            else -> {
                return (target as Array<*>).iterator()
            }
        }
    }
}
