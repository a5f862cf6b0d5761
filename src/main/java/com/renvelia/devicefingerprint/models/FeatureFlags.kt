package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

/**
 * * Represents the feature flags from the Backend Response.
 * [cdri]: Flag for the CDRI workflow.
 * [imldth]: Flag to verify if the device has moved between the eTLD+1 domain cookies.
 * [sc]: Flag to verify if secure credential is enabled.
 * [ixbp]: Flag to verify if the test was enabled.
 * [skist]: Flag to skip the integrity security test in Android.
 * [msp]: Flag to control if MSP is enabled for the request or not
 * [spr]: Flag to control if SPR is enabled for the request or not
 */
@Keep
internal class FeatureFlags(
    val cdri: Cdri = Cdri(false),
    val imldth: Imldth = Imldth(false),
    val ixbp: Ixbp = Ixbp(false),
    val sc: Sc = Sc(false),
    val skist: Skist = Skist(false),
    val msp: Msp = Msp(true),
    val spr: Spr = Spr(
        _m = M(listOf()),
        enabled = false
    ),
    val sa: Sa = Sa(
        enabled = false,
        _m = M(listOf())
    ),
    val ntz: Ntz = Ntz(false)
)
