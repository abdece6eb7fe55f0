/*
 * A plain two-constant enum that carries no data or behaviour of its own.
 */
package app.ui

/**
 * Where a request takes its data from: the stored copy only, or the server only.
 */
enum class CachePolicy {
    CACHE_ONLY, ONLINE_ONLY
}
