/*
 * Maps each emitted value and wraps the result in Option.Some, so these never yield Option.None.
 * The Single variant goes through Observable and back, and singleOrError keeps it to one value.
 */
package app.extensions

import app.service.Option
import io.reactivex.Observable
import io.reactivex.Single

fun <T : Any, R : Any> Observable<T>.mapToOptional(mapper: (T) -> R): Observable<Option<R>> =
    this.map { it.mapOptional(mapper) }

private inline fun <T : Any, R : Any> T.mapOptional(mapper: (T) -> R): Option<R> {
    return Option.Some(mapper(this))
}

fun <T : Any> Single<T>.mapSingleToOptional(): Single<Option<T>> =
    this.toObservable().mapToOptional { it }.singleOrError()
