package reactive;

/**
 * The sequence SequenceSource.sequence hands out; nothing calls a member on it.
 */
public interface Sequence<T> {
}
