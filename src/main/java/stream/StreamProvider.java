/*
 * Supplies a Stream of T through its openStream method.
 */
package stream;

import reactive.Stream;

public interface StreamProvider<T> {

    Stream<T> openStream();

}
