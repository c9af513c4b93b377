/*
 * Throwable carrying only a message, with no cause or status.
 */
package app.error

public class ApiException(message: String) : Throwable(message)
