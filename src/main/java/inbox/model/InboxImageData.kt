/*
 * Holds an image URL with its content description as a value: two instances are equal, and hash
 * alike, just when both strings match. toString labels the output CTInboxImageData, not
 * InboxImageData.
 */
package inbox.model

class InboxImageData(
    val url: String,
    val contentDescription: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InboxImageData) return false

        if(url != other.url) return false
        if(contentDescription != other.contentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + contentDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "CTInboxImageData(url=$url, contentDescription=$contentDescription)"
    }
}
