package app.inject

import kotlin.reflect.KClass

class AppKoin {
    val scopes = hb.c_2()

    init {
        hb.b_2()
    }

    /**
     * Declared after the init block, so it is created only after hb.b_2() has run.
     */
    val rootScope: ib.a_2 = ib.a_2("-Root-", true, this)

    fun close() {
        rootScope.c()
    }

    fun createScope(scopeId: String) {
        scopes.b(scopeId)
    }

    fun <T> resolve(
        clazz: KClass<*>,
        qualifier: gb.a_2?,
        parameters: (() -> fb.a_2)?
    ): T = rootScope.e(clazz, qualifier, parameters)
}
