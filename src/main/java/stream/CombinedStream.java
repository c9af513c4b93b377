/*
 * Combines indexed element access with the stream-handle contract in one type.
 */
package stream;

import flow.StreamHandle;

public interface CombinedStream<T> extends IndexedStream<T>, StreamHandle {



}
