package com.renvelia.base

/** The backend environment the SDK is set up for; only ENV_PRODUCTION is named by its callers. */
enum class Environment {
    ENV_PRODUCTION,
    ENV_STAGING
}
