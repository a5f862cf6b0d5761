/*
 * Debugger and root flags, each null until collected, so unknown stays distinct from false.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class DebuggerInfo(var isDebuggerConnected_: Boolean? = null, var isRooted_: Boolean? = null)
