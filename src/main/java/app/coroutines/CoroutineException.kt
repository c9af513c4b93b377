/*
 * Wraps a failure in an unchecked exception with a message and cause.
 */
package app.coroutines

class CoroutineException(
  message: String,
  cause: Throwable
) : RuntimeException(message, cause)
