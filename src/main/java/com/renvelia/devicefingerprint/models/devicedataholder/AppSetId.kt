package com.renvelia.devicefingerprint.models.devicedataholder

/** The app set id from Play services and its scope (1 app, 2 developer; 0 when unknown). */
class AppSetId(val appSetId: String = "", val appSetScope: Int = 0)
