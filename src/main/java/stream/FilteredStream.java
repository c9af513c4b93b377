/*
 * A stream consumer that also tests each value through matches.
 */
package stream;

import reactive.StreamConsumer;

public interface FilteredStream<T> extends StreamConsumer<T> {

    boolean matches(T value);

}
