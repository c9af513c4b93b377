/*
 * Gives implementers a default getKoin returning the Koin instance held by the global context.
 */
package app.inject

interface KoinComponent {

    fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get().koin
    }
}
