package reactive;

/**
 * The iterator IteratorSource.iterator hands out; nothing calls a member on it.
 */
public interface StreamIterator<T> {
}
