/*
 * Declares a single suspending entry point that runs an authentication flow and returns its
 * result.
 */
package authentication.flows

interface AuthenticationFlow<Result> {
  suspend fun start(): Result
}
