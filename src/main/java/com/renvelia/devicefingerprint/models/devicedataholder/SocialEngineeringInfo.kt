/*
 * Whether a call was in progress; false unless given at construction.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class SocialEngineeringInfo(val onCall: Boolean = false)
