package app.common

import java.io.Serializable
import java.net.URLEncoder

/**
 * Creates URL query strings and byte arrays.
 */
object QueryStringEncoder {
    /**
     * Returns a UTF8-encoded byte array.
     */
    fun toQueryBytes(params: Map<String, Serializable?>) = encodeQueryBytes(params)

    /**
     * Returns the query part of an URL.
     */
    fun toQueryString(params: Map<String, Serializable?>) = buildQueryString(params)

    /**
     * Returns an UTF8-encoded byte array.
     */
    private fun encodeQueryBytes(params: Map<String, Serializable?>): ByteArray {
        return buildQueryString(params).toByteArray(Charsets.UTF_8)
    }

    /**
     * Returns a query string built from a keyed input, each pair prefixed with '&'.
     */
    private fun buildQueryString(params: Map<String, Serializable?>): String {
        val encoded = ArrayList<String>(params.size)
        // Keys are written as given and values are URL-encoded through toString, so a null value becomes "null".
        params.forEach { (key, value) ->
            encoded.add("$key=${URLEncoder.encode(value.toString(), "UTF-8")}")
        }
        // Every pair gets a leading '&', so {a=1, b=x} gives "&a=1&b=x". An empty map gives "".
        return encoded.fold("") { query, pair -> "$query&$pair" }
    }
}
