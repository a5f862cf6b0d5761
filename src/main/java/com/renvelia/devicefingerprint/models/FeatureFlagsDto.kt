/*
 * Mirrors FeatureFlags with every flag typed as a nullable DTO, so any flag can be missing from
 * the response.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep

@Keep
internal class FeatureFlagsDto(
    val cdri: CdriDto?,
    val imldth: ImldthDto?,
    val sc: ScDto?,
    val skist: SkistDto?,
    val ixbp: IxbpDto?,
    val msp: MspDto?,
    val spr: SprDto?,
    val sa: SaDto?,
    val ntz: NtzDto?,
)
