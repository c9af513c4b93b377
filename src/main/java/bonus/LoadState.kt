/*
 * Models a load as Loading, Error with a message, or Content with data; map transforms only
 * Content and returns the other two states unchanged.
 */
package bonus

/**
 * Because T is covariant, Loading and Error, typed with Nothing, can stand in for a LoadState of
 * any type.
 */
sealed class LoadState<out T> {

    object Loading : LoadState<Nothing>() {
        override fun <R> map(f: (Nothing) -> R): LoadState<R> = this
    }

    data class Error(val message: String ) : LoadState<Nothing>() {
        override fun <R> map(f: (Nothing) -> R): LoadState<R> = this
    }

    data class Content<T>( val data: T ) : LoadState<T>() {
        override fun <R> map(f: (T) -> R): LoadState<R> = Content(f(data))
    }

    abstract fun <R> map( f: (T) -> R ): LoadState<R>
}
