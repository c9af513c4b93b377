/*
 * Builds a MelmeVikProvider that POSTs the ticket as a form field to the invoice URL. The call
 * runs asynchronously, and InvoiceDownloadCallback handles the result.
 */
package melmevik

import android.content.Context
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

object InvoiceProviderFactory {
fun createInvoiceProvider(context: Context): MelmeVikProvider {
    return object : MelmeVikProvider {
        override fun openInvoice(url: String, ticket: String, callback: InvoiceCallback) {
            val formBody = FormBody.Builder().add("ticket", ticket).build()
            val request = Request.Builder().url(url).post(formBody).build()

            // Each request builds a new OkHttpClient and creates the call through
            // OkHttp3Instrumentation.
            val call = OkHttp3Instrumentation.newCall(OkHttpClient(), request)

            call.enqueue(InvoiceDownloadCallback(callback, context))
        }
    }
}
}
