/*
 * Sends one prepared Ktor request and throws its response away: the request data is copied into a
 * new builder, run as a statement on the Default dispatcher, its body read as Unit, and the
 * response then completed. The file-level suppressions and opt-ins let it call Ktor members
 * outside the public API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(io.ktor.util.InternalAPI::class)

package analytics.soda

import io.ktor.client.statement.HttpStatement
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.takeFrom
import io.ktor.client.statement.complete

@OptIn(ExperimentalStdlibApi::class)
private suspend fun request(
    client: io.ktor.client.HttpClient,
    requestData: io.ktor.client.request.HttpRequestData
) {
    withContext(context = Dispatchers.Default) {
        HttpRequestBuilder()
            .run {
                // Copies the captured request onto the new builder, so the statement sends that
                // same request through this client.
                takeFrom(requestData)
                HttpStatement(this, client)
            }.executeUnsafe()
            .let { connection ->
                // The response is cleaned up whether or not reading the body succeeds
                try {
                    // Reading the body as Unit uses up the content without keeping any of it. The
                    // type info pairs the Java type with the Unit class.
                    val type = typeOf<Unit>()
                    connection
                        .call
                        .receive(io.ktor.util.reflect.typeInfoImpl(type.javaType, Unit::class, type)) as Unit
                } finally {
                    connection.complete()
                }
            }
    }
}
