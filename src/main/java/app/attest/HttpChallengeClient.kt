/*
 * Performs the GET and POST exchanges of the challenge flow on connections from the injected
 * provider. A body is returned only for a 200 reply whose Content-Type contains application/json;
 * otherwise ChallengeRequestException is thrown. Each call opens its own connection, sets headers,
 * sends the request, checks the status and then the content type, reads the body, and disconnects
 * in finally.
 */
package app.attest

import app.error.ChallengeRequestException
import java.net.HttpURLConnection
import java.net.URL

class HttpChallengeClient(private val connectionProvider: (URL) -> HttpURLConnection) {
    fun get(
        url: URL,
        headers: Sequence<Pair<String, String>>,
    ): String {
        val connection = connectionProvider(url)

        try {
            headers.forEach {
                connection.setRequestProperty(it.first, it.second)
            }
            connection.connect()
            if (connection.responseCode != 200)
                throw ChallengeRequestException("Challenge response has status '${connection.responseCode}', expected 200")
            // A missing header gives null, which is not true, so the check fails;
            // application/json; charset=utf-8 passes the contains check.
            if (connection.getHeaderField("Content-Type")?.contains("application/json") != true)
                throw ChallengeRequestException("Challenge response has content-type '${connection.getHeaderField("Content-Type")}', expected 'application/json'")

            return connection.inputStream.readBody()
        } finally {
            connection.disconnect()
        }
    }

    fun post(
        url: URL,
        headers: Sequence<Pair<String, String>>,
        form: Sequence<Pair<String, String>>,
    ): String {
        val connection = connectionProvider(url)

        try {
            // The method and doOutput must be set before outputStream is requested, because
            // requesting it opens the connection and later request settings then fail.
            connection.requestMethod = "POST"
            connection.doOutput = true

            headers.forEach {
                connection.setRequestProperty(it.first, it.second)
            }

            connection.outputStream.writeForm(form)

            connection.connect()

            if (connection.responseCode != 200)
                throw ChallengeRequestException("Challenge-reply response has status '${connection.responseCode}', expected 200")
            if (connection.getHeaderField("Content-Type")?.contains("application/json") != true)
                throw ChallengeRequestException("Challenge-reply response has content-type '${connection.getHeaderField("Content-Type")}', expected 'application/json'")

            return connection.inputStream.readBody()
        } finally {
            connection.disconnect()
        }
    }
}
