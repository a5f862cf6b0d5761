package com.renvelia.devicefingerprint.datacollectors

/** The web user agent comes from the http.agent property that DeviceFingerprintCollector reads. */
class WebInfoCollector
