/*
 * Turns maps into request parameter strings.
 */
package support

import encoding.FormEncoder
import encoding.ParameterBuilder

fun Map<String, Any?>.toFormEncoded(): String {
    val builder = ParameterBuilder()
    // Entries with empty keys are skipped; a null value is written as the text null by toString.
    forEach { (k, v) ->
        if (k.isNotEmpty())
            FormEncoder.append(builder, k, v.toString())
    }
    return builder.build().toString()
}

/**
 * Keys and values are joined without encoding, e.g. {a=1, b=x} gives a=1&b=x, and an empty map
 * gives an empty string.
 */
fun Map<String, Any?>.toQueryString(): String {
    return map {
        "${it.key}=${it.value}"
    }.fold("") { query, pair ->
        // The first pair starts the string, later ones are joined with '&'
        when (query.isEmpty()) {
            true -> pair
            false -> "$query&$pair"
        }
    }
}
