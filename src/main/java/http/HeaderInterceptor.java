/*
 * Adds a fixed set of client identification headers to every outgoing request, plus a session
 * header once a session id is set. The installation id and session id can change after
 * construction. intercept reads the fields on each call, so a new value applies to the next
 * request that passes through.
 */
package http;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class HeaderInterceptor implements Interceptor {
    private final String apiKey;
    private final String apiVersion;
    private final String clientHardware;
    private final String clientOs;
    private final String clientOsVersion;
    private final String clientAppVersion;
    /**
     * Not final, so the setters can replace these while the client is in use.
     */
    private       String userInstallationId;
    private       String sessionId;

    public HeaderInterceptor(String apiKey, String apiVersion, String clientHardware, String clientOs, String clientOsVersion, String clientAppVersion, String userInstallationId) {
        this.apiKey = apiKey;
        this.apiVersion = apiVersion;
        this.clientHardware = clientHardware;
        this.clientOs = clientOs;
        this.clientOsVersion = clientOsVersion;
        this.clientAppVersion = clientAppVersion;
        this.userInstallationId = userInstallationId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public void setUserInstallationId(String value) {
        this.userInstallationId = value;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // addHeader appends rather than replaces. If the request already carries one of these
        // names, it is sent with both values.
        builder.addHeader("Accept", "application/json");
        builder.addHeader("ApiKey", apiKey);
        builder.addHeader("ApiVersion", apiVersion);
        builder.addHeader("ClientHardware", clientHardware);
        builder.addHeader("ClientOS", clientOs);
        builder.addHeader("ClientOSVersion", clientOsVersion);
        builder.addHeader("ClientAppVersion", clientAppVersion);
        builder.addHeader("UserInstallationId", userInstallationId);

        // Requests made before a session exists go out without a SessionId header.
        if(null != sessionId){
            builder.addHeader("SessionId", sessionId);
        }

        return chain.proceed(OkHttp3Instrumentation.build(builder));
    }

}
