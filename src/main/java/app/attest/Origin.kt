/*
 * Holds a URI's scheme, host and port as a value compared field by field.
 */
package app.attest

data class Origin(
    val scheme: String,
    val host: String,
    val port: Int,
)
