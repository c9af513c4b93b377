/*
 * Supplies a StreamIterator of T through its iterator method.
 */
package stream;

import reactive.StreamIterator;

public interface IteratorSource<T> {

    StreamIterator<T> iterator();

}
