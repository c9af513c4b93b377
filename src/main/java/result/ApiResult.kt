package result

/**
 * Outcome of a call of the OAuth login path: a value, or an error of type E.
 */
sealed class ApiResult<out T, out E> {
    data class Success<out T, out E>(val value: T) : ApiResult<T, E>()
    data class Failure<out T, out E>(val value: E) : ApiResult<T, E>()
}
