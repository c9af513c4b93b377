package app.functions;

/**
 * Represents an operation that accepts a single input argument and returns no
 * result. It is expected to operate via side-effects.
 * <p>
 * This is a functional interface whose functional method is {@link #accept(Object)}.
 *
 * @param <T> the type of the input to the operation
 */
public interface ThrowingConsumer<T> {

    /**
     * Like Consumer.accept, but may throw any checked exception, which the caller must handle.
     */
    void accept(T t) throws Exception;

}
