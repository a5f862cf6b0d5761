/*
 * Converts a nullable backend config DTO into a BackendConfig with every field filled in, and
 * supplies a fallback config. toBackendConfig marks the result as "remote", takes its expiry time
 * from the caller, and replaces each missing flag or list with a default. The fallback and the
 * flag defaults are shared instances built from no-argument constructors.
 */
package com.renvelia.devicefingerprint.models

internal object BackendConfigMapper {
val defaultFlags = FeatureFlags()
val DFP_MAX = BackendConfig()

/**
 * Each call returns the same DFP_MAX instance, not a fresh one.
 */
fun getDefaultConfig(): BackendConfig = DFP_MAX

/**
 * A null configExpirySeconds becomes 0, and a null featureFlags gives defaultFlags. Inside a
 * present featureFlags, a missing flag or enabled value becomes false, except Msp, which becomes
 * true.
 */
fun toBackendConfig(dto: BackendConfigDto, expiryEpochTime: Long): BackendConfig = with(dto) { BackendConfig(
    epochExpiryTimeSeconds = expiryEpochTime,
    source = "remote",
    configExpirySeconds = configExpirySeconds ?: 0,
    featureFlags = featureFlags?.let { dtoFlags ->
        FeatureFlags(
            cdri = dtoFlags.cdri?.let { Cdri(it.enabled ?: false) }
                ?: Cdri(false),
            imldth = dtoFlags.imldth?.let {
                Imldth(it.enabled ?: false)
            } ?: Imldth(false),
            ixbp = dtoFlags.ixbp?.let { Ixbp(it.enabled ?: false) }
                ?: Ixbp(false),
            sc = dtoFlags.sc?.let { Sc(it.enabled ?: false) }
                ?: Sc(false),
            skist = dtoFlags.skist?.let { Skist(it.enabled ?: false) }
                ?: Skist(false),
            msp = dtoFlags.msp?.let { Msp(it.enabled ?: true) }
                ?: Msp(true),
            spr = dtoFlags.spr?.let {
                // A missing _m or c gives an M holding an empty list, so c is never null.
                Spr(
                    _m = it._m?.let { m ->
                        M(
                            m.c?.let { values ->
                                values.toList()
                            } ?: emptyList(),
                        )
                    } ?: M(emptyList()),
                    enabled = it.enabled ?: false,
                )
            } ?: Spr(M(emptyList()), false),
            sa = dtoFlags.sa?.let {
                Sa(
                    enabled = it.enabled ?: false,
                    _m = it._m?.let { m ->
                        M(
                            m.c?.let { values ->
                                values.toList()
                            } ?: emptyList(),
                        )
                    } ?: M(emptyList()),
                )
            } ?: Sa(false, M(emptyList())),
            ntz = dtoFlags.ntz?.let {
                Ntz(it.enabled ?: false)
            } ?: Ntz(false),
        )
    } ?: defaultFlags,
) }
}
