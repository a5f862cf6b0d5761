/*
 * Holds a codec's name and its capability strings in a mutable data class that compares by value.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class CodecInfo(
    var capabilities_: List<String>? = null,
    var name_: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodecInfo) return false
        // List equality compares elements in order, so the same capabilities listed in a different
        // order are unequal.
        if (capabilities_ != other.capabilities_) return false
        if (name_ != other.name_) return false
        return true
    }

    override fun hashCode(): Int {
        var result = capabilities_?.hashCode() ?: 0
        result = 31 * result + (name_?.hashCode() ?: 0)
        return result
    }
}
