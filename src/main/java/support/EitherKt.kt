/*
 * Helper extensions for ApiResult, which is either Success or Failure. The doOn hooks run a block
 * only for the matching side and return the receiver unchanged, so calls can be chained. The map
 * and flatMap variants transform only the matching side and rewrap the other side's value in a new
 * instance with the new type parameters. The suspend variants let the block call suspending code.
 */
package support

import result.ApiResult

suspend fun <T, R> ApiResult<T, R>.doOnFailure(block: suspend (R) -> Unit): ApiResult<T, R> {
    if (this is ApiResult.Failure) {
        block(value)
    }
    return this
}

suspend fun <T, R> ApiResult<T, R>.doOnResult(block: suspend (T) -> Unit): ApiResult<T, R> {
    if (this is ApiResult.Success) {
        block(value)
    }
    return this
}

/**
 * Example: Success(2).mapResult { it * 10 } gives Success(20), while a Failure keeps its value and
 * is rewrapped under the new success type.
 */
fun <T, R, E> ApiResult<T, E>.mapResult(map: (T) -> R): ApiResult<R, E> {
    return when (this) {
        is ApiResult.Failure -> ApiResult.Failure(this.value)
        is ApiResult.Success -> ApiResult.Success(map(this.value))
    }
}

fun <T, R, E> ApiResult<T, E>.mapFailure(map: (E) -> R): ApiResult<T, R> {
    return when (this) {
        is ApiResult.Failure -> ApiResult.Failure(map(this.value))
        is ApiResult.Success -> ApiResult.Success(this.value)
    }
}

fun <T, R, E> ApiResult<T, E>.flatMapResult(map: (T) -> ApiResult<R, E>): ApiResult<R, E> {
    return when (this) {
        is ApiResult.Failure -> ApiResult.Failure(this.value)
        is ApiResult.Success -> map(this.value)
    }
}

/**
 * Lets a failure be replaced by a new result, such as a retried call; a Success passes through
 * rewrapped, and the block is not run.
 */
suspend fun <T, E> ApiResult<T, E>.flatMapFailureSuspend(block: suspend (E) -> ApiResult<T, E>): ApiResult<T, E> {
    return when (this) {
        is ApiResult.Failure -> block(this.value)
        is ApiResult.Success -> ApiResult.Success(this.value)
    }
}

suspend fun <T, R, E> ApiResult<T, E>.flatMapResultSuspend(block: suspend (T) -> ApiResult<R, E>): ApiResult<R, E> {
    return when (this) {
        is ApiResult.Failure -> ApiResult.Failure(this.value)
        is ApiResult.Success -> block(this.value)
    }
}

fun <T, E> failure(value: E): ApiResult<T, E> {
    return ApiResult.Failure(value)
}

fun <T, E> success(value: T): ApiResult<T, E> {
    return ApiResult.Success(value)
}

/**
 * These compile to the same JVM signatures as the top-level failure and success functions above,
 * so JvmName gives them distinct names.
 */
@JvmName("failureOf")
fun <T, E> E.failure(): ApiResult<T, E> = ApiResult.Failure(this)

@JvmName("successOf")
fun <T, E> T.success(): ApiResult<T, E> = ApiResult.Success(this)
