/*
 * Lists the three freshness states a staleness check returns for a key.
 */
package app.cache;

public enum CacheStatus {
    FRESH,

    STALE,

    MISSING
}
