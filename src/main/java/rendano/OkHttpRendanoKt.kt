package rendano

import okhttp3.OkHttpClient
import tokens.HaapiTokenManager

object OkHttpRendano {
    /**
     * Add the RendanoInterceptor to the OkHttpClient builder.
     * @param tokenManager The RENDANO token manager for managing access tokens and signing requests.
     * @return The builder with the RENDANO interceptor added.
     */
    @JvmStatic
    fun OkHttpClient.Builder.addRendanoInterceptor(tokenManager: HaapiTokenManager): OkHttpClient.Builder {
        // Added as an application interceptor. The origin predicate is taken from the token
        // manager's config once, when the builder is set up.
        return addInterceptor(
            RendanoInterceptor(
                rendanoTokenManager = tokenManager,
                originPredicate = tokenManager.config.originPredicate,
            ),
        )
    }
}
