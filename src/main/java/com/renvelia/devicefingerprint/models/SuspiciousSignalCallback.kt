package com.renvelia.devicefingerprint.models

/** Receives the results of risk monitoring (BureauAPI.enableRiskMonitoring). */
interface SuspiciousSignalCallback
