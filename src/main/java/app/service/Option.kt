/*
 * Provides a minimal optional type with Some and None, plus extensions converting to and from
 * nullable values.
 */
package app.service

sealed class Option<out T> {
    class Some<T>(val value: T) : Option<T>()
    /**
     * None is typed Option<Nothing>, so with covariant T it fits an Option of any type.
     */
    object None : Option<Nothing>()
}

fun <T> Option<T>?.orNone(): Option<T> =
        if (this is Option.Some) this else Option.None

fun <T> Option<T>.getOrNull(): T? =
        if (this is Option.Some) this.value else null

fun Option<*>.isSome(): Boolean = this is Option.Some

fun <T : Any> T?.fromNullable(): Option<T> =
        if (this == null) Option.None else Option.Some(this)

@JvmName("optionOf")
fun <T> fromNullable(value: T?): Option<T> = if (value == null) Option.None else Option.Some(value)

fun <T> T?.toOptional(): Option<T> = fromNullable(this)
