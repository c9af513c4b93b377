package analytics.soda

import a7.g_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import z6.c_2
import z6.e_2

@OptIn(ExperimentalStdlibApi::class)
private suspend fun request(
    account: s6.a_2,
    accountGroupType: z6.d_2
) {
    // Moves to the default dispatcher; the caller suspends until the response body has been read
    // and the connection released.
    withContext(context = Dispatchers.Default) {
        c_2()
            .run {
                e_2.b(this, accountGroupType)
                g_2(this, account)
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
