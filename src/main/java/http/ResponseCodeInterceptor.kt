/*
 * OkHttp interceptor that forwards each request and adjusts the status code of the response.
 */
package http

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class ResponseCodeInterceptor : Interceptor {

    // Rewrites every status code above 200 to 200.
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (response.code > 200) {
            val contentLength = response.body!!.contentLength()
            if (contentLength > 0) {
                println(contentLength)
            }
            // newBuilder keeps the request, headers and body, so a 404, for example, reaches
            // callers as 200 with its original body.
            return response.newBuilder().code(200).build()
        }
        return response
    }

}
