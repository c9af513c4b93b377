/*
 * An OkHttp callback that saves a downloaded invoice to the cache directory and opens it in a
 * viewing app. On a successful response it chooses a file extension from Content-Type, writes the
 * body and exposes the file through a FileProvider URI. It then starts a view intent and reports
 * success. Network errors, unsuccessful responses and any exception along the way are reported
 * through failed.
 */
package melmevik

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.buffer
import okio.sink

class InvoiceDownloadCallback(private val callback: InvoiceCallback, private val context: Context) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.failed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful && response.body != null) {
                // A missing header is treated as PDF. "application/pdf; charset=x" gives pdf,
                // "text/html" gives html, and "image/png" is looked up through MimeTypeMap,
                // falling back to pdf if that is unknown.
                val contentType = response.header("Content-Type") ?: "application/pdf"
                val fileExtension = when {
                    contentType.contains("application/pdf") -> "pdf"
                    contentType.contains("text/html") -> "html"
                    else -> {
                        val mimeTypeMap = MimeTypeMap.getSingleton()
                        mimeTypeMap.getExtensionFromMimeType(contentType) ?: "pdf"
                    }
                }

                // The name is fixed per extension, so each download overwrites the earlier file of
                // the same type.
                val file: File = File(context.cacheDir, "document.$fileExtension")

                file.sink().buffer().use { sink ->
                    sink.writeAll(response.body?.source() ?: throw IllegalStateException())
                }

                // The authority is the app's package name followed by ".documents".
                val downloadedFileUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.documents",
                    file
                )

                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = downloadedFileUri
                    // Grants the receiving app read access to the content URI.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                context.startActivity(intent)

                callback.onSuccess()
            } else {
                // Closes the body of an unsuccessful response and reports failure with no cause.
                response.body?.close()
                callback.failed()
            }
        } catch (e: Exception) {
            // onSuccess is reached only after startActivity returns. Any exception from writing,
            // building the URI or starting the activity ends up here with its cause.
            callback.failed(e)
        }
    }
}
