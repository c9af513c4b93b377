/*
 * Every step is handed to the standard nullable Boolean serializer, so encoding and decoding
 * behave exactly like kotlinx.serialization's built-in handling of Boolean?.
 */
package analytics.soda

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Boolean that may be unknown: written as true, false or null.
 */
object NullableBooleanSerializer : KSerializer<Boolean?> {
    private val delegate = Boolean.serializer().nullable

    /**
     * Reusing the delegate's descriptor keeps the schema identical to a plain nullable Boolean.
     */
    override val descriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Boolean?) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): Boolean? = delegate.deserialize(decoder)
}
