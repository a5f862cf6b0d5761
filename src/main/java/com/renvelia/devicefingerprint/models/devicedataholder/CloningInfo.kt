/*
 * Three immutable cloning and multi-user flags, each false unless given at construction.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class CloningInfo(val isAppCloned: Boolean = false, val isCloneAppInstalled: Boolean = false, val isMultiUser: Boolean = false)
