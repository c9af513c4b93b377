package app.base

/**
 * The environment this build runs against. These builds are not production: the server comes from
 * the IP_ADDRESS setting and the test settings are on.
 */
object AppEnvironment {
    @JvmStatic
    fun isProduction(): Boolean = false

    @JvmStatic
    fun isLive(): Boolean = isProduction()

    @JvmStatic
    fun isProd(): Boolean = isProduction()

    @JvmStatic
    fun isDevelopment(): Boolean = !isProduction()

    @JvmStatic
    fun isTestBuild(): Boolean = isDevelopment()

    @JvmStatic
    fun isDebugBuild(): Boolean = isDevelopment()

    @JvmStatic
    val isDebug: Boolean
        get() = isDevelopment()
}
