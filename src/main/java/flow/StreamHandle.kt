package flow

/**
 * Handle side of a CombinedStream; declares no members of its own.
 */
interface StreamHandle
