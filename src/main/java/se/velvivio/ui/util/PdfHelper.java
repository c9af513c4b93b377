/*
 * Takes a PDF, either decoded from Base64 or downloaded, writes it to one fixed file in the app
 * cache, and opens it in an external viewer through a FileProvider URI. downloadPdf builds an
 * OkHttp client whose network interceptor adds a session cookie only to requests for the original
 * URL's host. It then enqueues the call, and the response goes to saveResponsePdf. That method
 * throws on failed or non-PDF responses, and PdfCallback reports success or the error. Both save
 * paths overwrite the same cache file, so each new document replaces the previous one.
 */
package se.velvivio.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.flow.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

@Instrumented
public class PdfHelper {

    /**
     * When used through downloadPdf, these methods run on OkHttp's background thread, so any UI
     * work inside them must be posted to the main thread.
     */
    public interface PdfCallback {
        void onError(Exception e);
        void onSaved();
    }

    /**
     * Lets callers tell a successful response that is not a PDF apart from a network or HTTP
     * failure.
     */
    public static class NotPdfException extends Exception { }

    public static void showBase64Pdf(Context context, String base64) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below logs, so the
            // method returns without showing anything.
            byte[] file = Base64.decode(base64, Base64.DEFAULT);
            File cachedFile = new File(context.getCacheDir(), "document.pdf");
            try (BufferedSink sink = Okio.buffer(Okio.sink(cachedFile))) {
                sink.write(file);
            }

            // The authority is the package name plus ".documents", so a FileProvider must be
            // declared under exactly that authority with a path covering the cache directory;
            // otherwise this throws and the error is only logged.
            Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".documents",
                    cachedFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // FLAG_ACTIVITY_NEW_TASK lets the viewer start even when the context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("PdfHelper", "cacheAndShowPdf", e);
        }
    }

    public static void saveResponsePdf(Response response, Context context, @Nullable PdfCallback callback) throws Exception {
        if (!response.isSuccessful()) {
            // The body is never read on this path, so the response is closed here to release the
            // connection before throwing.
            response.close();
            throw new IOException("Failed to download file: " + response);
        } else {
            // Only the MIME subtype is compared, so any content type whose subtype is exactly
            // "pdf" is accepted.
            if (!response.body().contentType().subtype().equals("pdf")) {
                response.close();
                throw new NotPdfException();
            }

            File cachedFile = new File(context.getCacheDir(), "document.pdf");
            // try-with-resources closes both the body and the file sink even when copying fails
            // partway.
            try (ResponseBody body = response.body(); BufferedSink sink = Okio.buffer(Okio.sink(cachedFile))) {
                sink.writeAll(body.source());
            }

            Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".documents",
                    cachedFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // No NEW_TASK flag is set here, so the context passed in must be able to start an
            // activity directly.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);

            // onSaved runs only after the file was written and the viewer intent was started
            // without throwing.
            if (callback != null) {
                callback.onSaved();
            }
        }
    }

    public static void downloadPdf(String url, String sessionId, Context context, @Nullable PdfCallback callback) {
        Request request = OkHttp3Instrumentation.build(new Request.Builder()
                .url(url));

        // The host is captured once from the first URL. A network interceptor sees every
        // redirected request on its own, so a redirect to another host is sent without the cookie.
        final String sessionHost = request.url().host();
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> chain.request().url().host().equalsIgnoreCase(sessionHost)
                        ? proceedWithSession(sessionId, chain)
                        : chain.proceed(chain.request()))
                .build();

        OkHttp3Instrumentation.newCall(client, request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With a null callback, a network failure is only printed.
                if (callback != null) callback.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    saveResponsePdf(response, context, callback);
                } catch (Exception e) {
                    // Every failure from saving arrives here: an IOException for a non-2xx status,
                    // NotPdfException, or a file or FileProvider error.
                    if (callback != null) callback.onError(e);
                }
            }
        });
    }

    private static Response proceedWithSession(String sessionId, Interceptor.Chain chain) throws IOException {
        // A null session id sends the request unchanged; WebViewFragment passes null for hosts
        // other than its session host.
        if (sessionId == null) {
            return chain.proceed(chain.request());
        }
        // addHeader appends a Cookie header and leaves any existing one in place.
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("Cookie", "icasess=" + sessionId);
        return chain.proceed(OkHttp3Instrumentation.build(builder));
    }
}
