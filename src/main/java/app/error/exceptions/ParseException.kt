/*
 * Exception with only a message and no attached cause.
 */
package app.error.exceptions

class ParseException(msg: String) : Exception(msg)
