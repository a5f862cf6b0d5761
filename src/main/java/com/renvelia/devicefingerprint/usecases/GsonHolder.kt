package com.renvelia.devicefingerprint.usecases

import com.google.gson.Gson

/**
 * Only carries one Gson reference.
 */
class GsonHolder(val gson: Gson)
