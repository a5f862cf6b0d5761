/*
 * Extends SettingsInfo with thirteen more system settings, each held as a nullable String. The
 * constructor is private, so toMaxSettingsInfo is the only way to build one. It fills the thirteen
 * values from its arguments, then copies five base fields from source. Every field is var, so
 * callers can still change values afterwards.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

/**
 * Keeping this private means no instance exists without its base fields having first been copied
 * from a source.
 */
class MaxSettingsInfo private constructor(
    
    var alarmAlertPath_: String? = null,
    var dataRoamingEnabled_: String? = null,
    var dateFormat_: String? = null,
    var defaultInputMethod_: String? = null,
    var endButtonBehaviour_: String? = null,
    var fontScale_: String? = null,
    var rttCallingMode_: String? = null,
    var screenOffTimeout_: String? = null,
    var textAutoPunctuate_: String? = null,
    var textAutoReplaceEnable_: String? = null,
    var touchExplorationEnabled_: String? = null,
    var transitionAnimationScale_: String? = null,
    var windowAnimationScale_: String? = null
): SettingsInfo() {


    /**
     * The factory sits in the companion so it can reach the private constructor without needing an
     * instance.
     */
    companion object {
        /**
         * source supplies the base fields and the parameters supply the extra ones. Any
         * parameter left out stays null.
         */
        fun toMaxSettingsInfo(
            source: SettingsInfo,
            alarmAlertPath_: String? = null,
            dataRoamingEnabled_: String? = null,
            dateFormat_: String? = null,
            defaultInputMethod_: String? = null,
            endButtonBehaviour_: String? = null,
            fontScale_: String? = null,
            rttCallingMode_: String? = null,
            screenOffTimeout_: String? = null,
            textAutoPunctuate_: String? = null,
            textAutoReplaceEnable_: String? = null,
            touchExplorationEnabled_: String? = null,
            transitionAnimationScale_: String? = null,
            windowAnimationScale_: String? = null
        ): MaxSettingsInfo {
            // This constructor takes none of the base fields, so the extra values are set here and
            // the base ones are set afterwards inside apply.
            return MaxSettingsInfo(
                alarmAlertPath_ = alarmAlertPath_,
                dataRoamingEnabled_ = dataRoamingEnabled_,
                dateFormat_ = dateFormat_,
                defaultInputMethod_ = defaultInputMethod_,
                endButtonBehaviour_ = endButtonBehaviour_,
                fontScale_ = fontScale_,
                rttCallingMode_ = rttCallingMode_,
                screenOffTimeout_ = screenOffTimeout_,
                textAutoPunctuate_ = textAutoPunctuate_,
                textAutoReplaceEnable_ = textAutoReplaceEnable_,
                touchExplorationEnabled_ = touchExplorationEnabled_,
                transitionAnimationScale_ = transitionAnimationScale_,
                windowAnimationScale_ = windowAnimationScale_
            ).apply {
                // Inside apply, bare names refer to the new object's inherited fields, so source
                // must be named on the right. Base fields other than these five are not copied
                // from source.
                accessibilityEnabled_ = source.accessibilityEnabled_
                adbEnabled_ = source.adbEnabled_
                adbConnected = source.adbConnected
                developmentSettingsEnabled_ = source.developmentSettingsEnabled_
                httpProxy_ = source.httpProxy_
            }
        }
    }
}
