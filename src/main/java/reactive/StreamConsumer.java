package reactive;

/**
 * Receives values of a stream; FilteredStream extends it. Nothing calls a member on it.
 */
public interface StreamConsumer<T> {
}
