package app.buffer

import java.nio.ByteBuffer

import pool.ByteBufferPool
import pool.ObjectPool

/**
 * Top-level value, so every caller in the process shares this one pool.
 */
val bufferPool: ObjectPool<ByteBuffer> = ByteBufferPool(2048, 4098)
