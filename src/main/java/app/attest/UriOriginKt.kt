/*
 * Builds an Origin from a URI; port is -1 when the URI omits it.
 */
package app.attest

import java.net.URI

fun URI.origin() = Origin(scheme, host, port)
