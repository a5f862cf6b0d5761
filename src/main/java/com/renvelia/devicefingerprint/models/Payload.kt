package com.renvelia.devicefingerprint.models

/** The backend's answer to a device data submission: the encrypted insights. */
internal class Payload(val payload: String?)
