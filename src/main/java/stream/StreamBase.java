package stream;

/**
 * Base of IndexedStream; declares no members of its own.
 */
public interface StreamBase<T> {
}
