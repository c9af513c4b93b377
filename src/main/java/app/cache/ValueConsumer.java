/*
 * Callback that receives each value through accept, which is annotated non-null.
 */
package app.cache;

import javax.annotation.Nonnull;

public interface ValueConsumer<Value> {

    void accept(@Nonnull Value value);
}
