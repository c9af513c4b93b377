package haapi

import okhttp3.OkHttpClient
import tokens.HaapiTokenManager

object OkHttpHaapi {
    /**
     * Add the HaapiInterceptor to the OkHttpClient builder.
     * @param tokenManager The HAAPI token manager for managing access tokens and signing requests.
     * @return The builder with the HAAPI interceptor added.
     */
    @JvmStatic
    fun OkHttpClient.Builder.addHaapiInterceptor(tokenManager: HaapiTokenManager): OkHttpClient.Builder {
        // Added as an application interceptor. The origin predicate is taken from the token
        // manager's config once, when the builder is set up.
        return addInterceptor(
            HaapiInterceptor(
                haapiTokenManager = tokenManager,
                originPredicate = tokenManager.config.originPredicate,
            ),
        )
    }
}
