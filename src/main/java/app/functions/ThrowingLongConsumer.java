package app.functions;

/**
 * Represents an operation that accepts a single {@code long} argument and returns no
 * result. It is expected to operate via side-effects.
 * <p>
 * This is a functional interface whose functional method is {@link #accept(long)}.
 */
public interface ThrowingLongConsumer {

    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    void accept(long value) throws Exception;
}
