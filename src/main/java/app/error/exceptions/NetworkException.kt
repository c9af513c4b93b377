/*
 * Exception type carrying just a message, with no cause.
 */
package app.error.exceptions

class NetworkException(msg: String) : Exception(msg)
