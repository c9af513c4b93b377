package app.cache;

import javax.annotation.Nonnull;

/**
 * Reports how fresh the cached value of a key is.
 *
 * @param <Key> The type of object used to identify cache values.
 */
public interface StalenessChecker<Key> {
    /**
     * Get the freshness of a key's cache value.
     *
     * @param key The key to check for freshness.
     * @return The freshness of the object in the cache.
     */
    @Nonnull
    CacheStatus getStatus(@Nonnull Key key);
}
