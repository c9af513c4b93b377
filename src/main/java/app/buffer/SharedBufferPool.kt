/*
 * Shares one top-level pool of up to 2048 reusable 4098-byte buffers.
 */
package app.buffer

import java.nio.ByteBuffer

import io.ktor.utils.io.pool.ByteBufferPool
import io.ktor.utils.io.pool.ObjectPool

val bufferPool: ObjectPool<ByteBuffer> = ByteBufferPool(2048, 4098)
