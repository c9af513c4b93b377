/*
 * Holds an authentication response with value semantics written out by hand: equals, hashCode and
 * toString all cover the ten constructor properties, including the private metadata, links and
 * code.
 */
package app.auth2

import model.Action

class AuthenticationResponse(
    val type: ResponseType,
    private val metadata: Map<String, String>,
    val actions: List<Action>,
    private val links: List<Link>,
    val messages: List<Message2>,
    val properties: Map<String, String>,
    val invalidFields: List<InvalidField>,
    val title: String?,
    val detail: String?,
    private val code: String?
) {
    /**
     * Equal only if every property, private ones included, is equal; the lists and maps compare by
     * content, so two separately built responses with the same data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AuthenticationResponse) return false

        if (type != other.type) return false
        if (metadata != other.metadata) return false
        if (actions != other.actions) return false
        if (links != other.links) return false
        if (messages != other.messages) return false
        if (properties != other.properties) return false
        if (invalidFields != other.invalidFields) return false
        if (title != other.title) return false
        if (detail != other.detail) return false
        if (code != other.code) return false

        return true
    }

    /**
     * Folds each property's hash in the same order that equals checks them, multiplying by 31 at
     * each step. Null strings add 0, so equal responses always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + actions.hashCode()
        result = 31 * result + links.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + properties.hashCode()
        result = 31 * result + invalidFields.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, private ones too, in constructor order.
     */
    override fun toString(): String {
        return "AuthenticationResponse(" +
            "type=$type, " +
            "metadata=$metadata, " +
            "actions=$actions, " +
            "links=$links, " +
            "messages=$messages, " +
            "properties=$properties, " +
            "invalidFields=$invalidFields, " +
            "title=$title, " +
            "detail=$detail, " +
            "code=$code)"
    }
}
