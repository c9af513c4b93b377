/*
 * Reads response bodies and writes URL-encoded form bodies, both in UTF-8, and each helper closes
 * its stream through use.
 */
package app.attest

import java.io.InputStream
import java.io.OutputStream
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal fun InputStream.readBody(): String {
    return bufferedReader(utf8Charset).use { it.readText() }
}

private val utf8Charset = StandardCharsets.UTF_8

internal fun OutputStream.writeForm(form: Sequence<Pair<String, String>>) {
    // Keys and values are encoded separately, so the pair (a b, x&y) becomes a+b=x%26y; an empty
    // sequence writes nothing.
    bufferedWriter(utf8Charset).use { writer ->
        form.joinToString("&") { (key, value) ->
            "${URLEncoder.encode(key, utf8Charset.name())}=${
                URLEncoder.encode(
                    value,
                    utf8Charset.name(),
                )
            }"
        }.let {
            writer.append(it)
        }
    }
}
