/*
 * Supplies a Sequence of T through its sequence method.
 */
package stream;

import reactive.Sequence;

public interface SequenceSource<T> {

    Sequence<T> sequence();

}
