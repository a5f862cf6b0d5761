package com.renvelia.base

/** The SDK environment that BureauConfig names; the callers only pick production. */
enum class Environment {
    ENV_PRODUCTION
}
