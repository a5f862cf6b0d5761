/*
 * Holds two reassignable string lists, each starting as an empty list.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class Hdi (
    var kst: List<String> = listOf(),
    var sc: List<String> = listOf()
)
