package analytics.soda

import io.ktor.client.statement.HttpStatement
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.ktor.client.request.HttpRequestBuilder
import z6.e_2

@OptIn(ExperimentalStdlibApi::class)
private suspend fun request(
    account: io.ktor.client.HttpClient,
    accountGroupType: io.ktor.client.request.HttpRequestData
) {
    // Moves to the default dispatcher; the caller suspends until the response body has been read
    // and the connection released.
    withContext(context = Dispatchers.Default) {
        HttpRequestBuilder()
            .run {
                e_2.b(this, accountGroupType)
                HttpStatement(this, account)
            }.e()
            .let { connection ->
                // The response is cleaned up whether or not reading the body succeeds
                try {
                    // The body is read as Unit, so nothing is returned to the caller.
                    val type = typeOf<Unit>()
                    connection
                        .c()
                        .j(k7.c_2.b(type.javaType, Unit::class, type)) as Unit
                } finally {
                    a7.e_2.a(connection)
                }
            }
    }
}
