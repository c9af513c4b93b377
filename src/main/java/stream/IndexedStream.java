/*
 * Extends StreamBase with elementAt, which maps an index to an int.
 */
package stream;

public interface IndexedStream<T> extends StreamBase<T> {

    int elementAt(int index);

}
