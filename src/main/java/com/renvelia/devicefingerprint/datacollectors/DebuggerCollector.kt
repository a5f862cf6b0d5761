package com.renvelia.devicefingerprint.datacollectors

/** Holds the root check that DeviceFingerprintCollector reports beside the debugger state. */
class DebuggerCollector(val rootChecker: RootChecker)
