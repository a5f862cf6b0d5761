package com.renvelia.devicefingerprint.models.devicedataholder

/** Installed apps counted per category, as the backend's insights give them. */
class AppCategoryBreakup : HashMap<String, Int>()
