package app.extensions

import app.service.Option
import t7.l_2
import t7.q_2

fun <T : Any, R : Any> l_2<T>.mapToOptional(mapper: (T) -> R): l_2<Option<R>> =
    this.L { it.mapOptional(mapper) }

/**
 * Always Some; the R : Any bound keeps mapper from returning null.
 */
private inline fun <T : Any, R : Any> T.mapOptional(mapper: (T) -> R): Option<R> {
    return Option.Some(mapper(this))
}

fun <T : Any> q_2<T>.mapSingleToOptional(): q_2<Option<T>> =
    this.H().mapToOptional { it }.U()
