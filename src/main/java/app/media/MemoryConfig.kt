package app.media

import java.io.File

/**
 * Generated equals compares only the three constructor properties, so the overridden hashCode
 * stays consistent with it.
 */
data class MemoryConfig(
    val minInMemorySizeKB: Long,

    val optimistic: Long,

    val diskDirectory: File
) {
    // The maximum disk size is fixed at 5120 KB and is not stored.
    override fun hashCode(): Int =
        diskDirectory.hashCode() + ((minInMemorySizeKB.hashCode() * 31 + optimistic.hashCode()) * 31 + 5120) * 31

    override fun toString(): String =
        "MemoryConfig(minInMemorySizeKB=$minInMemorySizeKB, optimistic=$optimistic, maxDiskSizeKB=5120, diskDirectory=$diskDirectory)"
}
