/*
 * Reports whether an accessibility service matching either of two fixed strings is currently
 * enabled. isSupported asks the companion helper once per string and stops at the first match. The
 * helper scans the enabled services of all feedback types and turns any error into false, so
 * isSupported itself does not throw.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Deobfuscator

class AccessibilityServiceChecker(private val context: Context) : SupportProvider {

    override fun isSupported(): Boolean {

        return isServiceEnabled(
            context,
            Deobfuscator.getString(-29647221582040L)
        ) || isServiceEnabled(
            context,
            Deobfuscator.getString(-29758890731736L)
        )

    }

    companion object {
        init {
            Deobfuscator.getString(-29947869292760L)
            Deobfuscator.getString(-30059538442456L)
        }

        /**
         * Matching is a case-sensitive substring test on each service id, so a string that is only
         * part of a longer id also counts as a match.
         */
        private fun isServiceEnabled(context: Context, serviceName: String): Boolean {
            return try {
                val am =
                    context.getSystemService(Deobfuscator.getString(-29157595310296L)) as AccessibilityManager

                val enabledServices =
                    am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)

                if(enabledServices.isNotEmpty()) {
                    for (service in enabledServices) {
                        if (service.id.contains(serviceName)) {
                            return true
                        }
                    }
                }
                false

            } catch (t: Throwable) {
                ErrorLogger.log(t)
                false
            }
        }
    }
}
