package encoding

import java.net.URLEncoder

/**
 * Collects the pairs of an application/x-www-form-urlencoded body; build gives the body.
 */
class ParameterBuilder {
    private val pairs = mutableListOf<String>()

    fun add(pair: String) {
        pairs.add(pair)
    }

    fun build(): String = pairs.joinToString("&")
}

object FormEncoder {
    fun append(builder: ParameterBuilder, name: String, value: String) =
        builder.add(URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8"))
}
