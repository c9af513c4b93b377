/*
 * Exception built from a single message string, with no cause.
 */
package app.error.exceptions

class InvalidStateException(s: String) : Exception(s)
