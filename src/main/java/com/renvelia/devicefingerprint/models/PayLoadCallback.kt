package com.renvelia.devicefingerprint.models

/** Passed with a submission that also hands the collected payload to the caller. */
interface PayLoadCallback
